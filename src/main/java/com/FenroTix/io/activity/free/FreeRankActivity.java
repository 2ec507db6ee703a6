/*
 * Shows a leaderboard: a top-three header, a paged list of ranked entries, and the signed-in
 * user's own rank, name, count and avatar. loadData fires two independent requests. One fetches a
 * single notice that the rule link opens. The other fetches the ranking periods, takes the first
 * as the default, and only then requests the ranking. Every ranking request goes through getRank,
 * which reads the shared page, isTotal and mType fields, so callers set those first. The total
 * button and the period selector switch between the all-time board and a chosen period, each time
 * restarting from page 1.
 */
package com.FenroTix.io.activity.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.entity.free.FreeRankBean;
import com.FenroTix.io.entity.free.FreeRankItem;
import com.FenroTix.io.itemBean.FreeRankItemBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.CustomRankTop3;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;

public class FreeRankActivity extends BaseActivity {
    @BindView(R.id.custom_top)
    CustomRankTop3 mCustomTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.iv_my)
    ImageView mIvMy;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.btn_total)
    TextView mBtnTotal;
    @BindView(R.id.rl_periods)
    RelativeLayout mRlPeriods;
    @BindView(R.id.btn_periods)
    TextView mBtnPeriods;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tv_tip_title)
    TextView mTvTipTitle;

    /**
     * Backing list handed to the adapter; new rows arrive through adapter.addList rather than by
     * adding to this list here.
     */
    private ArrayList<FreeRankItem> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<FreeRankItem> adapter;
    /**
     * First notice item from getMsg; it stays null until that request returns a non-empty list,
     * and until then the rule link does nothing.
     */
    private TipBean tipBean;

    /**
     * 当前排名时间周期
     * 0为总数
     */
    private int mType = 0;

    private final String ADDRESS_TEMPLATE = "%s****%s";
    /**
     * Period list from the server, indexed in step with titles so that a popup position maps back
     * to its period entry.
     */
    private ArrayList<TipBean> data; //各个排名周期
    /**
     * Starts empty, so the period popup has no entries until getRankingPeriods has received a
     * non-empty list.
     */
    private String[] titles = {};

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(),false);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipBean != null) {
                    // The notice is passed as a JSON string, so the next screen rebuilds it from
                    // text.
                    FreeMsgInfoActivity.start(getActivity(), JsonUtils.objectToJson(tipBean));
                }
            }
        });
        initAdapter();
    }

    @Override
    protected void loadData() {
        // Both requests run asynchronously and independently; the ranking itself is requested only
        // from the success path of getRankingPeriods.
        getMsg();
        getRankingPeriods();
    }

    private void getRankingPeriods() {
        // Clearing the shared params first drops the pageId, pageSize and type keys that getMsg
        // put, so this request carries only the token.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.rankingPeriods, params, new OKHttpManager.ResultCallback<BaseListBean<TipBean>>() {
            @Override
            public void onError(int id, String msg, String error) {
                Log.e(TAG, "这是错误: " + error + "  " + msg);
            }

            @Override
            public void onResponse(BaseListBean<TipBean> response) {
                data = response.getData();
                if (data != null && data.size() > 0) {
                    // The first period becomes the default selection: its type goes into mType,
                    // and its description and title fill the labels before the first ranking
                    // request.
                    mType = data.get(0).getType();
                    mTvTipTitle.setText(data.get(0).getDesc());
                    // titles is rebuilt to the same length as data, for example three periods give
                    // three entries, which keeps popup positions aligned with data indices.
                    titles = new String[data.size()];
                    mBtnPeriods.setText(data.get(0).getTitle());
                    for (int i = 0; i < data.size(); i++) {
                        titles[i] = data.get(i).getTitle();
                    }
                    // When the period list is null or empty, no ranking request is made from here.
                    getRank();
                }
            }
        }, this);
    }

    private void getMsg() {
        // Sends the current page and asks for one item only, because only the first notice is
        // kept.
        params.put("pageId", page);
        params.put("pageSize", 1);
        params.put("type", 2);
        OKHttpManager.postAsynRequest(URLConstant.miningNotices, params, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {
            @Override
            public void onResponse(BaseBean<BaseListBean<TipBean>> response) {
                if (response.getData() != null) {
                    if (response.getData().getItems() != null && response.getData().getItems().size() != 0) {
                        tipBean = response.getData().getItems().get(0);
                    }
                }
            }

            @Override
            public void onError(int id, String url, String error) {
            }
        }, this);
    }

    @Override
    protected void getData(int page) {
        // The base class handles the page change first, and then the ranking is reloaded for that
        // page.
        super.getData(page);
        getRank();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets paging, so the next ranking request starts from the
        // first page.
        page = 1;
    }

    /**
     * 是否显示总数
     */
    private boolean isTotal = false;

    /**
     * Overwrites token, pageId, pageSize and type on the shared params on each call. In total mode
     * the selected period is ignored and type 0 is sent; otherwise the current mType is sent. Rows
     * are requested in pages of 50.
     */
    private void getRank() {
        params.put("token", SpUtil.getFreeLogin());
        params.put("pageId", page);
        params.put("pageSize", 50);
        params.put("type", isTotal ? 0 : mType);
        OKHttpManager.postAsynRequest(URLConstant.ranking, params, new OKHttpManager.ResultCallback<BaseBean<FreeRankBean>>() {
            @Override
            public void onError(int id, String msg, String error) {
                // finishRefresh runs on both error and success, so the refreshing state ends
                // either way.
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeRankBean> response) {
                finishRefresh();
                if (response != null && response.getData() != null) {
                    // The ranking list goes to the adapter together with the current page number.
                    adapter.addList(response.getData().getRanking(), page);
                    // The podium is replaced only when the top list is non-empty; a null or empty
                    // list leaves the previous top three on screen.
                    if (response.getData().getTop() != null && response.getData().getTop().size() > 0) {
                        mCustomTop.setData(response.getData().getTop());
                    }
                    // Only the first owner entry is used, as the signed-in user's own row.
                    if (response.getData().getOwner() != null && response.getData().getOwner().size() > 0) {
                        FreeRankItem item = response.getData().getOwner().get(0);
                        if (item != null) {
                            // A sort value from 0 through 10000 is shown as the number, so 37
                            // shows "37". A negative value, or anything above 10000 such as 10001,
                            // shows the unranked string instead.
                            if (item.getSort() >= 0 && item.getSort() <= 10000) {
                                mTvRank.setText(item.getSort() + "");
                            } else {
                                mTvRank.setText(getResources().getString(R.string.unRank));
                            }
                            mTvName.setText(item.getUserName());
                            mTvCount.setText(item.getRankingNumbers());
                            // Both branches below apply this circle crop last, after the caching
                            // and centre-crop options.
                            RequestOptions options = RequestOptions.circleCropTransform();
                            //1.要加载的图片地址
                            //2.构建RequestOptions，指定图片裁切类型为圆形
                            //3.设置占位图为本地图片资源
                            if (TextUtils.isEmpty(item.getAvatar())||item.getAvatar().equalsIgnoreCase("null")) {
                                // An empty avatar, or the literal text "null" in any letter case,
                                // falls back to the bundled icon_fan image.
                                Glide.with(getActivity())
                                        .load(R.mipmap.icon_fan)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform())
                                        .apply(options.circleCrop())
                                        .into(mIvMy);
                            } else {
                                // A real avatar is keyed in the cache by its own URL string, and
                                // icon_fan shows while it loads.
                                Glide.with(getActivity())
                                        .load(item.getAvatar())
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform())
                                        .signature(new ObjectKey(item.getAvatar()))
                                        .apply(options.circleCrop())
                                        .placeholder(getResources().getDrawable(R.mipmap.icon_fan))
                                        .into(mIvMy);
                            }

                        }
                    }
                }
            }
        }, this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<FreeRankItem>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Each row is a FreeRankItemBean view that fills itself from its FreeRankItem in
                // bindViewData.
                return new FreeRankItemBean(getActivity());
            }

            @Override
            public void bindViewData(int position, FreeRankItem item, View view) {
                ((FreeRankItemBean) view).setData(item);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_total, R.id.rl_periods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_total:
                // Switching to totals: the total button takes the highlighted style and the period
                // selector the plain one, mIv1 is hidden, and the board reloads from page 1.
                isTotal = true;
                mBtnTotal.setBackground(getResources().getDrawable(R.drawable.btn_yellow_60));
                mBtnTotal.setTextColor(getColor(R.color.black));
                mRlPeriods.setBackground(getResources().getDrawable(R.drawable.btn_free_60));
                mBtnPeriods.setTextColor(getColor(R.color.white));
                mIv1.setVisibility(View.INVISIBLE);
                page = 1;
                getRank();
                break;
            case R.id.rl_periods:
                // The period selector takes the highlighted style whichever branch follows.
                mIv1.setVisibility(View.VISIBLE);
                mRlPeriods.setBackground(getResources().getDrawable(R.drawable.btn_yellow_60));
                mBtnPeriods.setTextColor(getColor(R.color.black ));
                mBtnTotal.setBackground(getResources().getDrawable(R.drawable.btn_free_60));
                mBtnTotal.setTextColor(getColor(R.color.white));

                // The first tap after viewing totals only switches back to the current period and
                // reloads. The popup opens only when the period board is already shown, so picking
                // a different period takes a second tap.
                if(isTotal){
                    isTotal = false;
                    page = 1;
                    getRank();
                }else{
                    // The popup is anchored to the period selector and lists titles, with an empty
                    // icon array so no entries have icons.
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isViewMode(true)
                            .isClickThrough(true)
                            .isDarkTheme(true)
                            .isCenterHorizontal(true)
                            .popupPosition(PopupPosition.Right)
                            .popupWidth(580)
                            .atView(mRlPeriods)
                            .asAttachList(titles, new int[]{},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // The chosen position indexes data directly, so titles
                                            // and data must keep the same length and order. A
                                            // selection resets paging, updates mType and both
                                            // labels, and then reloads.
                                            page = 1;
                                            mType = data.get(position).getType();
                                            mBtnPeriods.setText(data.get(position).getTitle());
                                            mTvTipTitle.setText(data.get(position).getDesc());
                                            getRank();
                                        }
                                    }, 0, 0)
                            .show();
                }
                break;
        }
    }
}
