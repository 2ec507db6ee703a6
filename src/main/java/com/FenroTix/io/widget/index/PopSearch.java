/*
 * Bottom sheet for choosing a chain and one of its DEX routers, plus a switch for the gold-visible
 * setting. The chain list comes from JSON in SpUtil. initAdapter marks the entries that match the
 * chainType and dexType passed to the constructor, and the two grids then update those fields as
 * the user taps. On Next, the setting is saved back to SpUtil, the chosen pair goes to the
 * Callback, and an Event named smartSearch carries the setting JSON over EventBus. Close only
 * dismisses the sheet.
 */
package com.FenroTix.io.widget.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DexRouterBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.SettingStatus;
import com.FenroTix.io.itemBean.ChainViewBean;
import com.FenroTix.io.itemBean.DexViewBean;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopSearch extends BottomPopupView {

    /**
     * Starts empty and stays empty when chainType is 0. Otherwise it becomes the selected chain's
     * own value list, so selection flags set on it change that chain's beans as well.
     */
    private ArrayList<DexRouterBean> dexList = new ArrayList<>();

    private BaseRecyclerViewAdapter<ChainBean> chainAdapter;
    private BaseRecyclerViewAdapter<DexRouterBean> dexAdapter;

    private Callback callback;

    /**
     * 0 means no chain is chosen, and in that case Next also forces dexType to 0.
     */
    private int chainType = 0;
    private int dexType = 0;
    /**
     * Loaded in initData. The switch listener writes into it, and Next persists it.
     */
    private SettingStatus status;

    public PopSearch(Context context) {
        super(context);
    }

    public PopSearch(Context context, int chainType, int dexType) {
        super(context);
        this.chainType = chainType;
        this.dexType = dexType;

    }

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.switch_status)
    Switch mSwitchStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_chain)
    RecyclerView mRecyclerChain;
    @BindView(R.id.tv_dex_title)
    TextView mTvDexTitle;
    @BindView(R.id.recycler_dex)
    RecyclerView mRecyclerDex;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected void onCreate() {
        // Fields are bound before initAdapter and initListener use them.
        ButterKnife.bind(this);
        super.onCreate();
        // initListener runs before initData, so the setChecked call in initData reaches the switch
        // listener. status is assigned just before that call, so the listener always sees a
        // non-null object.
        initAdapter();
        initListener();
        initData();
    }

    private void initData() {
        status = JsonUtils.jsonToObject(SpUtil.getSettingStatus(), SettingStatus.class);
        // If the stored JSON yields null, a default SettingStatus is used instead.
        if (status == null) status = new SettingStatus();
        mSwitchStatus.setChecked(status.isGoldVisible());

    }

    private void initListener() {

        mTvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is saved only here, so toggling the switch and then closing leaves the
                // stored setting unchanged.
                SpUtil.setSettingStatus(JsonUtils.objectToJson(status));
                if (chainType == 0) {
                    dexType = 0;
                }
                // setCallback must be called before the user taps Next, or this line throws
                // NullPointerException.
                callback.back(chainType, dexType);
                EventBus.getDefault().post(new Event("smartSearch",JsonUtils.objectToJson(status)));
                dismiss();
            }
        });
        mSwitchStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                status.setGoldVisible(b);
            }
        });

        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter() {

        String chainList = SpUtil.getChainList();

        Type arrayTType = new TypeToken<List<ChainBean>>() {
        }.getType();
        // Gson returns null for a null or empty stored string, and that case becomes an empty list
        // on the next line.
        ArrayList<ChainBean> chain = new Gson().fromJson(chainList, arrayTType);
        if (chain == null) chain = new ArrayList<>();
        if (chain.size() > 0) {
            for (ChainBean chainBean : chain) {
                chainBean.setSelected(false);
                // getType must hold an integer string, or parseInt throws. Example: with chainType
                // 2 and dexType 5, the chain whose type is "2" is selected, its value list becomes
                // dexList, and its router with dexType 5 is selected.
                if (Integer.parseInt(chainBean.getType()) == chainType) {
                    chainBean.setSelected(true);
                    if (chainType != 0)
                        dexList = chainBean.getValue();
                    // When chainType is 0, this loops over the still-empty list, so no router is
                    // marked.
                    for(DexRouterBean dexRouterBean : dexList){
                        if (dexRouterBean.getDexType() == dexType){
                            dexRouterBean.setSelect(true);
                        }
                    }
                }
            }
        }
        mRecyclerChain.setLayoutManager(new GridLayoutManager(getContext(),  3, RecyclerView.VERTICAL, false));
        chainAdapter = new BaseRecyclerViewAdapter<ChainBean>(getContext(), chain, new BaseRecyclerViewAdapter.Delegate<ChainBean>() {
            @Override
            public View buildView(ViewGroup viewGroup, int type) {
                return new ChainViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, ChainBean data, View view) {
                ((ChainViewBean) view).setData(data);
            }
        });
        chainAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<ChainBean>() {
            @Override
            public void onItemClick(int position, ChainBean data, View view) {
                // Clears every chain and then selects the tapped one, so at most one chain is
                // selected.
                for (ChainBean chainBean : chainAdapter.getList()) {
                    chainBean.setSelected(false);
                }
                data.setSelected(true);
                chainType = Integer.parseInt(data.getType());
                // The first entry shows no routers. Any other chain shows its own list with every
                // router cleared and dexType reset to 0, so no router selection carries over from
                // another chain.
                if (position == 0) {
                    dexAdapter.setList(new ArrayList<>());
                }else {
                    for(DexRouterBean dexRouterBean : data.getValue()){
                        dexRouterBean.setSelect(false);
                    }
                    dexType = 0;
                    dexAdapter.setList(data.getValue());
                }

                chainAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerChain.setAdapter(chainAdapter);

        //dex 类型
        mRecyclerDex.setLayoutManager(new GridLayoutManager(getContext(),  3, RecyclerView.VERTICAL, false));
        // Built on dexList, so the routers of the initially selected chain are shown when the
        // popup opens.
        dexAdapter = new BaseRecyclerViewAdapter<DexRouterBean>(getContext(), dexList, new BaseRecyclerViewAdapter.Delegate<DexRouterBean>() {
            @Override
            public View buildView(ViewGroup viewGroup, int type) {
                return new DexViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, DexRouterBean data, View view) {
                ((DexViewBean) view).setData(data,data.getDexType());
            }
        });
        dexAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<DexRouterBean>() {
            @Override
            public void onItemClick(int position, DexRouterBean data, View view) {
                for (DexRouterBean dexRouterBean : dexAdapter.getList()) {
                    dexRouterBean.setSelect(false);
                }
                data.setSelect(true);
                dexType = data.getDexType();
                // chainType is also taken from the router, so it follows that router's own chain.
                chainType = Integer.parseInt(data.getChainType());
                dexAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerDex.setAdapter(dexAdapter);

    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_main_search;
    }

    /**
     * Next calls back(int, int) with chainType first and dexType second.
     */
    public interface Callback {
        void back(int type, int value);

        void back(String dexTypeStr, String count);
    }

}
