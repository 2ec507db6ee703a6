/*
 * Shows the team for the stored free-login token: team speed, member counts, a formula line and a
 * list of team members, with buttons to the friend and share screens. BaseActivity's hooks drive
 * it. initView styles the status bar and builds the list, then loadData goes through getData to
 * getInfo. getInfo posts the token with paging values to the team endpoint. On success it fills
 * the header views and passes the members to the adapter; on success or error it calls
 * finishRefresh. No request is made when no token is stored.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.free.FreeTeamBean;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.FreeFriendItem;
import com.FenroTix.io.widget.pop.PopFreeUserInfo;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class FreeTeamActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_velocity_teamNow)
    TextView mTvVelocityTeamNow;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.rl_tv)
    RelativeLayout mRlTv;
    @BindView(R.id.tv_total_share)
    TextView mTvTotalShare;
    @BindView(R.id.tv_total_online)
    TextView mTvTotalOnline;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_template)
    TextView mTvTemplate;
    @BindView(R.id.rl_card)
    LinearLayout mRlCard;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_share)
    TextView mBtnShare;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * List adapter over beans. Rows reach it only through addList in getInfo.
     */
    private BaseRecyclerViewAdapter<FreeTeamBean.TeamUsersBean> adapter;
    /**
     * Takes six values in order: team count, rate as a percentage, the literal "%x", base speed,
     * the product, and the hour label. The "x", "=" and "(FAN/" text lies between them.
     */
    private final String CALCULATE_TEMPLATE = "%sx%s%s%s=%s(FAN/%s)";
    private final String CALCULATE_NEW_TEMPLATE = "%sx%s%s%s=%s(FAN/%s)";

    private ArrayList<FreeTeamBean.TeamUsersBean> beans = new ArrayList<>();
    /**
     * Holds the data from the last successful response. It is not reset on error.
     */
    private FreeTeamBean datas;
    private PopFreeUserInfo popFreeUserInfo;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_free_team;
  }

  public static void start(Context from) {
    Intent intent = new Intent(from, FreeTeamActivity.class);
    from.startActivity(intent);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setStatusColor(getColor(R.color.colorPrimaryDark));
    setAndroidNativeLightStatusBar(getActivity(), false);
    initRecycler();
    initThumb();
  }

  private void initRecycler() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Each row is a new FreeFriendItem, and bindViewData fills it with setData(data, false).
    adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<FreeTeamBean.TeamUsersBean>() {
      @Override
      public View buildView(ViewGroup parent, int viewType) {
        return new FreeFriendItem(FreeTeamActivity.this.getActivity());
      }

      @Override
      public void bindViewData(int position, FreeTeamBean.TeamUsersBean data, View view) {
        ((FreeFriendItem) view).setData(data, false);
      }

    });
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    getData();
  }

  /**
   * Single path to the network request: both loadData and any direct getData call end in getInfo.
   */
  @Override
  protected void getData() {
    getInfo();
  }

  /**
   * Wired through FreeTeamActivity_ViewBinding to the back, friend and share views. Any other id
   * falls through the switch and does nothing.
   */
  @OnClick({R.id.iv_back, R.id.tv_friend, R.id.btn_share})

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_friend:
        FreeFriendActivity.start(getActivity());
        break;
      case R.id.btn_share:
        FreeShareActivity.start(getActivity());
        break;
    }
  }

  private void getInfo() {
    // With no stored token the method returns before the request, so finishRefresh is not called
    // and the views keep what they showed.
    if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
      return;
    }
    // params and page come from BaseActivity. Clearing first removes keys from any earlier use of
    // the shared map.
    params.clear();
    params.put("token", SpUtil.getFreeLogin());
    params.put("pageId", page);
    params.put("pageSize", 50);
    OKHttpManager.postAsynRequest(URLConstant.miningTeam, params, new OKHttpManager.ResultCallback<BaseBean<FreeTeamBean>>() {
      @Override
      public void onError(int errorCode, String msg, String info) {
        // Errors only call finishRefresh; the header and list keep their previous contents.
        finishRefresh();
      }

      @Override
      public void onResponse(BaseBean<FreeTeamBean> response) {
        finishRefresh();
        // A missing body or missing data leaves the views untouched, apart from finishRefresh
        // above.
        if (response != null && response.getData() != null) {
          datas = response.getData();
          mTvVelocityTeamNow.setText("+" + datas.getTeamSpeed());
          // The current page is passed along with the members so the adapter can place them for
          // that page.
          adapter.addList(datas.getTeamUsers(), page);
          mTvTotalShare.setText("" + datas.getTeamNumbersAll());
          // The online figure is teamNumbers plus teamNumbersLevelOne. For example, 4 and 2 show
          // 6.
          int num = datas.getTeamNumbers() + datas.getTeamNumbersLevelOne();
          mTvTotalOnline.setText("" + num);
          // Example: team count 3, rate 0.1 and base speed 2 give "3x10.0%x2=" followed by the
          // multipliy result of "3", "0.1" and "2", then "(FAN/" plus the hour string and ")". The
          // rate is multiplied by 100.0 only for display; the product uses the raw rate.
          String totalFormat = String.format(CALCULATE_TEMPLATE, datas.getTeamNumbers(), datas.getTeamRate() * 100.0, "%x", datas.getBaseSpeed(), BigDecimalUtils.multipliy("" + datas.getTeamNumbers(), "" + datas.getTeamRate(), "" + datas.getBaseSpeed()), getResources().getString(R.string.hour));
          mTvTemplate.setText(totalFormat);
        }
      }
    }, FreeTeamActivity.this);
  }

  /**
   * Builds a new popup for each call and points popFreeUserInfo at it. isDestroyOnDismiss(true)
   * tells XPopup to destroy it on dismiss.
   */
  private void showPop(FreeUserInfo user) {
    popFreeUserInfo = new PopFreeUserInfo(getActivity());
    popFreeUserInfo.setData(user);
    new XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
            .asCustom(popFreeUserInfo)
            .show();
  }

  private void initThumb() {

  }

}
