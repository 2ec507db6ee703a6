/*
 * Fetches up to 100 holders of one token from the getHolders endpoint and shows them ranked in a
 * RecyclerView. An error layout appears when the request fails or returns no holdings. A fetch
 * starts from initView, and again whenever the page becomes visible while the list is still empty,
 * so a failed or empty load retries on the next visit. Tapping a row opens a choice popup whose
 * result goes either to the Callback or to H5Activity.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.KlineHolderBean;
import com.FenroTix.io.itemBean.HolderViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.widget.pop.PopSelectWatch;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class HolderFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    private Callback callback;
    /**
     * Current token price from the last response, kept as text and passed to every row together
     * with decimal.
     */
    private String price = "0";
    private ArrayList<KlineHolderBean.HoldingsBean> holderBeans = new ArrayList<>();
    private BaseRecyclerViewAdapter<KlineHolderBean.HoldingsBean> holderAdapter;
    /**
     * Chain type sent as chainType; it stays "3" when the no-argument constructor is used.
     */
    private String type = "3";
    private String address = "";
    private int decimal;
    private boolean isShow;


    /**
     * Keeps the default chain type and an empty token address.
     */
    public HolderFragment() {
    }

    public HolderFragment(String type, String address) {
        this.type = type;
        this.address = address;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_holder;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: " + isShow);
        // Before initView, holderAdapter is null, so an early hint only records visibility; the
        // view setup then performs the first fetch itself.
        if (isShow && holderAdapter != null && holderAdapter.getList().size() == 0) {
            Log.e(TAG, "setUserVisibleHint: 执行holder" + holderAdapter.getList().size());
            getHolderData();
        }
    }

    private void getHolderData() {
        // params is the inherited request map. These four keys are overwritten on each call,
        // asking for the first page of at most 100 holders.
        params.put("chainType", type);
        params.put("page", 1);
        params.put("pageSize", 100);
        params.put("tokenAddress", address);
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        OKHttpManager.postAsynRequest(URLConstant.getHolders, params, new OKHttpManager.ResultCallback<BaseBean<KlineHolderBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                LoadingDialogUtils.getUtils().dismissDialog();
                mRlError.setVisibility(View.VISIBLE);
                Log.e(TAG, "onError: " + message);
            }

            @Override
            public void onResponse(BaseBean<KlineHolderBean> response) {
                LoadingDialogUtils.getUtils().dismissDialog();
                // A null response, null data or zero holdings is handled like a network error: the
                // error layout is shown and the list is left as it was.
                if (response != null && response.getData() != null && response.getData().getHoldings().size() > 0) {
                    mRlError.setVisibility(View.GONE);
                    // price and decimal are set before setList, so rows bound by the refresh use
                    // the new values.
                    price = response.getData().getNowPrice() + "";
                    decimal = response.getData().getDecimals();
                    holderAdapter.setList(response.getData().getHoldings());
                } else {
                    mRlError.setVisibility(View.VISIBLE);
                }
            }
        }, this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        holderAdapter = new BaseRecyclerViewAdapter<>(getActivity(), holderBeans, new BaseRecyclerViewAdapter.Delegate<KlineHolderBean.HoldingsBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new HolderViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, KlineHolderBean.HoldingsBean data, View view) {
                ((HolderViewBean) view).setData(data, price, decimal, position + 1);
                Log.e(TAG, "bindViewData: 持币:" + position);
            }
        });
        mRecyclerView.setAdapter(holderAdapter);
        holderAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<KlineHolderBean.HoldingsBean>() {
            @Override
            public void onItemClick(int position, KlineHolderBean.HoldingsBean data, View view) {
                showSelectPop(data);
            }
        });
        // Fetches at view setup when the adapter holds no rows; setUserVisibleHint covers later
        // visits.
        if (holderAdapter != null && holderAdapter.getList().size() == 0) {
            Log.e(TAG, "setUserVisibleHint: 执行holder" + holderAdapter.getList().size());
            getHolderData();
        }
    }

    private void showSelectPop(KlineHolderBean.HoldingsBean data) {
        PopSelectWatch selectWatch = new PopSelectWatch(getActivity());
        selectWatch.setCallback(new PopSelectWatch.Callback() {
            @Override
            public void confirm(int type) {
                // Type 1 passes the holder address to the owner's callback; any other type opens
                // H5Activity with the holder's scan URL.
                if (type == 1) {
                    if (callback != null) {
                        callback.toDetail(data.getHolderAddress());
                    }
                } else {
                    H5Activity.start(getActivity(), data.getScanUrl(), "");
                }
            }
        });
        new XPopup.Builder(getActivity()).autoDismiss(true).asCustom(selectWatch).show();
    }


    @Override
    protected void loadData() {

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void toDetail(String address);
    }
}
