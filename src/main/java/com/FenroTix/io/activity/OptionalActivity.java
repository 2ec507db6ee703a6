/*
 * Manages the watchlist groups of the current wallet address by listing, creating, renaming and
 * deleting them through the server. initView reads the address and builds the group list; loadData
 * then fetches the groups. The add button and each row's edit action open PopEdit: type 1 creates
 * a group and any other value renames one. A row's remove action opens a PopTip confirmation
 * before deleting. Every request clears and refills the inherited shared params map, and a
 * successful response replaces the adapter's list with the groupings the server returns.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.itemBean.GroupSettingItem;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.pop.PopEdit;
import com.FenroTix.io.widget.pop.PopTip;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

/**
 * 自选
 */
public class OptionalActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recycler_group)
    RecyclerView mRecyclerGroup;

    private BaseRecyclerViewAdapter<GroupBean> groupAdapter;
    private ArrayList<GroupBean> groupBeans = new ArrayList<>();
    /**
     * Stays empty when there is no current wallet or its address is blank; it is set only in
     * initView, so a wallet change while the screen is open is not picked up.
     */
    private String address = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current != null && !TextUtils.isEmpty(current.getAddress())) {
            address = current.getAddress();
        }
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, OptionalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        getGroupList();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerGroup.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // its parent layout.
        mRecyclerGroup.setNestedScrollingEnabled(false);
        groupAdapter = new BaseRecyclerViewAdapter<>(getActivity(), groupBeans, new BaseRecyclerViewAdapter.Delegate<GroupBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new GroupSettingItem(getActivity());
            }

            @Override
            public void bindViewData(int position, GroupBean data, View convertView) {
                GroupSettingItem pairBeanView = (GroupSettingItem) convertView;
                pairBeanView.setData(data.getGroupName());
                // A new callback is set on every bind, so it captures this row's data (group
                // number and name) even when the view is recycled for another row.
                pairBeanView.setCallback(new GroupSettingItem.Callback() {
                    @Override
                    public void remove() {
                        showTipView(data.getGroupNumber());
                    }

                    @Override
                    public void edit() {
                        showEditView(2,data.getGroupNumber(), data.getGroupName());
                    }
                });
            }

        });
        mRecyclerGroup.setAdapter(groupAdapter);
    }


    private void showTipView(int number) {
        // Warns that deleting the group also removes every coin saved in it; only confirm leads to
        // a request.
        PopTip tip = new PopTip(getActivity(), "删除该分组后 自选币种被全部删除",
                "确认删除", "取消", "确认", true);
        tip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                removeGroup(number);

            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(tip)
                .show();
    }

    /**
     * type 1 creates a group and ignores number; any other type renames group number.
     * onViewClicked passes (1, 0, ""), and a row edit passes (2, its number, its current name).
     */
    private void showEditView(int type,int number, String name) {
        PopEdit edit = new PopEdit(getActivity(), name,
                "请输入分组名称", "取消", "确认", true);
        edit.setCallback(new PopEdit.Callback() {
            @Override
            public void confirm(String title) {
                if (type == 1){
                    createGroup(title);
                }else {
                    upDataName(number, title);
                }

            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(edit)
                .show();
    }

    private void upDataName(int number, String name) {
        // params is shared by every request here. Clearing it keeps stale keys out: without it, a
        // create right after a rename would also send the old groupNumber.
        params.clear();
        params.put("accountAddress", address);
        params.put("groupNumber", number);
        params.put("groupName", name);
        OKHttpManager.postAsynRequest(URLConstant.groupEdit, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showToast(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                // The list is replaced only when the server returns at least one group; with an
                // empty result the old rows stay on screen.
                if (response.getData() != null && response.getData().getGroupings().size() > 0) {
                    groupAdapter.setList(response.getData().getGroupings());
                }
            }
        }, this);
    }

    private void createGroup(String name) {
        params.clear();
        params.put("accountAddress", address);
        params.put("groupName", name);
        OKHttpManager.postAsynRequest(URLConstant.groupCreate, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showToast(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                // Same rule as rename: an empty groupings result leaves the current list
                // unchanged.
                if (response.getData() != null && response.getData().getGroupings().size() > 0) {
                    groupAdapter.setList(response.getData().getGroupings());
                }
            }
        }, this);
    }

    private void removeGroup(int number) {
        params.clear();
        params.put("accountAddress", address);
        params.put("groupNumber", number);
        OKHttpManager.postAsynRequest(URLConstant.groupDelete, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showToast(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                // Unlike create and rename, an empty list is accepted here, so deleting the last
                // group empties the screen.
                if (response.getData() != null && response.getData().getGroupings() != null) {
                    groupAdapter.setList(response.getData().getGroupings());
                }

            }
        }, this);
    }

    /**
     * 获取分组信息
     */
    private void getGroupList() {
        params.clear();
        params.put("accountAddress", address);
        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showToast(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                // The group list and the stored total are updated separately: setCollectionSize
                // runs whenever data is present, even if groupings is empty.
                if (response.getData() != null && response.getData().getGroupings().size() > 0) {
                    groupAdapter.setList(response.getData().getGroupings());
                }
                if (response.getData() != null) {
                    SpUtil.setCollectionSize(response.getData().getTotal());
                }

            }
        }, this);
    }

    @OnClick(R.id.btn_input_group)
    public void onViewClicked() {
        // Opens the editor in create mode with an empty name; the 0 group number is unused when
        // creating.
        showEditView(1,0, "");
    }

    @Override
    protected int getContentViewId() {
        // This layout must provide custom_nav_bar, recycler_group and btn_input_group for the view
        // binding.
        return R.layout.activity_optional;
    }
}
