/*
 * Shows the liquidity rows of one trading pair. The six-argument constructor stores the price,
 * gold, names, chainType and pairAddress. The first time the fragment becomes visible with an
 * empty list, it posts chainType and pairAddress to the liquidity endpoint and fills the list, or
 * shows an error view. Tapping a row opens a popup. One choice hands the row's sender to a host
 * Callback; the other opens the row's transaction in H5Activity.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.LiquidityItemBean;
import com.FenroTix.io.itemBean.LiquidityViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.widget.pop.PopSelectWatch;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

/**
 * 详情首页-pairs
 */
public class InfoFragment extends BaseFragment {


    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_token_count)
    TextView mTvTokenCount;
    @BindView(R.id.tv_gold_count)
    TextView mTvGoldCount;
    @BindView(R.id.tv_deal)
    TextView mTvDeal;
    @BindView(R.id.sv_root)
    LinearLayout mSvRoot;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    private BaseRecyclerViewAdapter<LiquidityItemBean> LiquidityAdapter;
    /**
     * These defaults stay in place when the no-argument constructor is used; the other constructor
     * overwrites all six.
     */
    private String price = "0";
    private ArrayList<LiquidityItemBean> LiquidityBeans = new ArrayList<>();
    private int gold = 0;
    private String tokenName = "";
    private String goldName = "";
    private int chainType = 3;
    private String pairAddress = "";
    /**
     * Optional host listener; while it is null, choosing the sender in the popup does nothing.
     */
    private Callback callback;
    public InfoFragment() {
    }

    public InfoFragment(String price, int gold, String tokenName, String goldName, int chainType, String pairAddress) {
        this.price = price;
        this.gold = gold;
        this.tokenName = tokenName;
        this.goldName = goldName;
        this.chainType = chainType;
        this.pairAddress = pairAddress;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LiquidityAdapter = new BaseRecyclerViewAdapter<LiquidityItemBean>(getActivity(), LiquidityBeans, new BaseRecyclerViewAdapter.Delegate<LiquidityItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                LiquidityViewBean liquidityViewBean = new LiquidityViewBean(getActivity());
                return liquidityViewBean;
            }

            @Override
            public void bindViewData(int position, LiquidityItemBean liqulidityBean, View view) {
                LiquidityViewBean viewBean = ((LiquidityViewBean) view);
                // price and gold are read from the fields at bind time and passed with every row.
                viewBean.setData(liqulidityBean, price, gold);
                Log.e(TAG, "bindViewData: 添池子:"+position);
            }
        });
        LiquidityAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<LiquidityItemBean>() {
            @Override
            public void onItemClick(int position, LiquidityItemBean data, View view) {
                showSelectPop(data);
            }
        });
        mRecyclerView.setAdapter(LiquidityAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only when the adapter exists and is empty. Rows that have loaded are not
            // fetched again, while an error or an empty result leaves the list empty, so the next
            // visible hint retries.
            if (LiquidityAdapter != null && LiquidityAdapter.getList().size() == 0) {
                Log.e(TAG, "setUserVisibleHint: 执行池子");
                getLiquidityList();
            }
        }
    }

    /**
     * 获取当前池子的流动性列表
     */
    private void getLiquidityList() {
        // params is a map shared through the base class; clearing it drops keys from earlier
        // requests, so only chainType and pairAddress are sent.
        params.clear();
        params.put("chainType", chainType);
        params.put("pairAddress", pairAddress);
        // The loading dialog is dismissed in both callbacks.
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        OKHttpManager.postAsynRequest(URLConstant.liquidityList, params, new OKHttpManager.ResultCallback<BaseListBean<LiquidityItemBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                mRlError.setVisibility(View.VISIBLE);
                LoadingDialogUtils.getUtils().dismissDialog();
            }

            @Override
            public void onResponse(BaseListBean<LiquidityItemBean> response) {
                LoadingDialogUtils.getUtils().dismissDialog();
                ArrayList<LiquidityItemBean> datas = response.getData();
                // A non-empty result replaces the adapter's list and hides the error view. An
                // empty one shows the error view and keeps any earlier rows.
                if (LiquidityAdapter != null && datas.size() > 0) {
                    mRlError.setVisibility(View.GONE);
                    LiquidityAdapter.setList(datas);
                } else {
                    mRlError.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    private void showSelectPop(LiquidityItemBean data) {
        PopSelectWatch selectWatch = new PopSelectWatch(getActivity());
        selectWatch.setCallback(new PopSelectWatch.Callback() {
            @Override
            public void confirm(int type) {
                // Choice 1 passes the row's sender to the host callback. Any other choice opens
                // H5Activity with the transaction hash and an empty second argument.
                if (type == 1) {
                    if (callback != null) {
                        callback.toDetail(data.getSender());
                    }
                } else {
                    H5Activity.start(getActivity(), data.getTransactionHash(), "");
                }
            }
        });
        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .asCustom(selectWatch)
                .show();
    }

    /**
     * Implemented by the host to receive the address picked from a liquidity row.
     */
    public interface Callback {
        void toDetail(String address);
    }
    public void setCallback(Callback callback){
        this.callback = callback;
    }
}
