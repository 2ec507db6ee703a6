/*
 * Startup guide screen that shows a banner countdown and then opens MainActivity. onCreate asks
 * for the two storage permissions, once at once and once after one second, and starts four async
 * requests whose results loadData writes to SpUtil. initData builds the banner from the banner
 * JSON SpUtil already holds, and startTimerTask counts down from it. The fields count,
 * countDownTimer and data are shared by initData, the timer, the lifecycle callbacks and the
 * network callbacks. onCreate also starts SwapService, and FloatingService when SpUtil says the
 * floating window is on.
 */
package com.FenroTix.io.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DefaultTokenBean;
import com.FenroTix.io.entity.InitBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.PermissionHelper;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.FloatingService;
import com.FenroTix.io.widget.OnePixelReceiver;
import com.FenroTix.io.widget.SwapService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.banner_index)
    Banner mBanner;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Request body shared by the first three requests in loadData, which get type 1; it is then
     * cleared for the fourth.
     */
    private HashMap<String, Object> params = new HashMap<>();
    /**
     * Null whenever no countdown is running; startTimerTask only creates a timer while this is
     * null.
     */
    private CountDownTimer countDownTimer = null;
    private ArrayList<BannerBean> data = new ArrayList<>();
    // 计数
    private int count = 3;

    /**
     * Image addresses of the current banner list, rebuilt by each initBanner call.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private String appKey = "YOUR_APP_KEY";
    private String APISecret = "YOUR_API_SECRET";

    /**
     * The permissions passed to PermissionHelper by requestPermission.
     */
    private String[] mustPer = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private PermissionHelper permissionHelper = new PermissionHelper(this);



    private PowerManager.WakeLock wakeLock;//锁屏唤醒
    private OnePixelReceiver mOnepxReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        requestPermission();

        // Only starts the requests; initData below does not wait for them and reads whatever
        // banner JSON is already cached.
        loadData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermission();
            }
        },1000);
        initData();
        startSwapService();
        if (SpUtil.getFloatOpen()){
            startFloatingService();
        }
        // From API 21 the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {//设置状态栏全透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private void initData() {
        // A missing or empty cache gives a null or empty list, which is replaced by an empty list.
        String banner = SpUtil.getBanner();
        Type type = new TypeToken<List<BannerBean>>() {}.getType();
        ArrayList<BannerBean> o = new Gson().fromJson(banner, type);
        if (o == null || o.size() == 0){
            o = new ArrayList<>();
        }
        data = o;
        if (o != null && o.size() > 0) {
            // The cached order is reversed when the current millisecond count is odd, so about
            // half of the launches show the banners in reverse.
            if (System.currentTimeMillis() % 2 == 1) {
                Collections.reverse(data);
            }
            // Three seconds per banner: two banners give count 6 and a six-second timer.
            count = data.size()*3;
            initBanner(data);
            startTimerTask();
            mTvCountdown.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            // With no banner, a user who already has a chain list goes straight to MainActivity;
            // otherwise the countdown and tip are hidden.
            if (WalletDaoUtils.getChainList() != null && WalletDaoUtils.getChainList().size() > 0){
                MainActivity.start(GuideActivity.this);
                finish();
            } else {
                mTvCountdown.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Length comes from the remaining count, so a timer rebuilt in onResume continues where
     * onPause stopped it. Because onResume always calls this, a timer also runs when initData
     * found no banner, with count still at its start value of 3.
     */
    private void startTimerTask() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(count*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The countdown becomes a skip button only from the tick that shows 3 onward.
                    if (count == 3){
                        mTvCountdown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MainActivity.start(GuideActivity.this);
                                finish();
                            }
                        });
                    }
                    // For count 6 the text reads as the bare number for 6, 5 and 4, and gets the
                    // close label appended from 3 down.
                    if (count <= 3){
                        mTvCountdown.setText(getResources().getString(R.string.tv_count_down)+" " + count + " " + getResources().getString(R.string.tv_close));
                    } else {
                        mTvCountdown.setText(getResources().getString(R.string.tv_count_down)+" " + count );
                    }
                    // Decremented after display, so count always holds the number the next tick
                    // will show.
                    count--;
                }

                @Override
                public void onFinish() {
                    // Reached when the time runs out; the screen is replaced by MainActivity.
                    MainActivity.start(GuideActivity.this);
                    finish();
                }
            }.start();
        }
    }

    protected void loadData() {
        params.put("type" , 1);
        // Fetches the banner list for the next launch; the banner on screen comes from the cache
        // read in initData.
        OKHttpManager.postAsynRequest(URLConstant.getBanner, params, new OKHttpManager.ResultCallback<BaseListBean<BannerBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                // A new empty list replaces the field, so the banner already bound keeps its list.
                // The stored banner cache becomes an empty list.
                data = new ArrayList<>();
                SpUtil.setBanner(JsonUtils.listToJson(data));
            }

            @Override
            public void onResponse(BaseListBean<BannerBean> response) {

                if (data == null && data.size() == 0){
                    MainActivity.start(GuideActivity.this);
                    finish();
                }
                else {startTimerTask();}

                // Replacing the field does not change the banner on screen, whose adapter and
                // click listener hold the list passed to initBanner.
                data = response.getData();
                SpUtil.setBanner(JsonUtils.listToJson(data));

            }
        }, this);

        // Caches the init data for other screens as JSON.
        OKHttpManager.postAsynRequest(URLConstant.initPairs, params, new OKHttpManager.ResultCallback<BaseBean<InitBean>>() {


            @Override
            public void onResponse(BaseBean<InitBean> response) {
                SpUtil.setIndexData(JsonUtils.objectToJson(response.getData()));
            }

            @Override
            public void onError(int code, String result, String message) {

            }

        }, this);
        // Caches the chain list with its first entry marked selected; an empty or null list leaves
        // the old cache in place.
        OKHttpManager.postAsynRequest(URLConstant.getConfigs, params, new OKHttpManager.ResultCallback<BaseListBean<ChainBean>>() {


            @Override
            public void onResponse(BaseListBean<ChainBean> response) {
                ArrayList<ChainBean> list = response.getData();
                if (list == null || list.size() <= 0) return;
                ChainBean bean = list.get(0);
                bean.setSelected(true);
                for (int i = 1; i < list.size(); i++) {
                    list.get(i).getValue();
                }

                SpUtil.setChainList(JsonUtils.listToJson(list));
            }

            @Override
            public void onError(int code, String result, String message) {

            }
        }, this);
        // Clearing here means homeDefaults is sent with an empty map.
        params.clear();
        OKHttpManager.postAsynRequest(URLConstant.homeDefaults, params, new OKHttpManager.ResultCallback<BaseListBean<DefaultTokenBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.e("TAG", "onError: "+result );
            }

            @Override
            public void onResponse(BaseListBean<DefaultTokenBean> response) {
                // The default token cache is only overwritten by a non-empty list.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    SpUtil.setDefaultList(JsonUtils.listToJson(response.getData()));
                }
            }
        },this);
    }

    /**
     * The parameter shadows the field, so the adapter and click listener below keep this list even
     * after the field is reassigned.
     */
    private void initBanner(ArrayList<BannerBean> data) {
        bannerUrls.clear();
        if (data == null || data.size() == 0){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            bannerUrls.add(data.get(i).getBannerImageUrl());
        }

        if (mBanner == null) return;

            if (data == null || data.size() == 0) return;
            // Images are looked up by position in the list, not through the imageUrl argument; the
            // position check keeps a position beyond the list from throwing.
            mBanner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {

                @Override
                public void onBindView(BannerImageHolder holder, String imageUrl, int position, int size) {
                    // This is just an image address and needs to be loaded using other image loading frameworks
                    if (data.size() <= position) {
                        return;
                    }
                    if (!TextUtils.isEmpty(data.get(position).getBannerImageUrl())) {
                        Picasso.get()
                                .load(data.get(position).getBannerImageUrl())
                                .fit()
                                .into(holder.imageView);
                    }

                }
            }).setIndicator(new CircleIndicator(this))
                    .setLoopTime(3500);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data_click, int position) {
                    if (data.size()<=position){
                        return;
                    }
                    if (TextUtils.isEmpty(data.get(position).getBannerUrl())) {
                        return;
                    }
                    // MainActivity is started before the browser chooser, so it is underneath when
                    // the browser is left, and this screen finishes.
                    MainActivity.start(GuideActivity.this);
                    openBrowser(data.get(position).getBannerUrl());
                    finish();
                }


            });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping and nulling the timer here lets onResume rebuild it with the count left, e.g. 4
        // seconds if paused at 4.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimerTask();
    }

    /**
     * Shows a chooser rather than sending the VIEW intent straight to a default app.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void startFloatingService() {
        if (FloatingService.isStarted) {
            return;
        }
        // Without the overlay permission nothing is started and no prompt is shown.
        if (Settings.canDrawOverlays(this)) {
            startService(new Intent(AppApplication.getInstance(), FloatingService.class));
        }
    }
    /**
     * Starts only when the static flag is off, a chain list exists and no running service has this
     * class name. From Android Q it uses a foreground-service start; any exception thrown while
     * starting is caught and ignored.
     */
    public void startSwapService() {
        if (SwapService.isStarted) {
            return;
        }
        if (WalletDaoUtils.getChainList() == null || WalletDaoUtils.getChainList().size() == 0)
            return;
        if (isServiceExisted("com.FenroTix.io.widget.SwapService")) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                ContextCompat.startForegroundService(AppApplication.getInstance(), new Intent(this, SwapService.class));
            }else {
                startService(new Intent(this, SwapService.class));
            }
        } catch (Exception e) {
        }

    }
    /**
     * Compares the exact class name against every entry that getRunningServices returns.
     */
    public boolean isServiceExisted(String className) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
    private void requestPermission() {
        // On denial the helper warns and asks again; the cancel button of that dialog finishes
        // this screen.
        permissionHelper.requestPermissions(this,new PermissionHelper.PermissionListener(){

            @Override
            public void doAfterGrand(String... permission) {
                Log.e("权限管理:","ok"+permission.toString());

                // 申请的权限全部允许
            }

            @Override
            public void doAfterDenied(String... permission) {
                Log.e("权限管理:","执行了 ");
                // 拒绝授权做的处理，一般会弹出提示框

                permissionHelper.againWarnRequestPermission(GuideActivity.this,permission);

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("权限管理:","onClick:取消授权 ");
                finish();
            }
        }, mustPer);
    }

    // 收集未授予的权限，交给 PermissionHelper 处理
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e("权限管理:","执行1");
        Log.e("权限管理:","grantResults le:"+grantResults.length);
        // Keeps only the names whose result is not PERMISSION_GRANTED: results [0, -1] for write
        // and read give a list holding only the read permission.
        ArrayList<String> permissions2= new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                permissions2.add(permissions[i]);
                Log.e("权限管理:", "onRequestPermissionsResult: " + permissions[i]+"  grantResults:"+grantResults[i]);
            }
        }
        Log.e("权限管理:","执行2");
        Log.e("权限管理:","执行3");
        if (permissionHelper != null) {
            permissionHelper.handleRequestPermissionsResult(requestCode, permissions2.toArray(new String[permissions2.size()]), grantResults);
        }
    }
}
