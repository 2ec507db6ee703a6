/*
 * Shows the details of one token sale, fetched by numeric id. loadData posts the id taken from the
 * launching intent. setData copies the response into the shared bean field and fills the bound
 * views, using setDex and setChain for the dex icons and the chain label. When the start time is
 * still ahead, a Timer ticks each minute on the UI thread to redraw a day/hour/minute countdown
 * through setTime, and it cancels itself once the start passes; onPause also cancels it. Taps copy
 * addresses, open social links through openBrowser or move to a search screen, and every tap reads
 * the same bean.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.IDOInfoBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.UserUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class IDoInfoActivity extends BaseActivity {
    /**
     * These view fields are filled in by the binding class from the layout, and they are non-null
     * only between binding and unbind.
     */
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_chain)
    TextView mTvChain;
    @BindView(R.id.tv_swap)
    TextView mTvDex;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_tv)
    TextView mTvTv;
    @BindView(R.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_title_address)
    TextView mTvTitleAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_copy)
    ImageView mIvCopy;
    @BindView(R.id.ll_contract_address)
    RelativeLayout mLlContractAddress;
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.iv_copy_lock)
    ImageView mIvCopyLock;
    @BindView(R.id.ll_lock_address)
    RelativeLayout mLlLockAddress;
    @BindView(R.id.tv_buy_tax)
    TextView mTvBuyTax;
    @BindView(R.id.tv_sell_tax)
    TextView mTvSellTax;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;
    @BindView(R.id.iv_dex2)
    ImageView mIvDex2;
    @BindView(R.id.tv_title_info)
    TextView mTvTitleInfo;
    @BindView(R.id.iv_info)
    ImageView mIvInfo;
    @BindView(R.id.ll_info)
    RelativeLayout mLlInfo;
    @BindView(R.id.tv_Official_Site)
    TextView mTvOfficialSite;
    @BindView(R.id.ll_Official_Site)
    LinearLayout mLlOfficialSite;
    @BindView(R.id.tv_Telegram)
    TextView mTvTelegram;
    @BindView(R.id.ll_Telegram)
    LinearLayout mLlTelegram;
    @BindView(R.id.tv_Twitter)
    TextView mTvTwitter;
    @BindView(R.id.ll_Twitter)
    LinearLayout mLlTwitter;
    @BindView(R.id.tv_toDeal)
    TextView mTvToDeal;
    @BindView(R.id.tv_symbol)
    TextView mTvSymbol;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    /**
     * Countdown timer. Null means none is running, which lets setData avoid starting a second one
     * and lets the tick and onPause cancel it safely.
     */
    private Timer timer;
    /**
     * Holds the last loaded detail. It starts as an empty instance, so click handlers that run
     * before the response arrives read empty values instead of hitting a null bean.
     */
    private IDOInfoBean bean = new IDOInfoBean();

    /**
     * Launches this screen with the detail id stored under the "id" extra, which loadData reads
     * back.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, IDoInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_i_do_info;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
    }

    @Override
    protected void loadData() {
        // A missing extra yields 0, and that value is still sent as the id.
        int id = getIntent().getIntExtra("id", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The callback forwards only the data payload to setData, and an error shows the returned
        // message through showError.
        OKHttpManager.postAsynRequest(URLConstant.getIdoDetail, map, new OKHttpManager.ResultCallback<BaseBean<IDOInfoBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                showError(message);
            }

            @Override
            public void onResponse(BaseBean<IDOInfoBean> response) {
                setData(response.getData());

            }
        }, this);

    }

    private void setData(IDOInfoBean data) {
        // A null payload leaves the previous bean and every view unchanged.
        if (data == null) {
            return;
        }
        // The field must be replaced before setDex runs, because setDex reads the field and not
        // the parameter.
        bean = data;
        // The trade button is hidden when there is no token address, so the tv_toDeal tap never
        // passes an empty address on.
        mTvToDeal.setVisibility(TextUtils.isEmpty(data.getTokenAddress()) ? View.GONE : View.VISIBLE);
        setDex();
        setChain(data.getChainType());
        // With no background URL, the bundled image is set as the view background; otherwise Glide
        // loads the URL into the image content.
        if (TextUtils.isEmpty(bean.getBackImage())) {
            mIvBg.setBackground(getResources().getDrawable(R.mipmap.img_bg_idoinfo));
        } else {
            Glide.with(getActivity()).load(bean.getBackImage()).into(mIvBg);
        }
        mTvName.setText(bean.getSymbol());
        mTvSymbol.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(getActivity())
                    .load(data.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存库里既有原图又有其他尺寸的图
                            .dontAnimate()//去掉显示时的动画(淡入)
                            .centerCrop()//缩放以填满容器,裁掉超出的部分
                            .signature(new ObjectKey(data.getIcon())) //指定签名,一旦发生改变就重新从网络获取图片
                            .dontTransform())//去掉所有变换
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvHeard);
        } else {
            // An empty icon URL sets the default icon as the background and loads nothing.
            mIvHeard.setBackground(getResources().getDrawable(R.mipmap.icon_default));

        }
        long now = System.currentTimeMillis();
        // start time is in seconds
        if (bean.getStartTime() - (now / 1000) > 0) {
            // Only a strictly future start gets a timer, and only when none exists, so repeated
            // setData calls do not stack timers. The countdown row is first updated at the first
            // tick, one second later. For example, a start of 1000 s with now at 999,500 ms gives
            // 1000 - 999 = 1 > 0, so the timer starts.
            if (timer == null) {
                initThread();
            }
        } else {
            // The start is already reached, so the single time text is shown and the countdown row
            // is hidden.
            mTvTime.setVisibility(View.VISIBLE);
            mLlTime.setVisibility(View.GONE);
        }


        mTvMsg.setText(bean.getDesc());
        // The formatted start time is written only on API level O and later; on older devices this
        // view is not set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The start timestamp, in seconds, is converted in the device's default time zone
            // before formatting.
            String onlineTime = DateUtil.dtf6.format(DateUtil.getDateTimeOfTimestamp(bean.getStartTime(), TimeZone.getDefault().getID()));
            mTvOnlineTime.setText(onlineTime);

        }
        mTvAddress.setText(bean.getTokenAddress());
        // Copy icons show only when there is an address to copy, which matches the empty checks in
        // onViewClicked.
        mIvCopy.setVisibility(TextUtils.isEmpty(bean.getTokenAddress()) ? View.GONE : View.VISIBLE);
        mTvLock.setText(bean.getBlackHoleAddress());
        mIvCopyLock.setVisibility(TextUtils.isEmpty(bean.getBlackHoleAddress()) ? View.GONE : View.VISIBLE);
        // Taxes are shown as the raw value with "%" appended, so 5 becomes "5%".
        mTvBuyTax.setText(bean.getBuyTax() + "%");
        mTvSellTax.setText(bean.getSellTax() + "%");
        mTvTotal.setText(bean.getTotalSupply());
        mTvOfficialSite.setText(bean.getOfficial());
        mTvTelegram.setText(bean.getTelegram());
        mTvTwitter.setText(bean.getTwitter());
    }

    private void setChain(int chainType) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_bsc);
        // The chain name comes from ChainUtils' lookup for the numeric chain type.
        ChainInfo chainInfo = ChainUtils.getSingleton().getChainByType(chainType);
        mTvChain.setText(chainInfo.getChainName());
        // setCompoundDrawables draws with the drawable's own bounds, so a 16 dp square is set
        // before the icon is attached.
        drawable.setBounds(0, 0, UserUtil.dip2px(getActivity(), 16), UserUtil.dip2px(getActivity(), 16));
        mTvChain.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Writes the dex name and loads the same dex icon, with identical options, into both dex image
     * views. With no icon URL, both views get the default drawable through Glide.
     */
    private void setDex() {
        mTvDex.setText(bean.getDexName());
        if (!TextUtils.isEmpty(bean.getDexIcon())) {
            Glide.with(getActivity())
                    .load(bean.getDexIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存库里既有原图又有其他尺寸的图
                            .dontAnimate()//去掉显示时的动画(淡入)
                            .centerCrop()//缩放以填满容器,裁掉超出的部分
                            .signature(new ObjectKey(bean.getDexIcon())) //指定签名,一旦发生改变就重新从网络获取图片
                            .dontTransform())//去掉所有变换
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvDex);

            Glide.with(getActivity())
                    .load(bean.getDexIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存库里既有原图又有其他尺寸的图
                            .dontAnimate()//去掉显示时的动画(淡入)
                            .centerCrop()//缩放以填满容器,裁掉超出的部分
                            .signature(new ObjectKey(bean.getDexIcon())) //指定签名,一旦发生改变就重新从网络获取图片
                            .dontTransform())//去掉所有变换
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvDex2);
        } else {
            Glide.with(getActivity()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mIvDex);
            Glide.with(getActivity()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mIvDex2);
        }

    }


    /**
     * Every tap on these views arrives here. The two address rows ignore taps when their address
     * is empty, while the social rows leave the empty check to openBrowser.
     */
    @OnClick({R.id.iv_back, R.id.ll_contract_address, R.id.ll_lock_address, R.id.ll_Official_Site, R.id.tv_toDeal, R.id.ll_info, R.id.ll_Telegram, R.id.ll_Twitter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_contract_address:
                if (TextUtils.isEmpty(bean.getTokenAddress())) return;
                CopyUtils.getInstance().copyToClipboard(bean.getTokenAddress());
                break;

            case R.id.ll_lock_address:
                if (TextUtils.isEmpty(bean.getBlackHoleAddress())) return;
                CopyUtils.getInstance().copyToClipboard(bean.getBlackHoleAddress());

                break;
            case R.id.ll_info:
                // Copies a fixed site URL, not a value from the bean.
                CopyUtils.getInstance().copyToClipboard("https://www.site.example/");
                break;
            case R.id.ll_Official_Site:
                openBrowser(bean.getOfficial());
                break;
            case R.id.ll_Twitter:
                openBrowser(bean.getTwitter());
                break;
            case R.id.ll_Telegram:
                openBrowser(bean.getTelegram());
                break;
            case R.id.tv_toDeal:
                // Passes the token address to the search screen; this button is visible only when
                // that address is non-empty.
                SearchActivity.start(getActivity(), bean.getTokenAddress());
                break;
        }
    }

    /**
     * Opens the URL through a chooser of view handlers. An empty URL shows the url_error toast,
     * and any exception while building or starting the intent shows the browser_error toast
     * instead of crashing.
     */
    public void openBrowser(String url) {

        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // The chooser asks the user to pick an app even when a default handler exists.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }


    /**
     * Recomputes the time left until the start. It fills the day/hour/minute row, or switches to
     * the plain time text once the time left is negative.
     */
    private void setTime() {
        long now = System.currentTimeMillis();

        // Start time is in seconds, so it is scaled to milliseconds before the current time is
        // subtracted.
        long remain = (Long.parseLong(bean.getStartTime() + "") * 1000) - now;
        // Remaining milliseconds are split by successive subtraction. For example, 90,061,000 ms
        // gives 1 day (86,400,000 ms), which leaves 3,661,000 ms for 1 hour and then 61,000 ms for
        // 1 minute.
        long day = remain / (1000 * 60 * 60 * 24);
        long hour = (remain - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (remain - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long sec = (remain - (day * (1000 * 60 * 60 * 24) + hour * (1000 * 60 * 60) + min * (1000 * 60))) / 1000;
        // Zero still counts as pending, so the countdown row stays visible.
        if (remain >= 0) {
            mLlTime.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
            mTvDay.setText(day + "");
            mTvHours.setText(hour + "");
            mTvMin.setText(min + "");
        } else {
            mLlTime.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The timer fires its first tick after one second and then every minute. Timer runs on its own
     * thread, so each tick switches to the UI thread before touching views.
     */
    private void initThread() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long now = System.currentTimeMillis();
                        // Once the start is reached, a fixed label is shown and the timer is
                        // cancelled and cleared. setTime still runs afterwards and, because the
                        // time left is negative, keeps the countdown row hidden.
                        if ((Long.parseLong(bean.getStartTime() + "") * 1000) - now <= 0) {
                            mTvTime.setVisibility(View.VISIBLE);
                            mLlTime.setVisibility(View.GONE);
                            mTvTime.setText("已开盘");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                        setTime();


                    }
                });
            }
        }, 1000, 1000 * 60);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the countdown. The null check and reset keep the timer field
        // consistent with setData and with the tick's own cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
