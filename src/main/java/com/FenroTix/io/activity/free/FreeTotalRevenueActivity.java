/*
 * Shows the total income and the team, personal and combined speeds from a FreeIncome passed in as
 * a JSON extra. Links lead to the team and share screens. The activity listens on the EventBus
 * from initView until onDestroy. Each event whose message is "freeTimer" replaces the total with a
 * live estimate from getVol. getVol adds the income earned since the last sign-in to the stored
 * total, so loadData must have parsed data before the first such event.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.JsonUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeTotalRevenueActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_total)
  TextView mTvTotal;
  @BindView(R.id.tv_velocity_total)
  TextView mTvVelocityTotal;
  @BindView(R.id.tv_team)
  TextView mTvTeam;
  @BindView(R.id.tv_velocity_team)
  TextView mTvVelocityTeam;
  @BindView(R.id.tv_share)
  TextView mTvShare;
  @BindView(R.id.tv_velocity_user)
  TextView mTvVelocityUser;
  @BindView(R.id.rl_toolbar)
  RelativeLayout mRlToolbar;

  private FreeIncome data;

  public FreeTotalRevenueActivity() {
  }

  /**
   * The FreeIncome is passed as a JSON string under "data" and parsed back in loadData.
   */
  public static void start(Context from, String data) {
    Intent intent = new Intent(from, FreeTotalRevenueActivity.class);
    intent.putExtra("data", data);
    from.startActivity(intent);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Registering here and unregistering in onDestroy bounds the window in which changeData can be
    // called.
    EventBus.getDefault().register(this);
    setStatusColor(getColor(R.color.colorPrimaryDark));
    setAndroidNativeLightStatusBar(getActivity(), false);
  }

  @Override
  protected void loadData() {
    // The lines after this assume the parse produced an object. The parsed object is kept in data
    // for getVol.
    data = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), FreeIncome.class);
    mTvVelocityTeam.setText("+" + data.getTeamSpeed());
    mTvVelocityUser.setText("+" + data.getBaseSpeed());
    // The combined speed is the sum of the two. For example, base 2 and team 3 show "+5".
    mTvVelocityTotal.setText("+" + (data.getBaseSpeed() + data.getTeamSpeed()));
    // The current time is in whole seconds, matching the sign times the FreeIncome holds.
    int nowTime = (int) (System.currentTimeMillis() / 1000);
    // The stored income is shown only when the sign end time is at or before now. Otherwise
    // mTvTotal is left to the freeTimer updates.
    if (data.getOwnerLastSignEndTime() <= nowTime) {
      mTvTotal.setText(new BigDecimal("" + data.getIncomeAll()).toPlainString());
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_team, R.id.tv_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_team:
        FreeTeamActivity.start(getActivity());
        break;
      case R.id.tv_share:
        FreeShareActivity.start(getActivity());
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeData(Event event) {
    // Case is ignored when comparing the message. Events with any other message leave the total
    // unchanged.
    if (event.getMessgae().equalsIgnoreCase("freeTimer")) {
      mTvTotal.setText(getVol());
    }
  }

  // Total income plus what has accrued since the last sign-in at the combined hourly speed
  public String getVol() {
    // Reads data, so this must not run before loadData has set it.
    int startTime = data.getLastSignTime();
    int teamSpeed = data.getTeamSpeed();
    String profit = "" + data.getIncomeAll();
    // Elapsed seconds times the speed per second. Example: signed at 1000 with now at 4600 gives
    // 3600 s; speeds 5 + 1 give 6/3600 per second, so about 6 is added to incomeAll.
    String s = BigDecimalUtils.multipliy(BigDecimalUtils.subtract("" + System.currentTimeMillis() / 1000, "" + startTime), BigDecimalUtils.division("" + (teamSpeed + data.getBaseSpeed()), "3600"));
    String total = BigDecimalUtils.add(profit, s);
    total = BigDecimalUtils.toNumber3(total);

    return total;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_free_total_revenue;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy so that no further events are delivered to this destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }
}
