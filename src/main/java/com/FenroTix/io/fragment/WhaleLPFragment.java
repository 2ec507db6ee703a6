/*
 * Shows a whale's liquidity entries in a vertical RecyclerView, one WhaleLpView per entry, and
 * opens the entry's chain-scan page in H5Activity when a row is tapped. Data arrives through
 * setListData, which can run before or after initView. Before initView, it only swaps the backing
 * list that initView will hand to the adapter. After, it also pushes the list into the existing
 * adapter and toggles the empty state. The price given with the list is kept in a field and passed
 * to each row when it is bound.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.itemBean.whale.WhaleLpView;

import java.util.ArrayList;

/**
 * LP
 */
public class WhaleLPFragment extends BaseFragment {
    /**
     * Created only in initView and null until then, which setListData uses to tell whether the
     * list view exists yet.
     */
    private BaseRecyclerViewAdapter<WhaleDetailListBean.WhaleLiquidityDTO> LiquidityAdapter;
    private ArrayList<WhaleDetailListBean.WhaleLiquidityDTO> LiquidityBeans = new ArrayList<>();
    /**
     * Read when a row is bound rather than copied into rows, so a new price reaches a row the next
     * time it is bound.
     */
    private String price;
    @BindView(R.id.tv_gold_count)
    TextView mTvGoldCount;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.sv_root)
    LinearLayout mSvRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Empty-state check on whatever list setListData supplied so far; with no earlier call the
        // list is the empty initial one and the error view shows.
        if (LiquidityBeans.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LiquidityAdapter = new BaseRecyclerViewAdapter<>(getActivity(), LiquidityBeans, new BaseRecyclerViewAdapter.Delegate<WhaleDetailListBean.WhaleLiquidityDTO>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new WhaleLpView(getActivity());
            }

            @Override
            public void bindViewData(int position, WhaleDetailListBean.WhaleLiquidityDTO data, View view) {
                WhaleLpView whaleTransferView = ((WhaleLpView) view);
                whaleTransferView.setData(data, price);
            }
        });

        LiquidityAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<WhaleDetailListBean.WhaleLiquidityDTO>() {
            @Override
            public void onItemClick(int position, WhaleDetailListBean.WhaleLiquidityDTO data, View view) {
                H5Activity.start(getActivity(),data.getChainScanUrl(),"");
            }
        });
        mRecyclerView.setAdapter(LiquidityAdapter);
    }

    /**
     * 设置数据
     */
    public void setListData(ArrayList<WhaleDetailListBean.WhaleLiquidityDTO> data, String price) {
        LiquidityBeans = data;
        this.price = price;
        if (LiquidityAdapter != null) {
            if (data.size() == 0) {
                showError("not data");
            } else {
                hideError();
            }
            // The adapter receives the same list object that LiquidityBeans now holds.
            LiquidityAdapter.setList(data);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_whale_l_p;
    }
}
