/*
 * Base screen that fixes the setup order for every subclass: it inflates the layout, binds views,
 * registers the activity with ActivitiesManager, wires optional views found by fixed ids, then
 * calls the subclass's initView and loadData. Helpers null-check each optional view, so a layout
 * may leave any of them out. Pull-to-refresh and load-more keep the page counter and both go
 * through getData(int), while loadOrRefreshComplete ends the animations and shows the empty state.
 * getResources wraps resources in SafeResources so failing string lookups fall back instead of
 * throwing. Lifecycle hooks report to MobclickAgent, record the foreground screen name and cancel
 * OKHttp requests tagged with this activity.
 */
package com.FenroTix.io.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.request.CondBean;
import com.FenroTix.io.entity.request.PageableBean;
import com.FenroTix.io.entity.request.RequestBean;
import com.FenroTix.io.manger.ActivitiesManager;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.LanguageUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.NetworkUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomHeader;
import com.FenroTix.io.widget.CustomNavBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity implements OnLoadMoreListener, OnRefreshListener {

    protected CustomNavBar mCustomNavBar;

    protected LoadErrorView mErrorView;

    protected RecyclerView mRecylerView;

    protected InputMethodManager inputMethodManager;

    /**
     * Not read or written anywhere in this class.
     */
    protected HashMap<String,Object> params = new HashMap<>();

    /**
     * Current page, starting at 1; onRefresh resets it to 1 and onLoadMore increments it before
     * each request.
     */
    protected int page = 1;

    /**
     * Per-subclass simple class name, used for logging and stored as the application's foreground
     * name in onResume.
     */
    protected String TAG = getClass().getSimpleName();

    protected SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists, so subclasses can change window features or the theme
        // here.
        beforeSetContentView();
        setContentView(getContentViewId());

        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        NetworkUtils.getNetworkState(AppApplication.getInstance()) ;

        // Registers the activity; onDestroy pops the same instance.
        ActivitiesManager.getInstance().pushActivity(this);

        // initBase runs before initView, so subclasses can already use mCustomNavBar,
        // mRefreshLayout and mRecylerView, and may replace their settings.
        initBase();
        initView(savedInstanceState);
        loadData();
        // Set only after loadData returns, so hideSoftKeyboard must not be called from initView or
        // loadData.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 初始化基础对象
     */
    private void initBase() {
        mCustomNavBar = findViewById(R.id.custom_nav_bar);
        if (mCustomNavBar != null) {
            // Both nav bar buttons route through overridable methods: the left button finishes the
            // activity by default and the right button does nothing.
            mCustomNavBar.setOnLelftClickListener(this::onBackClick);
            mCustomNavBar.setOnRightClickListener(this::onRightClick);
        }


        mErrorView = (LoadErrorView) findViewById(R.id.load_error);

        mRefreshLayout = findViewById(R.id.refresh_layout);

        if (mRefreshLayout != null) {

            mRefreshLayout.setRefreshHeader(new CustomHeader(getActivity()));

            // The activity itself handles both gestures through onRefresh and onLoadMore below.
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mErrorView != null) {
            // Tapping the error view starts a refresh, which reloads page 1.
            mErrorView.setOnClickListener(this::onErrorViewClick);
        }

        mRecylerView  = findViewById(R.id.recyler_view);

        if (mRecylerView != null) {
            // Gives the recycler a vertical list by default; subclasses can swap in
            // getGridlayoutManger.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false);

            mRecylerView.setLayoutManager(linearLayoutManager);
        }

        // 0x2000 dark字体

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without this on Q and later the system may draw a translucent scrim behind the
            // transparent navigation bar.
            getWindow().setNavigationBarContrastEnforced(false);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE            // 使content不被拉伸
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR         // dark字体
                | 0x00000700;                                    // 布局延伸到状态栏和导航栏下方
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // Overrides the transparent status bar colour set above with white.
        setStatusColor(getResources().getColor(R.color.white));
    }

    /**
     * Also ends any running refresh or load-more animation, so the spinner does not stay visible
     * behind the error message.
     */
    protected void showError(String message) {
        if (mErrorView != null) {
            mErrorView.setErrorMessage(message);
            mErrorView.setVisibility(View.VISIBLE);
        }
        finishRefresh();
    }
    /**
     * Only type 1 uses the full-screen error view; any other type shows a toast and leaves the
     * current content visible.
     */
    protected void showError(String message,int type) {
        if (type ==1) {
            showError(message);
        } else {
            showToast(message);
            finishRefresh();
        }
    }


    protected void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        finishRefresh();
    }

    /**
     * Safe to call when nothing is running; both finish calls happen whenever the refresh layout
     * exists.
     */
    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Finishes only the animation that is currently active, except type 0, which also finishes
     * both unconditionally.
     */
    public void cancleLoad(int type) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
            if (type ==0) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Also reached from the hardware back key with a null view, so overrides must not rely on the
     * argument.
     */
    protected void onBackClick(View view) {
        finish();
    }

    protected void onRightClick(View view) {

    }

    protected void setTitle(String titile) {
        if (mCustomNavBar != null) {
            mCustomNavBar.setMidTitle(titile);
        }
    }

    protected void setLeftTitle(String titile) {
        if (mCustomNavBar != null) {
            mCustomNavBar.setLeftTitle(titile);
        }
    }

    protected void setRightTitle(String titile) {
        if (mCustomNavBar != null) {
            mCustomNavBar.setRightTitle(titile);
        }
    }

    protected void setLeftIcon(int icon) {
        if (mCustomNavBar != null) {
            mCustomNavBar.setLeftIcon(icon);
        }
    }

    protected void setRightIcon(int icon) {
        if (mCustomNavBar != null) {
            mCustomNavBar.setRightIcon(icon);
        }
    }

    protected void showToast(String message) {
        // Null or empty messages are dropped, so callers can pass server messages without checking
        // them first.
        if(TextUtils.isEmpty(message)) return;
        // Uses the application context so the toast is not tied to this activity's lifetime.
        ToastUtil.toastShortCenter(AppApplication.getInstance(), message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on key-down and sends it to onBackClick, so overriding that one
        // method changes both the nav bar button and the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setStatusColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    protected abstract int getContentViewId();

    protected abstract void loadData();

    protected abstract void initView(Bundle savedInstanceState);

    protected void beforeSetContentView() {

    }

    protected Activity getActivity() {
        return this;
    }

    //获取数据
    protected void getData() {

    }

    /**
     * Builds an empty query with non-null group and rule lists plus a default pageable, so callers
     * can add rules without null checks.
     */
    protected RequestBean initRequestParams() {
        RequestBean bean = new RequestBean();
        CondBean cond = new CondBean();
        cond.setGroups(new ArrayList<>());
        cond.setRules(new ArrayList<>());
        bean.setCond(cond);

        bean.setPageable(new PageableBean());
        return bean;
    }


    public void showLoading() {
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
    }

    public void hideLoading() {
        LoadingDialogUtils.getUtils().dismissDialog();
    }

    public void onErrorViewClick(View v) {
        // Does nothing if the layout has no refresh layout.
        refresh();
    }

    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: after a refresh (page 1) the first load-more requests page 2.
        getData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(page);
    }

    /**
     * Both gestures land here; subclasses either override this to use the page or the no-argument
     * getData.
     */
    protected void getData(int type) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.getUtils().dismissDialog();
        ActivitiesManager.getInstance().popCurrentActivity(this);
        // Cancels outstanding network calls tagged with this activity so their callbacks do not
        // touch a destroyed screen.
        OKHttpManager.cancelTag(this);
    }

    /**
     * Removes the "MsgSender" folder in app-specific external storage; any exception is ignored.
     */
    public void deleteCacheDir() {
        try {
            File files = getExternalFilesDir("MsgSender");
            if (files != null) {
                deleteDirWihtFile(files);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: files are deleted and subdirectories recursed into before the directory itself,
     * because a non-empty directory cannot be deleted.
     */
    private void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file);
            }
        }
        dir.delete();
    }

    protected void hideSoftKeyboard() {
        // Skips the call when the window's soft input mode is the hidden state; otherwise hides
        // the keyboard for whichever view has focus.
        if (((getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called by subclasses after a page arrives, with the count received and a total, to end the
     * gesture animation and set the load-more state.
     */
    public void loadOrRefreshComplete(int size,int total) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
            // For example size 10 with total 20 disables load-more, while size 20 with total 20
            // re-enables it.
            if (size < total) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                if (!mRefreshLayout.isEnableLoadMore()){
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }

        // An empty result on the first page shows the no-data message in the error view; an empty
        // later page, or any non-empty result, hides the error view.
        if (size ==0 && page ==1 && mErrorView != null){
            showError(getResources().getString(R.string.no_data));
        } else {
            if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE){
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    protected GridLayoutManager getGridlayoutManger(int columnCount) {
        return new GridLayoutManager(getActivity(),columnCount);
    }

    /**
     * 该方法主要用来修改状态栏暗色模式，修改状态栏前景色包括：字体，图标
     * @param activity
     * @param dark 是否设置状态栏暗色模式
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int oldVisibility = decor.getSystemUiVisibility();
        int newVisibility;
        if (dark) {
            // 0x00000700 布局标志，加 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 0x00002000
            newVisibility = oldVisibility | 0x00002700;
        } else {
            // 保留 0x00000700 布局标志，去掉 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            newVisibility = (oldVisibility | 0x00000700)
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(newVisibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The name is written only when it differs from the stored one.
        if(!AppApplication.getInstance().foregroundName.equals(TAG) )
            AppApplication.getInstance().foregroundName = TAG;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the application's foreground counter is zero or below, any stopping screen calls
        // the application's exit.
        if(AppApplication.getInstance().foregroundCount <= 0){
            AppApplication.getInstance().exit();
        }
    }

    private boolean appOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached wrapper returned by getResources; rebuilt when the underlying Resources object
     * changes.
     */
    private Resources mSafeResources;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only the requested uiMode and copies every other setting from the base context's
        // current configuration before applying the override.
        if(overrideConfiguration != null){
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode=uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        Log.e(TAG,"attachBaseContext");
        // The wrapped context from LanguageUtils becomes this activity's base, so later resource
        // lookups use its configuration.
        super.attachBaseContext(LanguageUtils.attachBaseContext(context));
        LanguageUtils.getInstance().setConfiguration(context);
    }

    /**
     * Robust string lookup that NEVER crashes.
     * Strategies: try getString → try simplified Chinese locale → try appContext → return resource name.
     */
    public String safeGetString(int resId) {
        // Falls through four steps: normal lookup, simplified Chinese resources, the application
        // context's resources, then the resource entry name, and finally an empty string.
        try {
            return getString(resId);
        } catch (Exception e) {
            Log.e(TAG, "safeGetString failed for resId=" + resId, e);
            try {
                Configuration config = new Configuration(super.getResources().getConfiguration());
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                return createConfigurationContext(config).getResources().getString(resId);
            } catch (Exception e2) {
                try {
                    return getApplicationContext().getResources().getString(resId);
                } catch (Exception e3) {
                    try {
                        return super.getResources().getResourceEntryName(resId);
                    } catch (Exception e4) {
                        return "";
                    }
                }
            }
        }
    }

    /**
     * Robust formatted string lookup that NEVER crashes.
     */
    public String safeGetString(int resId, Object... formatArgs) {
        // If the template and arguments do not match, the unformatted template is returned instead
        // of throwing.
        String template = safeGetString(resId);
        try {
            template = String.format(template, formatArgs);
        } catch (Exception e) {
        }
        return template;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res == null) return null;
        // A new wrapper is created when none exists or when super returns a different Resources
        // instance than the one wrapped, such as after a configuration change.
        if (mSafeResources == null || 
            (mSafeResources instanceof SafeResources && ((SafeResources) mSafeResources).delegate != res)) {
            mSafeResources = new SafeResources(res, getApplicationContext());
        }
        return mSafeResources;
    }

    /**
     * Wraps a Resources object: text and string lookups go to the delegate, and only an
     * IndexOutOfBoundsException from it triggers fallbackText; the remaining methods use the
     * superclass state built from the delegate's assets, metrics and configuration.
     */
    private static class SafeResources extends Resources {
        final Resources delegate;
        final Context appContext;

        SafeResources(Resources delegate, Context appContext) {
            super(delegate.getAssets(), delegate.getDisplayMetrics(), delegate.getConfiguration());
            this.delegate = delegate;
            this.appContext = appContext;
        }

        @Override
        public CharSequence getText(int id) throws Resources.NotFoundException {
            try {
                return delegate.getText(id);
            } catch (IndexOutOfBoundsException e) {
                return fallbackText(id);
            } catch (Resources.NotFoundException e) {
                // A genuinely missing id is still rethrown, so callers see the usual
                // NotFoundException.
                throw e;
            }
        }

        @Override
        public CharSequence getText(int id, CharSequence def) {
            try {
                return delegate.getText(id, def);
            } catch (IndexOutOfBoundsException e) {
                CharSequence fb = fallbackText(id);
                // The caller's default is used only when the fallback itself returns null.
                return fb != null ? fb : def;
            }
        }

        @Override
        public String getString(int id) throws Resources.NotFoundException {
            try {
                return delegate.getString(id);
            } catch (IndexOutOfBoundsException e) {
                CharSequence fb = fallbackText(id);
                return fb != null ? fb.toString() : "";
            }
        }

        @Override
        public String getString(int id, Object... formatArgs) throws Resources.NotFoundException {
            try {
                return delegate.getString(id, formatArgs);
            } catch (IndexOutOfBoundsException e) {
                CharSequence fb = fallbackText(id);
                String raw = fb != null ? fb.toString() : "";
                try {
                    // The fallback text is formatted with the same arguments; if that fails, the
                    // raw text is returned.
                    return String.format(raw, formatArgs);
                } catch (Exception e2) {
                    return raw;
                }
            }
        }

        /**
         * Tries the delegate's configuration switched to simplified Chinese, then the application
         * context's resources, then the entry name, then an empty string; each step is tried only
         * if the previous one throws.
         */
        private CharSequence fallbackText(int id) {
            try {
                Configuration config = new Configuration(delegate.getConfiguration());
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                return appContext.createConfigurationContext(config).getResources().getText(id);
            } catch (Exception e2) {
                try {
                    return appContext.getResources().getText(id);
                } catch (Exception e3) {
                    try {
                        return delegate.getResourceEntryName(id);
                    } catch (Exception e4) {
                        return "";
                    }
                }
            }
        }
    }

}
