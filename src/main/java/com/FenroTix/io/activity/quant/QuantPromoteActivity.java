/*
 * Shows the signed-in user's promotion stats and team list. Commission totals come from a GET to
 * billing/commission/summary, and the member list from a paged POST to the miningTeam URL; both
 * are skipped when no stored login exists. A switch chooses between all members (type 0) and
 * online members (type 1): its choice is saved through SpUtil and restored on start, and a change
 * clears the list, resets page to 1 and reloads. currentType is shared by the switch, the request
 * and the row binder, and a response for a type no longer selected is dropped. Three buttons open
 * the withdraw, share and rules screens.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.free.FreeShareActivity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.billing.CommissionSummaryBean;
import com.FenroTix.io.entity.free.FreeTeamBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.FreeFriendItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public class QuantPromoteActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar customNavBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.switch_online)
    SwitchCompat switchOnline;
    @BindView(R.id.promote_tv_banner)
    TextView tvBanner;
    @BindView(R.id.promote_tv_total_members)
    TextView tvTotalMembers;
    @BindView(R.id.promote_tv_ratio)
    TextView tvRatio;
    @BindView(R.id.promote_tv_valid_members)
    TextView tvValidMembers;
    @BindView(R.id.promote_tv_withdrawable)
    TextView tvWithdrawable;
    @BindView(R.id.promote_recycler)
    RecyclerView recyclerView;

    private BaseRecyclerViewAdapter<FreeTeamBean.TeamUsersBean> adapter;
    /** 团队列表类型：0=全部 1=在线 */
    private int currentType = 0;
    /**
     * Backing list handed to the adapter; the switch listener clears it in place and notifies the
     * adapter before reloading.
     */
    private final ArrayList<FreeTeamBean.TeamUsersBean> beans = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, QuantPromoteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quant_promote;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        initSwitch();
        initRecycler();
        customNavBar.setMidTitle("我的推广");
    }

    private void initSwitch() {
        currentType = SpUtil.getFreeFriendListType();
        // setChecked runs before the listener is attached, so restoring the saved type does not
        // trigger a clear and reload.
        switchOnline.setChecked(currentType == 1);
        updateStatusText(currentType);
        switchOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            currentType = isChecked ? 1 : 0;
            updateStatusText(currentType);
            SpUtil.setFreeFriendListType(currentType);
            beans.clear();
            // Guarded because the adapter is created later, in initRecycler; clearing and
            // notifying before the reload keeps rows of the old type off screen while the new page
            // loads.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            loadTeamList();
        });
    }

    private void updateStatusText(int type) {
        if (tvStatus != null) {
            tvStatus.setText(type == 1 ? "在线" : "全部");
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerViewAdapter<>(this, beans, new BaseRecyclerViewAdapter.Delegate<FreeTeamBean.TeamUsersBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new FreeFriendItem(QuantPromoteActivity.this, true);
            }

            @Override
            public void bindViewData(int position, FreeTeamBean.TeamUsersBean item, View itemView) {
                // Hides the divider on the last row only: with 3 members, positions 0 and 1 get a
                // divider and position 2 does not. The second flag passed to setData is true only
                // in all-members mode.
                boolean showDivider = position < beans.size() - 1;
                ((FreeFriendItem) itemView).setData(item, currentType == 0, true, showDivider);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The summary and the team list load independently, and each returns early when there is
        // no stored login.
        loadSummary();
        page = 1;
        loadTeamList();
    }

    private void loadSummary() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/commission/summary", new OKHttpManager.ResultCallback<BaseBean<CommissionSummaryBean>>() {
            @Override
            public void onError(int code, String msg, String data) {
                ToastUtil.toastShortCenter(QuantPromoteActivity.this, TextUtils.isEmpty(data) ? "获取佣金汇总失败" : data);
            }

            @Override
            public void onResponse(BaseBean<CommissionSummaryBean> baseBean) {
                // Reads getEffectiveData rather than getData; when that yields null, the labels
                // keep their previous text.
                CommissionSummaryBean s = baseBean != null ? baseBean.getEffectiveData() : null;
                if (s != null) {
                    tvBanner.setText("累计返佣收益 ¥" + BillingAmounts.formatSix(s.getVested()));
                    // Turns a fractional ratio into a whole percent: 0.125 becomes 12.5 after the
                    // point moves two places, and intValue drops the fraction, so 12% is shown.
                    tvRatio.setText(BigDecimal.valueOf(s.getRatio()).movePointRight(2).intValue() + "%");
                    tvWithdrawable.setText(BillingAmounts.formatSix(s.getWithdrawable()));
                    tvValidMembers.setText(String.valueOf(s.getRefereesRunning()));
                }
            }
        }, this, true);
    }

    private void loadTeamList() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        // Cleared first so keys from an earlier request are not sent again.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        params.put("type", currentType);
        // Records the type this request is for; onResponse compares it with currentType and
        // ignores the result if the switch changed while the request was in flight.
        final int requestType = currentType;
        params.put("pageId", page);
        params.put("pageSize", 50);
        OKHttpManager.postAsynRequest(URLConstant.miningTeam, params, new OKHttpManager.ResultCallback<BaseBean<FreeTeamBean>>() {
            @Override
            public void onError(int code, String msg, String data) {
                // Error code 6008 empties the stored login, so later summary and team loads return
                // early until a login is stored again; other errors are ignored here.
                if (code == 6008) {
                    SpUtil.setFreeLogin("");
                }
            }

            @Override
            public void onResponse(BaseBean<FreeTeamBean> baseBean) {
                if (baseBean == null || baseBean.getData() == null || requestType != currentType) {
                    return;
                }
                FreeTeamBean freeTeamBean = baseBean.getData();
                // The total member count is shown even when the response carries no user list.
                tvTotalMembers.setText(String.valueOf(freeTeamBean.getTeamNumbersAll()));
                if (freeTeamBean.getTeamUsers() != null) {
                    adapter.addList(freeTeamBean.getTeamUsers(), page);
                }
            }
        }, this);
    }

    @OnClick({R.id.promote_btn_withdraw, R.id.promote_btn_earn, R.id.promote_btn_rules})
    public void onViewClicked(View view) {
        // Each case is one of the three ids bound for clicks; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.promote_btn_withdraw:
                CommissionWithdrawActivity.start(this);
                break;
            case R.id.promote_btn_earn: {
                FreeShareActivity.start(this);
                break;
            }
            case R.id.promote_btn_rules: {
                AffiliateCommissionActivity.start(this);
                break;
            }
        }
    }
}
