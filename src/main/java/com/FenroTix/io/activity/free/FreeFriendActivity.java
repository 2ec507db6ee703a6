/*
 * Shows a paged list of team users from the mining team endpoint, with a switch that picks list
 * type 0 or type 1. initSwitch restores the saved type, and each flip saves the new type, empties
 * the list, resets the inherited page counter to 1 and calls getInfo. getInfo posts the stored
 * login token, type and page, and hands results to the adapter built in initRecycler. currentType
 * is shared by the request, the response check and row binding.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeTeamBean;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.FreeFriendItem;
import com.FenroTix.io.widget.pop.PopFreeUserInfo;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class FreeFriendActivity extends BaseActivity {
    @BindView(R.id.switch3)
    SwitchCompat mSwitch3;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter; the switch listener clears it directly and then notifies
     * the adapter.
     */
    private ArrayList<FreeTeamBean.TeamUsersBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<FreeTeamBean.TeamUsersBean> adapter;
    private int currentType = 0;

    private PopFreeUserInfo popFreeUserInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FreeFriendActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_friend;
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(Color.parseColor("#F4F4F4"));
        setAndroidNativeLightStatusBar(getActivity(), true);

        initSwitch();
        initRecycler();
    }

    private void initSwitch() {
        // 建立最基础的灰色(OFF) <-> 绿色(ON)
        applySwitchTheme();

        // 默认关闭=0=“全部”，开启=1=“在线”；读取本地偏好并展示
        int type = SpUtil.getFreeFriendListType();
        currentType = type;
        // The saved type is applied before the listener below is attached, so restoring it here
        // starts no request of its own.
        mSwitch3.setChecked(type == 1);
        updateStatusText(type);

        // 切换监听：仅更新状态、持久化、刷新列表
        mSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // OFF=0 显示“全部”；ON=1 显示“在线”
                currentType = isChecked ? 1 : 0;
                updateStatusText(currentType);

                // 持久化
                SpUtil.setFreeFriendListType(currentType);

                // 刷新列表
                if (adapter != null) {
                    // Clearing before the request keeps rows of the previous type from showing
                    // while the new type loads.
                    beans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The new type's list starts over from page 1, which is also the only page that
                // gets the puser row.
                page = 1;
                getInfo();
            }
        });
    }

    // 使用兼容的 ColorStateList 来为 Thumb 与 Track 统一上色（ON 绿 / OFF 灰）
    private void applySwitchTheme() {
        if (mSwitch3 == null) return;
        // 16进制颜色
        final int THUMB_ON = Color.parseColor("#4CAF50");   // 绿
        final int THUMB_OFF = Color.parseColor("#CCCCCC");  // 灰
        final int TRACK_ON = Color.parseColor("#81C784");   // 轨道浅绿
        final int TRACK_OFF = Color.parseColor("#E0E0E0");  // 轨道浅灰

        // ColorStateList takes the first entry whose state matches, and each color array below is
        // index-aligned with these rows: index 0 for checked, index 1 for unchecked.
        int[][] states = new int[][]{
                new int[]{ android.R.attr.state_checked },    // ON
                new int[]{ -android.R.attr.state_checked }    // OFF
        };

        int[] thumbColors = new int[]{THUMB_ON, THUMB_OFF};
        int[] trackColors = new int[]{TRACK_ON, TRACK_OFF};

        // Any exception here is swallowed, and the switch keeps whatever thumb and track colors it
        // already had.
        try {
            mSwitch3.setThumbTintList(new ColorStateList(states, thumbColors));
            mSwitch3.setTrackTintList(new ColorStateList(states, trackColors));
        } catch (Exception ignored) {
            // 忽略不支持的异常情况
        }
    }

    private void updateStatusText(int type) {
        if (mTvStatus != null) mTvStatus.setText(type == 1 ? "在线" : "全部");
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        getInfo();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<FreeTeamBean.TeamUsersBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<FreeTeamBean.TeamUsersBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                return new FreeFriendItem(FreeFriendActivity.this.getActivity());
            }

            @Override
            public void bindViewData(int position, FreeTeamBean.TeamUsersBean bean, View view) {
                ((FreeFriendItem) view).setData(bean, currentType == 0, true);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getInfo() {
        // Without a stored login token no request is made and the list keeps its current rows.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin()))
            return;
        // Clearing the inherited params map first drops keys left from earlier requests.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        params.put("type", currentType);
        // Captured so that a late response can be matched to the type it was requested for.
        final int requestType = currentType;
        params.put("pageId", page);
        params.put("pageSize", 50);
        OKHttpManager.postAsynRequest(URLConstant.miningTeam, params, new OKHttpManager.ResultCallback<BaseBean<FreeTeamBean>>() {
            @Override
            public void onError(int code, String info, String tip) {
                // On 6008 the stored token is cleared, so later getInfo calls stop at the early
                // return above until a token is stored again.
                if (code == 6008) {
                    //需要登录
                    SpUtil.setFreeLogin("");
                }
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeTeamBean> data) {
                finishRefresh();
                // A response for a type the user has since left is dropped. Example: a type 1
                // request is in flight, the switch goes off so currentType is 0, and the type 1
                // response then fails requestType == currentType.
                if (data != null && data.getData() != null && requestType == currentType) {
                    FreeTeamBean body = data.getData();
                    FreeTeamBean.TeamUsersBean puser = body.getPuser();
                    ArrayList<FreeTeamBean.TeamUsersBean> teamUsers = body.getTeamUsers();
                    // On page 1 a puser with a nonzero id goes in at index 0 so it heads the list;
                    // later pages get only teamUsers.
                    if (puser.getId() != 0 && page == 1) {
                        teamUsers.add(0, puser);
                    }
                    adapter.addList(teamUsers, page);
                }
            }
        }, this);
    }

    private void showPop(FreeUserInfo bean) {
        // A new popup is built on each call and destroyed on dismiss through
        // isDestroyOnDismiss(true), so the field holds the latest one.
        popFreeUserInfo = new PopFreeUserInfo(getActivity());
        popFreeUserInfo.setData(bean);
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(popFreeUserInfo)
                .show();
    }
}
