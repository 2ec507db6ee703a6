/*
 * Starts the whole process from the Application subclass. The constructor loads a native library.
 * onCreate then sets up a web-view engine, a file downloader, a local SQLite-backed DAO session, a
 * shared thread pool, analytics and push, patch checking, network monitors and an ad SDK, and
 * schedules a WebSocket connect for a stored login token. Other code reaches the static instance,
 * the static thread pool and the public counters through getInstance and getters. One of the two
 * registered activity lifecycle callbacks counts started activities to detect a return to the
 * foreground and re-checks the socket then.
 */
package com.FenroTix.io.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.R;
import com.FenroTix.io.callback.AdapterFullScreenCallback;
import com.FenroTix.io.entity.DaoMaster;
import com.FenroTix.io.entity.DaoSession;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.netchange.NetWorkMonitorManager;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.push.PushConstants;
import com.FenroTix.io.push.PushHelper;
import com.FenroTix.io.receiver.NetworkChangeReceiver;
import com.FenroTix.io.utils.CrashHandler;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LanguageUtils;
import com.FenroTix.io.utils.LogUtil;
import com.FenroTix.io.utils.NetworkUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.db.MyOpenHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;
import com.zy.devicelibrary.UtilsApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppApplication extends Application {

    /**
     * The core pool gets three threads per available processor plus two. With 4 processors that is
     * 14, and initThread allows up to 16 threads in all.
     */
    private static final int count = Runtime.getRuntime().availableProcessors() * 3 + 2;

    public static ThreadPoolExecutor threadPoolExecutor;

    public static String currentUserNick = "";

    public String dappURL = "";

    public String UM_DEVICE="Unknown";
    public String UM_UUID="Unknown";
    private static final String TAG = "AppApplication";

    /**
     * This is assigned in onCreate only after initX5 and initDownloader have run, so getInstance
     * returns null to anything those calls reach.
     */
    private static AppApplication instance;

    /**
     * This runs before attachBaseContext and onCreate. If the native library cannot be loaded,
     * System.loadLibrary throws UnsatisfiedLinkError and the application object is never created.
     */
    public AppApplication() {
        System.loadLibrary("TrustWalletCore");
    }

    @Override
    public void onCreate() {
        // This callback is registered before any SDK init, so it sees every activity the process
        // creates, including the named ad activity.
        registerActivityLifecycleCallbacks(new AdapterFullScreenCallback().addAdapterActivity("com.kwad.sdk.api.proxy.app.KsRewardVideoActivity"));
        UtilsApp.init(this);

        initX5();
        initDownloader();

        super.onCreate();
        instance = this;
        initDB();
        initThread();
        initUM();
        initUmengSDK();
        LanguageUtils.getInstance().saveSystemCurrentLanguage(this);
        initHotFix();
        closeAndroidPDialog();
        NetWorkMonitorManager.getInstance().init(this);
        NetworkChangeReceiver.register(this);
        try {
            // Raises the per-window cursor buffer to 20 * 1024 * 1024 = 20,971,520 bytes by
            // writing the private static field. If the field is missing or inaccessible on this OS
            // build, the exception is swallowed and the platform default stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 20 * 1024 * 1024);
        }catch (Exception e){

        }
        NetworkUtils.getNetworkState(this);

        // 广告开关不为2时才初始化广告SDK
        if (SpUtil.getADShowTag()!=2){
            initAD_SDK();
        }
        
        // 初始化WebSocket连接
        initWebSocket();
        
        // 应用级生命周期监听：只在进入前台时兜底检查 WebSocket。
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {
                // foregroundCount counts activities that are started and not yet stopped, so only
                // the move from 0 to 1 triggers the check. Switching between two activities keeps
                // the count above zero.
                foregroundCount++;
                if (foregroundCount == 1) {
                    // 第一个可见 Activity 启动，说明应用回到前台
                    isAppInForeground = true;
                    Log.d("AppApplication", "App came to foreground, checking WebSocket connection");
                    checkAndReconnectWebSocket();
                }
            }
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {
                // This pairs with the increment in onActivityStarted. Reaching 0 only flips the
                // flag and logs; no socket action is taken on going to the background.
                foregroundCount--;
                if (foregroundCount == 0) {
                    // 没有可见 Activity 了，应用进入后台
                    isAppInForeground = false;
                    Log.d("AppApplication", "App went to background");
                }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
    
    /**
     * 检查并重新连接WebSocket（如果未连接）
     */
    private void checkAndReconnectWebSocket() {
        // 延迟500ms后再检查
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The token is read inside the delayed task, so a login or logout during the 500 ms
            // wait is taken into account. An empty token skips the check.
            String token = SpUtil.getFreeLogin();
            if (!TextUtils.isEmpty(token)) {
                WsManager.getInstance().checkAndReconnectIfNeeded(token);
            }
        }, 500);
    }
    
    // 标记应用是否在前台
    private boolean isAppInForeground = false;
    
    /**
     * 已登录时延迟1秒建立WebSocket连接
     */
    private void initWebSocket() {
        // The task is posted to the main looper with a 1000 ms delay, so onCreate returns without
        // waiting. The first onActivityStarted can also schedule checkAndReconnectWebSocket at 500
        // ms, so both paths may run at startup.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String token = com.FenroTix.io.utils.SpUtil.getFreeLogin();
            if (!TextUtils.isEmpty(token)) {
                // 已登录用户：启用自动重连并连接
                Log.d("AppApplication", "User logged in, initializing WebSocket connection");
                WsManager.getInstance().enableReconnect();
                WsManager.getInstance().connect(token);
            } else {
                Log.d("AppApplication", "User not logged in, skip WebSocket initialization");
            }
        }, 1000);
    }

    private void initAD_SDK(){
        try {

            // 延迟初始化，通过onStartSuccess/onStartFailed回调得到初始化状态
            String userId = "YOUR_ZJ_USER_ID";
            ZJConfig config = new ZJConfig.Builder("YOUR_ZJ_APP_ID")
                    .userId(userId)
                    .build();
            // initWithoutStart only configures the SDK. start then reports the outcome
            // asynchronously to a listener that only logs. Any exception thrown synchronously here
            // is caught and ignored, and the app runs on without ads.
            ZjSdk.initWithoutStart(this, config);
            ZjSdk.start(new ZjSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    Log.e("AppApplication", "广告初始化:成功 ");
                }
                @Override
                public void onStartFailed(int code, String message) {
                    Log.e("AppApplication", "广告初始化:失败 " + message);
                }
            });
        }catch (Exception e){

        }
    }

    private static final int AUTO_HOTFIX_DAILY_LIMIT = 2;
    private static final String HOTFIX_LOG_TAG = "测试下载log";
    /**
     * The field is volatile because setManualHotFixUiActive writes it while the patch-load
     * listener reads it. While it is true, the automatic restart toast is suppressed.
     */
    private static volatile boolean sManualHotFixUiActive = false;

    public static void setManualHotFixUiActive(boolean active) {
        sManualHotFixUiActive = active;
    }
    private void initHotFix() {
        // The listener is registered before any queryAndLoadNewPatch call below, so it is already
        // in place when those queries report results.
        registerAutoHotFixRestartTip();
        // The stored Event keeps the date key of the last check in messgae and the number of
        // automatic checks on that key in position.
        Event event = SpUtil.getSophixData();
        String s;
        // On O and later the key is a full yyyy-MM-dd date. Below O it is only the day of month,
        // such as "7", so the 7th of two different months compares equal when no launch happens in
        // between.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            s = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        } else {
            s = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        // Trace: with no record, the code queries and stores (key, 1). A second launch on the same
        // key has p = 1 < 2, so it queries and stores 2. A third launch has p = 2, so it skips the
        // query. The first launch on a new key queries and resets the count to 1. The result is at
        // most two automatic queries per key.
        if (event==null || TextUtils.isEmpty(event.getMessgae())){
            SophixManager.getInstance().queryAndLoadNewPatch();
            Event newEvent = new Event(s,1);
            Log.e(HOTFIX_LOG_TAG, "initHotFix: "+ JsonUtils.objectToJson(newEvent));
            SpUtil.setSophixData(JsonUtils.objectToJson(newEvent));
        } else {
            int p = event.getPosition();
            if (!event.getMessgae().equals(s)) {
                SophixManager.getInstance().queryAndLoadNewPatch();
                event.setMessgae(s);
                event.setPosition(1);
                Log.e(HOTFIX_LOG_TAG, "initHotFix: "+JsonUtils.objectToJson(event));
                SpUtil.setSophixData(JsonUtils.objectToJson(event));
            } else {
                if (p < AUTO_HOTFIX_DAILY_LIMIT) {
                    SophixManager.getInstance().queryAndLoadNewPatch();
                    event.setPosition(p + 1);
                    Log.e(HOTFIX_LOG_TAG, "initHotFix: "+JsonUtils.objectToJson(event));
                    SpUtil.setSophixData(JsonUtils.objectToJson(event));
                } else {
                    Log.i(HOTFIX_LOG_TAG, "initHotFix: auto-check limit reached for " + s);
                }
            }
        }
    }

    private void registerAutoHotFixRestartTip() {
        SophixStubApplication.addPatchLoadListener(new SophixStubApplication.SimplePatchLoadListener() {
            @Override
            public void onLoad(int mode, int code, String info, int valueCode) {
                // 只在补丁已就绪、需要重启生效时提示
                if (code != 12) {
                    return;
                }
                if (sManualHotFixUiActive) {
                    return;
                }
                Log.i(HOTFIX_LOG_TAG, "auto hotfix ready, toast restart tip mode=" + mode + " info=" + info + " version=" + valueCode);
                // The toast is posted to the main looper so it is shown on the main thread
                // whichever thread calls onLoad. Any Throwable from the toast is caught and logged
                // so it never propagates back into the listener.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUtil.toastLongCenter(AppApplication.this, getString(R.string.hotfix_restart_tip));
                        } catch (Throwable e) {
                            Log.e(HOTFIX_LOG_TAG, "auto hotfix restart toast error", e);
                        }
                    }
                });
            }
        });
    }

    // umeng
    private void initUmengSDK() {
        // This runs after initUM, so it replaces the setLogEnabled(true) made there, and the final
        // logging state follows LogUtil.SHOW_LOG.
        UMConfigure.setLogEnabled(LogUtil.SHOW_LOG);
        // preInit runs synchronously in every process. The full init runs on a new background
        // thread in the main process and inline in any other process.
        PushHelper.preInit(this);
        
        if (UMUtils.isMainProgress(this)) {
            // 主进程中在子线程初始化推送组件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
    }

    private void initThread() {
        // With a bounded queue of 100, threads beyond the core count are created only once the
        // queue is full. When count + 2 threads are busy and 100 tasks are queued, the default
        // policy throws RejectedExecutionException. Extra threads idle for more than 1 second are
        // removed.
        threadPoolExecutor = new ThreadPoolExecutor(count, (count + 2), 1, TimeUnit
            .SECONDS, new LinkedBlockingQueue<Runnable>(100));
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Rebuilds the pool when it was never created or has been shut down. The check and the
        // reassignment are not synchronized.
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            initThread();
        }
        return threadPoolExecutor;
    }

    private DaoSession daoSession;

    private void initDB() {
        // Opens or creates wallet.db. getWritableDatabase runs any create or upgrade work
        // synchronously on the calling thread, which here is the main thread during onCreate.
        MyOpenHelper helper = new MyOpenHelper(this, "wallet.db", null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();

        // Write-ahead logging is turned off for this connection, so the database uses its rollback
        // journal instead.
        db.disableWriteAheadLogging();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }


    /**
     * Returns null if called before initDB has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private void initUM() {
        // The channel comes from manifest meta-data and is stored in PushConstants.CHANNEL before
        // UMConfigure.init uses it. It can be empty or null; see getChannel.
        PushConstants.CHANNEL = getChannel();
        Log.e(TAG, "initUM: "+PushConstants.CHANNEL);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        

    }

    private void initX5(){
        // Lets the engine core download over mobile data as well as Wi-Fi. initX5Environment then
        // initializes asynchronously and reports through the callback, which only logs the
        // view-init result.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb =  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("app", " onViewInitFinished is " + arg0);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(this.getApplicationContext(), cb);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    private void closeAndroidPDialog(){
        try {
            // This block only looks up a constructor and makes it accessible without calling it.
            // Any failure is ignored.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }
        try {
            // Gets the current ActivityThread through its private static method and sets its
            // private mHiddenApiWarningShown flag to true. If the class, method or field is
            // missing, the exception is ignored.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    private void initDownloader(){
        // FileDownloader is set up, then initialized with the application context, then set up
        // again with a connection creator. That creator's connect and read timeouts are 15,000 ms
        // each, and commit applies the configuration.
        FileDownloader.setupOnApplicationOnCreate(this);
        FileDownloader.init(getApplicationContext());
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    public String getChannel() {
        String channel = "";
        try {
            PackageManager pm = getPackageManager();
            // Returns "" when the package lookup fails. Bundle.getString returns null when the
            // UMENG_CHANNEL key is absent, so callers can also get null.
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    private CrashHandler mCrashHandler;

    private boolean isFirst = true;

    public void removeActivity(Activity activity) {
    }

    public void exit() {
    }

    /**
     * The lifecycle callback registered in onCreate increments and decrements this count. Its
     * moves between 0 and 1 set isAppInForeground.
     */
    public int foregroundCount = 0;
    public int basePosition = 0;
    public int freePosition = 0;
    public String foregroundName = "";
    
}
