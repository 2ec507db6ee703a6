/*
 * Manages the list of networks the app can switch to. Built-in networks from ChainUtils come
 * first, followed by user-added ones stored as JSON through SpUtil. Each entry is timed in the
 * background by how fast it answers a block-count query. A tap stores that network as the current
 * chain and posts a sticky changeChain event, a long press deletes the entry after confirmation,
 * and the right navigation button opens a form for adding one. beans is what the adapter shows,
 * while spList mirrors only the custom entries and is written back to storage after each add or
 * delete.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.callback.OnItemLongClickRecyclerListener;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.itemBean.ChainNetItem;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.PingNet;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.InputConfirm;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:更换网络
 */
public class ChangeNetWorkActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.rv_network)
    RecyclerView mRvNetwork;
    private BaseRecyclerViewAdapter<NetworkBean> adapter;//适配器
    private ArrayList<NetworkBean> beans = new ArrayList<>();
    /**
     * Holds custom entries only and is kept in step with beans, so its JSON can be saved without
     * the built-in networks.
     */
    private ArrayList<NetworkBean> spList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeNetWorkActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mCustomNavBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加自定义网络
                showConfirmView();

            }
        });

        initAdapter();

    }

    private void showConfirmView() {
        // Each tap builds a fresh InputConfirm, and isDestroyOnDismiss lets the popup be released
        // after that single use.
        InputConfirm confirm = new InputConfirm(getActivity());
        confirm.setCallback(new InputConfirm.Callback() {
            @Override
            public void back(NetworkBean bean) {
                // The new entry is saved before it is shown. Then every entry is timed again,
                // including those already timed, and the new row appears when a timing result
                // refreshes the adapter.
                spList.add(bean);
                SpUtil.setCustomNetList(JsonUtils.listToJson(spList));
                beans.add(bean);

                initThread();
            }
        });
        new XPopup.Builder(getActivity())
                .hasStatusBarShadow(false) // 是否显示状态栏阴影
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .autoOpenSoftInput(true) // 是否自动打开输入法
                .isDarkTheme(true) // 是否使用黑暗主题
                .isViewMode(true)
                .asCustom(confirm)
                .show();
    }

    /**
     * One pool task times each entry in turn. It works on a copy of beans taken when the task is
     * queued, so entries appended meanwhile are timed by the next run.
     */
    private void initThread() {
        // The loop runs on a pool thread while beans is changed on the main thread, so it must not
        // iterate the live list.
        final ArrayList<NetworkBean> snapshot = new ArrayList<>(beans);
        //请求数据 异步请求
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < snapshot.size(); i++) {
                    getBlockData(snapshot.get(i), i);
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvNetwork.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerViewAdapter<NetworkBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<NetworkBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new ChainNetItem(getActivity());
            }

            @Override
            public void bindViewData(int position, NetworkBean itemData, View view) {
                ChainNetItem item = (ChainNetItem) view;
                if (item != null)
                    item.setData(itemData);

            }
        });
        //点击事件
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<NetworkBean>() {
            @Override
            public void onItemClick(int position, NetworkBean data, View view) {
                ToastUtil.toastLongCenter(getActivity(), getResources().getString(R.string.change_node_tip));
                // The chosen network's name, address and id are saved together. Posting the event
                // as sticky lets subscribers that register later still receive the change.
                ChainNetBean bean = new ChainNetBean();//存储网络类
                bean.setChainName(data.getName());
                bean.setChainNet(data.getUrl());
                bean.setChainID(data.getId());
                SpUtil.setChainNet(bean);
                EventBus.getDefault().postSticky(new Event("changeChain"));
                adapter.notifyDataSetChanged();
            }
        });
        //长按删除
        adapter.setOnItemLongClickRecyclerListener(new OnItemLongClickRecyclerListener<NetworkBean>() {
            @Override
            public boolean onItemLongClick(int position, NetworkBean data, View view) {
                // The dialog acts only on confirm, so cancelling leaves both the list and storage
                // as they were.
                new XPopup.Builder(getActivity())
                        .asConfirm(getResources().getString(R.string.delete), getResources().getString(R.string.delete_node_tip), new OnConfirmListener() {

                            @Override
                            public void onConfirm() {
                                // Removing a built-in network leaves spList unchanged, so that
                                // entry only drops out of the list now shown. A custom entry is
                                // also removed from storage.
                                adapter.getList().remove(data);
                                spList.remove(data);
                                SpUtil.setCustomNetList(JsonUtils.listToJson(spList));
                                adapter.notifyDataSetChanged();
                            }

                        }).show();
                return false;
            }
        });
        mRvNetwork.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_net_work;
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        ArrayList<NetworkBean> bscNetworkList = ChainUtils.getSingleton().getBscNetworkList();
        String customNetList = SpUtil.getCustomNetList();
        Type type = new TypeToken<List<NetworkBean>>() {
        }.getType();
        // Gson returns null when the stored text is null or empty. The else branch below replaces
        // that null with an empty list so later add and remove calls work.
        spList = new Gson().fromJson(customNetList, type);

        // Built-in entries are added before custom ones, so positions in beans follow that order.
        if (bscNetworkList.size() != 0) {
            beans.addAll(bscNetworkList);
        }
        if (spList != null && spList.size() > 0) {
            beans.addAll(spList);
        } else {
            spList = new ArrayList<>();
        }
        // adapter must already exist here, which holds only if initView has run initAdapter before
        // loadData.
        adapter.setList(beans);


        initThread();

    }


    /**
     * Runs on a pool thread. It times a single getBlockCount call against the entry's URL and
     * records the elapsed milliseconds, as a string, on the bean that call returns.
     */
    private void getBlockData(NetworkBean bean, int index) {
        //收集网络速度
        long star = System.currentTimeMillis();
        Web3jUtils utils = new Web3jUtils(bean.getUrl());
        NetworkBean walletBalance = utils.getBlockCount(bean);
        long end = System.currentTimeMillis();
        // Any URL containing node gets a time of 0. Otherwise the time is the difference, so a
        // start of 1000 and an end of 1250 give the string 250.
        if (bean.getUrl().contains("node")) {
            walletBalance.setTime("0");
        } else {
            walletBalance.setTime(BigDecimalUtils.subtract("" + end, "" + star));
        }

        // The bean returned by getBlockCount replaces the original entry wherever it now sits.
        // The adapter is refreshed on the main thread, once per timed network.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // indexOf gives -1 when no equal entry remains, for example after a delete during
                // timing, and the result is then dropped.
                int pos = beans.indexOf(bean);
                if (pos >= 0) {
                    beans.set(pos, walletBalance);
                }
                adapter.setList(beans);


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PingNet.killPing();
    }
}
