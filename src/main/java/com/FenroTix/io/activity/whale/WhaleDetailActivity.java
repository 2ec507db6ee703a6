/*
 * Shows one tracked holder of one token: its icon, symbol and price, the holder's live on-chain
 * balance with its USD value, and three pages of swap, transfer and liquidity records, plus a
 * button that adds the pair to or removes it from the current wallet's tracking list. initView
 * parses the WhaleBean passed as JSON and calls resetData, which paints the header and starts
 * three independent loads: a thread-pool balance query, the server detail query for the visible
 * page, and the wallet's tracking list. Those callbacks share whaleBean, tokenBalance, addType and
 * the params map, and may finish in any order. Whichever of the balance and detail responses lands
 * last sets the USD total shown. Picking another entry from the list popup replaces whaleBean and
 * runs resetData again.
 */
package com.FenroTix.io.activity.whale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BasePagerAdapter;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.TypeBean;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.fragment.WhaleLPFragment;
import com.FenroTix.io.fragment.WhaleSwapFragment;
import com.FenroTix.io.fragment.WhaleTransferFragment;
import com.FenroTix.io.itemBean.TypeViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.pop.PopWhaleEdit;
import com.FenroTix.io.widget.pop.PopWhaleList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WhaleDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_list)
    ImageView mIvList;
    @BindView(R.id.tv_option)
    TextView mTvOption;
    @BindView(R.id.iv_token)
    ImageView mIvToken;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_watch)
    TextView mTvWatch;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_token_address)
    TextView mTvTokenAddress;
    @BindView(R.id.Tv_price)
    TextView mTvPrice;
    @BindView(R.id.Tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_info)
    ConstraintLayout mRlInfo;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.vp_info)
    ViewPager mVpInfo;

    /**
     * Built anew on every resetData call, always over the same typeBeans list.
     */
    private BaseRecyclerViewAdapter<TypeBean> typeAdapter;
    /**
     * The whale on screen. The list popup replaces it, and server responses overwrite its
     * decimals, price and id.
     */
    private WhaleBean whaleBean;
    /**
     * addType keeps its value across resetData. Only a match in getListData, the add and remove
     * callbacks, and error code 40004 change it.
     */
    private int addType = 2;//1    删除追踪列表    2    添加追踪列表
    /**
     * fragments, typeBeans and titles are parallel by index: 0 swap, 1 transfer, 2 liquidity. The
     * casts in getWhaleListData rely on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TypeBean> typeBeans = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * The current wallet's tracking list, refreshed by getListData. It feeds the list popup and
     * the number in the default remark.
     */
    private ArrayList<WhaleBean> whaleList = new ArrayList<>();
    @BindView(R.id.rl_balance)
    RelativeLayout mRlBalance;
    @BindView(R.id.rl_price)
    RelativeLayout mRlPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_total_title)
    TextView mTvTotalTitle;
    /**
     * Token amount already converted with decimals, kept as a decimal string. It stays "0" until
     * getBalance succeeds, so a total computed by the detail response before then shows $0.
     */
    private String tokenBalance = "0";
    /**
     * Server query code for the visible page, not the page index: page 0 sends 2, page 1 sends 1,
     * page 2 sends 3. The default 2 matches page 0, which is shown first.
     */
    private int type = 2;

    /**
     * data must be a WhaleBean serialised as JSON. initView parses it and uses the result without
     * a null check.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, WhaleDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_whale_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.white));
        whaleBean = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), WhaleBean.class);
        resetData();
    }

    private LoadingPopupView loadingPopup;

    /**
     * Called once from initView and again whenever the list popup picks another whale. It reloads
     * everything for the current whaleBean.
     */
    private void resetData() {
        // A fresh loading popup on each call. getWhaleListData shows it, and either of its
        // callbacks dismisses it.
        loadingPopup = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .asLoading("正在查询中...");
        if (!TextUtils.isEmpty(whaleBean.getTokenIcon())) {
            Glide.with(getActivity())
                    .load(whaleBean.getTokenIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(whaleBean.getTokenIcon()))
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvToken);
        } else {
            // Clearing cancels any pending Glide load into this view, so the previous whale's icon
            // cannot land over the placeholder.
            Glide.with(getActivity()).clear(mIvToken);
            mIvToken.setBackground(getResources().getDrawable(R.mipmap.icon_default));
        }
        mTvName.setText(whaleBean.getTokenSymbol());
        // Reset so that a total computed before the new balance arrives uses zero, not the
        // previous whale's amount.
        tokenBalance = "0";
        mTvBalance.setText("");
        mTvAddress.setText(whaleBean.getObserveAddress());
        mTvTokenAddress.setText(whaleBean.getTokenAddress());
        mTvPrice.setText("$ " + BigDecimalUtils.numberFormat3(whaleBean.getPrice()));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initFragment builds the pages only once. After a whale switch, pages other than the
        // visible one keep the previous rows until they are selected again.
        initFragment();
        initAdapter();
        getBalance();
        // onPageSelected does not fire for the page already on screen, so the visible page's
        // detail is requested here.
        getWhaleListData(type);
        getListData();
    }

    /**
     * Runs on the app's thread pool and reads the token balance of the observed address on the
     * chain's default network. If the result is null, nothing is updated and the balance text
     * stays blank. Example: money "2.5" and price "4" give tokenBalance "2.5" and a total from
     * multipliy of 10, shown as "$ " plus numberFormat2 of it.
     */
    private void getBalance() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ChainNetBean net = ChainUtils.getSingleton().getDefaultNetwork(whaleBean.getChainType());
                Web3jUtils util = new Web3jUtils(net.getChainNet());
                BigDecimal balanceBig = util.getBalance(whaleBean.getTokenAddress(), whaleBean.getObserveAddress());
                if (balanceBig != null) {
                    // Decimals are read from whaleBean when this line runs. That is the server
                    // value if the detail response has already arrived, and the intent's value
                    // otherwise.
                    String money = BigDecimalUtils.weiToEthWithDecimal(balanceBig.toPlainString(), whaleBean.getDecimals());
                    // tokenBalance and the views are written only on the UI thread, where the
                    // detail callback also reads tokenBalance.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvBalance.setText(BigDecimalUtils.setCountFunction(money, whaleBean.getPrice()));
                            tokenBalance = money;
                            String totalUSD = BigDecimalUtils.multipliy(money, whaleBean.getPrice());
                            mTvCount.setText("$ " + BigDecimalUtils.numberFormat2(totalUSD));
                        }
                    });
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvType.setLayoutManager(mLayoutManager);
        typeAdapter = new BaseRecyclerViewAdapter<>(getActivity(), typeBeans, new BaseRecyclerViewAdapter.Delegate<TypeBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                TypeViewBean typeViewBean = new TypeViewBean(getActivity());
                ViewGroup.LayoutParams lp = typeViewBean.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                typeViewBean.setLayoutParams(lp);
                return typeViewBean;
            }

            @Override
            public void bindViewData(int position, TypeBean data, View view) {
                TypeViewBean typeViewBean = (TypeViewBean) view;
                typeViewBean.setData(data);
            }
        });
        // The tap only moves the pager. onPageSelected then calls setTextViewStatus, which redraws
        // the bar and loads the page. Tapping the tab already shown changes no page, so nothing is
        // reloaded.
        typeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TypeBean>() {
            @Override
            public void onItemClick(int position, TypeBean data, View view) {
                for (TypeBean itemBean : typeBeans) {
                    itemBean.setSelect(false);
                }
                typeBeans.get(position).setSelect(true);
                mVpInfo.setCurrentItem(position);
                page = 1;
            }
        });
        mRvType.setAdapter(typeAdapter);
    }

    /**
     * The guard keeps repeated resetData calls from adding duplicate tabs and pages.
     */
    private void initFragment() {
        if (fragments.size() > 0) {
            return;
        }
        // The ids 1 to 3 follow tab order and are not server type codes. onPageSelected does that
        // translation.
        typeBeans.add(new TypeBean("交易", true, 1));
        typeBeans.add(new TypeBean("转账", false, 2));
        typeBeans.add(new TypeBean("池子", false, 3));

        // These titles go only to the pager adapter. The tab bar draws its labels from typeBeans.
        titles.add("1");
        titles.add("2");
        titles.add("3");
        WhaleSwapFragment swapFragment = new WhaleSwapFragment();
        swapFragment.setCountName(whaleBean.getTokenSymbol());
        WhaleTransferFragment transferFragment = new WhaleTransferFragment();
        WhaleLPFragment lpFragment = new WhaleLPFragment();
        fragments.add(swapFragment);
        fragments.add(transferFragment);
        fragments.add(lpFragment);
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpInfo.setCurrentItem(0);
        // A limit of 3 keeps all three pages attached, so a response for any type can be pushed
        // into its fragment even while that page is off screen.
        mVpInfo.setOffscreenPageLimit(3);
        mVpInfo.setAdapter(basePagerAdapter);
        mVpInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextViewStatus(position);
                switch (position) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 3;
                        break;
                }
                // Every page change sends a new detail request and shows the loading popup.
                getWhaleListData(type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Called from onPageSelected. It marks the tab, redraws the bar and resets page to 1. The
     * pager is already on position at this point.
     */
    private void setTextViewStatus(int position) {
        for (TypeBean itemBean : typeBeans) {
            itemBean.setSelect(false);
        }
        typeBeans.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
        mVpInfo.setCurrentItem(position);
        page = 1;
    }

    @OnClick({R.id.iv_back, R.id.iv_list, R.id.tv_address, R.id.tv_token_address, R.id.tv_option, R.id.tv_watch})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_option:
                // Default remark is a fixed label plus whaleList.size() + 1. With 2 tracked
                // entries, the suffix is 3.
                if (addType == 2) {
                    PopWhaleEdit edit = new PopWhaleEdit(getActivity(), 3, "要追踪的地址", "备注名称", whaleBean.getObserveAddress(), "巨鲸追踪" + (whaleList.size() + 1));
                    edit.setCallBack(new PopWhaleEdit.CallBack() {
                        @Override
                        public void confirm(String name) {
                            addWhale(name);
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .autoDismiss(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(edit).show();
                } else if (addType == 1) {
                    // Uses the id set by a getListData match or by the addWhale response.
                    removeWhale(whaleBean.getId());
                }
                break;
            case R.id.iv_list:
                PopWhaleList list = new PopWhaleList(getActivity(), whaleList);
                list.setCallBack(new PopWhaleList.CallBack() {
                    @Override
                    public void change(WhaleBean item) {
                        // Only whaleBean is replaced. addType keeps its value until getListData or
                        // another callback changes it.
                        whaleBean = item;
                        resetData();
                    }
                });
                new XPopup.Builder(getActivity())
                        .autoDismiss(true)
                        .asCustom(list).show();
                break;
            case R.id.tv_address:
                CopyUtils.copyToClipboard(whaleBean.getObserveAddress());
                break;
            case R.id.tv_watch:
                // Passes whaleBean as JSON, including any price and decimals already updated by
                // the detail response.
                WhaleWalletActivity.start(getActivity(), JsonUtils.objectToJson(whaleBean));
                break;
            case R.id.tv_token_address:
                CopyUtils.copyToClipboard(whaleBean.getTokenAddress());
                break;
        }
    }


    /**
     * Sends the observed address as userAddress, plus chain, token and type code. The response
     * updates decimals, price, icon, symbol and total, then fills the fragment that matches the
     * type.
     */
    private void getWhaleListData(int type) {
        // params is one map reused by every request method. Each method clears it before filling
        // it.
        params.clear();
        params.put("userAddress", whaleBean.getObserveAddress());
        params.put("chainType", whaleBean.getChainType());
        params.put("tokenAddress", whaleBean.getTokenAddress());
        params.put("type", type);
        Log.e(TAG, "测试开始时间:      " + System.currentTimeMillis());
        loadingPopup.show();
        OKHttpManager.postAsynRequest(URLConstant.whaleFind, params, new OKHttpManager.ResultCallback<BaseBean<WhaleDetailListBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String content) {
                Log.e(TAG, "这是错误: " + content + "  " + errorMessage);
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }

            @Override
            public void onResponse(BaseBean<WhaleDetailListBean> response) {
                Log.e(TAG, "测试数据处理结束时间: " + System.currentTimeMillis());
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                if (response.getData() != null) {
                    WhaleDetailListBean whaleDetailListBean = response.getData();
                    // Stored back into whaleBean so that later balance conversions, totals and the
                    // watch page use the server's decimals and price.
                    whaleBean.setDecimals(whaleDetailListBean.getDecimals());
                    whaleBean.setPrice(whaleDetailListBean.getNowPrice());
                    if (!TextUtils.isEmpty(whaleDetailListBean.getImgUrl())) {
                        Glide.with(getActivity())
                                .load(whaleDetailListBean.getImgUrl())
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .dontAnimate()
                                        .centerCrop()
                                        .signature(new ObjectKey(whaleDetailListBean.getImgUrl()))
                                        .dontTransform())
                                .apply(RequestOptions.circleCropTransform().circleCrop())
                                .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                                .into(mIvToken);
                    } else {
                        mIvToken.setBackground(getResources().getDrawable(R.mipmap.icon_default));
                    }
                    mTvName.setText(whaleDetailListBean.getSymbol());
                    mTvPrice.setText("$ " + BigDecimalUtils.numberFormat3(whaleDetailListBean.getNowPrice()));
                    // Uses whatever tokenBalance holds now. If the balance query is still pending
                    // this is "0", and getBalance recomputes the total when it finishes.
                    String totalUSD = BigDecimalUtils.multipliy(tokenBalance, whaleBean.getPrice());
                    mTvCount.setText("$ " + BigDecimalUtils.numberFormat2(totalUSD));

                    // Reads the field, not the parameter, and routes by server type code to the
                    // matching fragment index. A null list leaves the page showing its previous
                    // rows.
                    switch (type) {
                        case 1:
                            if (whaleDetailListBean.getWhaleTransfer() != null) {
                                ((WhaleTransferFragment) fragments.get(1)).setData(whaleDetailListBean.getWhaleTransfer(), whaleBean.getDecimals());
                            }
                            break;
                        case 2:
                            if (whaleDetailListBean.getWhaleSwap() != null) {
                                ((WhaleSwapFragment) fragments.get(0)).setListData(whaleDetailListBean.getWhaleSwap(), whaleDetailListBean.getSymbol(),
                                        whaleDetailListBean.getBuyTokenAmounts(), whaleDetailListBean.getBuyUsdAmounts(), whaleDetailListBean.getSellTokenAmounts(), whaleDetailListBean.getSellUsdAmounts(), whaleDetailListBean.getNowPrice());
                            }
                            break;
                        case 3:
                            if (whaleDetailListBean.getWhaleLiquidity() != null) {
                                ((WhaleLPFragment) fragments.get(2)).setListData(whaleDetailListBean.getWhaleLiquidity(), whaleDetailListBean.getNowPrice());
                            }
                            break;
                    }
                }
            }
        }, this);
    }


    /**
     * Adds the current whale to the wallet's tracking list under the remark from the edit popup.
     */
    private void addWhale(String remark) {
        params.clear();
        // params is cleared before this check. Without a wallet address, the method returns
        // silently with no toast.
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            return;
        }
        // Unlike the detail query, userAddress here is the wallet's own address, and the whale
        // goes in observeAddress.
        params.put("userAddress", WalletDaoUtils.getCurrent().getAddress());
        params.put("chainType", whaleBean.getChainType());
        params.put("tokenAddress", whaleBean.getTokenAddress());
        params.put("observeAddress", whaleBean.getObserveAddress());
        params.put("name", remark);
        OKHttpManager.postAsynRequest(URLConstant.addWhaleList, params, new OKHttpManager.ResultCallback<BaseBean<WhaleDetailListBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String content) {
                showToast("添加失败: " + content);
                addType = 2;
            }

            @Override
            public void onResponse(BaseBean<WhaleDetailListBean> response) {
                showToast("添加成功");
                // If data is null, the success toast still shows, but the id, addType and button
                // text stay unchanged.
                if (response.getData() != null) {
                    WhaleDetailListBean bean = response.getData();
                    Log.e(TAG, "id: " + bean.getId());
                    whaleBean.setId(bean.getId());
                    addType = 1;
                    mTvOption.setText("移除追踪列表");
                    // Refreshing the list makes the popup and the default remark count include the
                    // new entry.
                    getListData();
                }
            }
        }, this);
    }

    /**
     * Only the id is sent. The wallet check merely gates the request.
     */
    private void removeWhale(int id) {
        Log.e(TAG, "删除id: " + id);
        params.clear();
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            return;
        }
        params.put("id", id);
        OKHttpManager.postAsynRequest(URLConstant.deleteWhaleList, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String content) {
                showToast("移除失败: " + errorCode + content);
                addType = 1;
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                showToast("移除成功");
                // Set here, before the refresh, because getListData never lowers addType.
                addType = 2;
                mTvOption.setText("添加追踪列表");
                getListData();
            }
        }, this);
    }

    /**
     * Loads the tracking list of the current wallet. It returns silently when there is no wallet
     * address.
     */
    private void getListData() {
        params.clear();
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            return;
        }
        params.put("userAddress", WalletDaoUtils.getCurrent().getAddress());
        OKHttpManager.postAsynRequest(URLConstant.whaleList, params, new OKHttpManager.ResultCallback<BaseListBean<WhaleBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String content) {
                showToast("onError: " + content);
                // Only error code 40004 sets addType to 2. Other errors leave it unchanged.
                if (errorCode == 40004) {
                    addType = 2;
                }
            }

            @Override
            public void onResponse(BaseListBean<WhaleBean> response) {
                // An empty or null list clears whaleList.
                if (response != null) {
                    whaleList = response.getData() != null ? response.getData() : new ArrayList<WhaleBean>();
                    for (WhaleBean bean : whaleList) {
                        // Matching is case-insensitive on both the observe and token addresses. A
                        // match copies the server id into whaleBean. No match leaves addType as it
                        // was.
                        if (bean.getObserveAddress().equalsIgnoreCase(whaleBean.getObserveAddress()) && bean.getTokenAddress().equalsIgnoreCase(whaleBean.getTokenAddress())) {
                            whaleBean.setId(bean.getId());
                            addType = 1;
                        }
                    }
                    // The button text follows addType: remove when the pair is tracked, add
                    // otherwise.
                    if (addType == 1) {
                        mTvOption.setText("移除追踪列表");
                    } else if (addType == 2) {
                        mTvOption.setText("添加追踪列表");
                    }
                }
            }
        }, this);
    }
}
