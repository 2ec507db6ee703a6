/*
 * Manages the floating window setting and a kept list of floating entries. The switch saves its
 * state through SpUtil and starts or stops FloatingService; a start is skipped when the service
 * flag or a matching running service shows it is up, or when overlay permission is missing.
 * loadData reads the list from SpUtil as JSON, appends the entry passed through start() unless the
 * activity is being recreated, and calls addView. addView saves the list before building one row
 * per entry, and each row's remove and move-to-top callbacks change floatList and call addView
 * again, so the saved JSON and the rows stay in step.
 */
package com.FenroTix.io.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.FloatBean;
import com.FenroTix.io.itemBean.FloatSettingItemBean;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.FloatingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FloatingSettingActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.switch2)
    SwitchCompat mSwitch2;
    @BindView(R.id.rl_floating)
    RelativeLayout mRlFloating;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;

    /**
     * data is a JSON string that loadData parses as a FloatBean and appends when the result is not
     * null.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, FloatingSettingActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private WindowManager windowManager;

    private ArrayList<FloatBean> floatList;

    /**
     * True when the activity is recreated from saved state; the passed entry was already saved on
     * first creation, so it is not appended twice.
     */
    private boolean restored;

    @Override
    protected void initView(Bundle savedInstanceState) {
        restored = savedInstanceState != null;
        mSwitch2.setChecked(SpUtil.getFloatOpen());
        mSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saved before starting or stopping, so the stored setting follows the switch even
                // when the start is skipped.
                SpUtil.setFloatOpen(b);
                if (b) {
                    startFloatingService();
                } else {
                    stopService(new Intent(AppApplication.getInstance(), FloatingService.class));
                }
            }
        });
        // The left button of the nav bar closes the screen.
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        String floatList = SpUtil.getFloatList();
        // TypeToken carries the generic List<FloatBean> type, which a plain class literal cannot
        // express to Gson.
        Type type = new TypeToken<List<FloatBean>>() {
        }.getType();
        // Gson returns null for null or empty JSON, so floatList may be null here; both the append
        // step and addView allow for that.
        this.floatList = new Gson().fromJson(floatList, type);
        // The pair start() passes is added to the kept list.
        FloatBean added = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), FloatBean.class);
        if (added != null && !restored) {
            if (this.floatList == null) this.floatList = new ArrayList<>();
            this.floatList.add(added);
        }
        addView();
    }

    private void addView() {
        // Saving comes before the empty check, so an emptied list is also written back.
        String s = JsonUtils.listToJson(floatList);
        SpUtil.setFloatList(s);
        // Rows are rebuilt from scratch on every call, so no row keeps a stale position after a
        // remove or a move.
        mLlList.removeAllViews();
        if (floatList == null || floatList.size() == 0) {
            return;
        }
        for (int i = 0; i < floatList.size(); i++) {
            FloatBean item = floatList.get(i);
            FloatSettingItemBean bean = new FloatSettingItemBean(getActivity());
            bean.setData(item);
            bean.setCallBack(new FloatSettingItemBean.CallBack() {
                @Override
                public void removeItem(FloatBean floatBean) {
                    // Removes by equality, then rebuilds and saves through addView.
                    floatList.remove(floatBean);
                    addView();
                }

                @Override
                public void toTop(FloatBean floatBean) {
                    // Moves the entry to index 0, then rebuilds and saves, so the new order is
                    // kept.
                    floatList.remove(floatBean);
                    floatList.add(0, floatBean);
                    addView();
                }
            });
            mLlList.addView(bean);
        }
    }

    public void startFloatingService() {
        // The static isStarted flag is checked first, before the running-service lookup.
        if (FloatingService.isStarted) {
            return;
        }
        if (isServiceExisted("悬浮窗")) {
            return;
        }
        //如果已经开启了悬浮窗权限
        if (Settings.canDrawOverlays(this)) {
            startService(new Intent(AppApplication.getInstance(), FloatingService.class));
        }
    }


    /**
     * 用来判断服务是否运行.
     *
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public boolean isServiceExisted(String className) {
        // Walks every running service the system reports, with Integer.MAX_VALUE as the limit, and
        // compares each full class name exactly; it returns false when none matches. On newer
        // Android versions, this list covers only the app's own services.
        ActivityManager activityManager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_floating_setting;
    }
}
