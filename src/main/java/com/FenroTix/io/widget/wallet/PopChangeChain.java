/*
 * A bottom sheet that lists the chains from WalletDaoUtils and acts on a tap in one of two modes
 * fixed at construction. In mode 0 it parses the chain's main address list, saves a ChainNetBean
 * and the chain's pair model through SpUtil, and posts a sticky "changeChain" event. In mode 1 it
 * hands the chosen ChainInfo to the registered CallBack. After a tap the sheet dismisses itself,
 * except for chain type 20, which only shows a toast and leaves the sheet open.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.itemBean.ChainListItem;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopChangeChain extends BottomPopupView {

    //type: 0 本页切换链  1 返回指定chain
    private int type;

    /**
     * Without an explicit type the sheet behaves in mode 0.
     */
    public PopChangeChain(Context context) {
        super(context);
        type = 0;
    }

    public PopChangeChain(Context context, int type) {
        super(context);
        this.type = type;
    }

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The empty list is only a placeholder until onCreate replaces it with the stored chain list.
     */
    private ArrayList<ChainInfo> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<ChainInfo> adapter;

    @Override
    protected void onCreate() {
        // Binding comes first so mIvClose and mRecyclerView are set before anything later in
        // onCreate touches them.
        ButterKnife.bind(this);
        super.onCreate();
        // This must run before initRecyclerView, because the adapter captures whichever list
        // reference beans holds at that moment.
        beans = WalletDaoUtils.getChainList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row is a new ChainListItem, and bindViewData passes the mode on to it so the row
        // can draw itself for mode 0 or mode 1.
        adapter = new BaseRecyclerViewAdapter<>(getContext(), beans, new BaseRecyclerViewAdapter.Delegate<ChainInfo>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new ChainListItem(getContext());
            }

            @Override
            public void bindViewData(int position, ChainInfo data, View view) {
                ChainListItem item = (ChainListItem) view;
                if (item != null) {
                    item.setData(data, type);
                }
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<ChainInfo>() {
            @Override
            public void onItemClick(int position, ChainInfo data, View view) {
                // The early return skips the dismiss below, so the user can pick another chain.
                if (data.getChainType() == 20)
                {
                    ToastUtil.toastShortCenter(getContext(), "暂不支持该链选择");
                    return;
                }
                if (type == 0) {
                    //当前
                    ChainNetBean chainNetBean = new ChainNetBean();
                    // The anonymous TypeToken subclass keeps the generic List<String> type, so
                    // Gson can rebuild a string list from JSON.
                    Type t = new TypeToken<List<String>>() {
                    }.getType();
                    // getMainAddresses is expected to hold a JSON array with at least one string;
                    // the first entry becomes the network address, so ["a","b"] gives "a".
                    ArrayList<String> mainAddresses = new Gson().fromJson(data.getMainAddresses(), t);
                    chainNetBean.setChainNet(mainAddresses.get(0));
                    // The chain id arrives as a string and must parse as a decimal int, so "56" is
                    // stored as 56.
                    chainNetBean.setChainID(Integer.parseInt(data.getChainId()));
                    chainNetBean.setChainName(data.getChainName());
                    SpUtil.setChainNet(chainNetBean);
                    ToastUtil.toastShortCenter(getContext(), "切换成" + data.getChainName());
                    // A sticky post also reaches subscribers that register after the switch.
                    EventBus.getDefault().postSticky(new Event("changeChain"));
                    // The pair model is looked up again through the ChainUtils singleton by the
                    // same id, not read from the tapped ChainInfo.
                    SpUtil.setTransferBean(ChainUtils.getSingleton().getChainByID(data.getChainId()).getPairModel());
                } else if (type == 1) {
                    //返回
                    if (callBack != null) {
                        callBack.change(data);
                    }
                }
                // This runs for mode 0, mode 1 and any other type value, so any tap on a supported
                // chain closes the sheet.
                dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_chain;
    }

    /**
     * Read only in mode 1; when it is null the tap just closes the sheet.
     */
    private CallBack callBack;

    public interface CallBack {
        void change(ChainInfo info);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
