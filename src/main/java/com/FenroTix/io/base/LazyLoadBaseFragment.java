/*
 * Base fragment that inflates a subclass layout, binds its views, wires an optional list, error
 * view and pull-to-refresh container found by fixed ids, and merges the platform's scattered
 * visibility signals into one visible or invisible state. setUserVisibleHint, onActivityCreated,
 * onHiddenChanged, onResume and onPause all route into dispatchUserVisibleHint, which fires
 * onFragmentFirstVisible once, then onFragmentResume or onFragmentPause, and passes the change on
 * to child fragments of the same type. Refresh and load-more callbacks reset or advance the shared
 * page counter and call getData(int), which by default falls through to the no-argument getData
 * that subclasses override. Completion helpers end the refresh states, toggle load-more by page
 * size and show an empty-data message on the first page.
 */
package com.FenroTix.io.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.request.CondBean;
import com.FenroTix.io.entity.request.PageableBean;
import com.FenroTix.io.entity.request.RequestBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基础fragment
 * 懒加载fragment
 */
public abstract class LazyLoadBaseFragment extends BaseLifeCircleFragment implements OnLoadMoreListener, OnRefreshListener {

    protected View rootView = null; // 主View
    protected RecyclerView mRecylerView; // 列表容器
    protected LoadErrorView mErrorView; // 错误页面
    protected SmartRefreshLayout mRefreshLayout; // 上拉刷新
    protected HashMap<String, Object> params = new HashMap<>(); // 请求参数
    /**
     * Starts at 1; onRefresh resets it to 1, onLoadMore pre-increments it, and
     * loadOrRefreshComplete treats 1 as the first page when deciding whether to show the
     * empty-data message.
     */
    protected int page = 1; // 分页
    protected String TAG = getClass().getSimpleName(); // 日志
    /**
     * Fetched lazily and cached by hideSoftKeyboard.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * Stays true until the first dispatch to visible; onDestroyView sets it back so a recreated
     * view gets onFragmentFirstVisible again.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; while false, setUserVisibleHint only
     * stores the hint, and onActivityCreated dispatches the stored value later.
     */
    private boolean isViewCreated = false;
    /**
     * Last state dispatched; dispatchUserVisibleHint returns early when the new value equals it,
     * so several callbacks reporting the same change produce one onFragmentResume or
     * onFragmentPause.
     */
    private boolean currentVisibleState = false;

    // 获取主View
    protected abstract int getContentViewId();
    // 初始化View
    protected abstract void initView(Bundle savedInstanceState);
    // 加载数据
    protected abstract void loadData();

    // 获取数据
    protected void getData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this,rootView);

        // initBase runs before initView so subclasses already find the list, error view and
        // refresh container set up.
        initBase();
        initView(savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation whatever the visibility; work meant to wait until the user
        // sees the page belongs in onFragmentFirstVisible.
        loadData();
    }

    // 当Fragment对用户可见或者不可见 都会执行setUserVisibleHint,在首次Fragment可见之前，在onCreateView方法之前执行
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            // Only a real change is forwarded, e.g. hint true while currentVisibleState is already
            // true does nothing.
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(getClass().getSimpleName()+"  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        // Hiding dispatches invisible and showing dispatches visible; showing still does nothing
        // while a parent fragment is invisible.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果 setUserVisible 在 onResume 后面执行，且是可见的，那么直接dispatchUserVisibleHint
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // ViewPager下，当前Fragment对用户不可见时，onPause先于setUserVisibleHint执行，可见的时候，setUserVisibleHint先于onResume执行
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }


    private void dispatchUserVisibleHint(boolean visible) {
        // 当前 Fragment 是 child 时，父 fragment 已经不可见了，直接 return
        if (visible && isParentInvisible()) {
            return;
        }
        // 这里限制则可以限制多层嵌套的时候子 Fragment 的分发
        if (this.currentVisibleState == visible) {
            return;
        }
        // The state is stored before the callbacks so children, which check isParentInvisible
        // through isSupportVisible, see this fragment as visible when
        // dispatchChildVisibleState(true) reaches them.
        this.currentVisibleState = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            // On hiding, children are paused first and this fragment last, the reverse of the
            // showing order.
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    public boolean isParentInvisible() {
        // Any parent fragment must be a LazyLoadBaseFragment, otherwise the cast throws
        // ClassCastException; a fragment without a parent counts as having a visible parent.
        LazyLoadBaseFragment parentFragment = (LazyLoadBaseFragment) getParentFragment();
        return parentFragment != null && !parentFragment.isSupportVisible();
    }

    public boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean state) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = childFragmentManager.getFragments();
        if (!fragmentList.isEmpty()) {
            for (Fragment child : fragmentList) {
                // Only children that are shown and have a visible hint are updated, so a hidden
                // child keeps its own state.
                if (child instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((LazyLoadBaseFragment) child).dispatchUserVisibleHint(state);
                }
            }
        }
    }



    /**
     * Hooks for subclasses; the base versions only log.
     */
    public void onFragmentFirstVisible() {
        LogUtils.e(getClass().getSimpleName()+"  \u5bf9\u7528\u6237\u7b2c\u4e00\u6b21\u53ef\u89c1");
    }

    public void onFragmentResume() {
        LogUtils.e(getClass().getSimpleName()+"  \u5bf9\u7528\u6237\u53ef\u89c1");
    }

    public void onFragmentPause() {
        LogUtils.e(getClass().getSimpleName()+"  \u5bf9\u7528\u6237\u4e0d\u53ef\u89c1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        mIsFirstVisible = true;
        // Requests registered under this fragment as tag are cancelled here and again in
        // onDestroy.
        OKHttpManager.cancelTag(this);
    }


    // 基础组件
    private void initBase(){
        // 列表容器
        mRecylerView = rootView.findViewById(R.id.recyler_view);
        // A layout without this id leaves mRecylerView null, and every later use checks for that.
        if (mRecylerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecylerView.setLayoutManager(layoutManager);
        }

        // 错误组件
        mErrorView = rootView.findViewById(R.id.load_error);

        // 刷新容器
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        if(mRefreshLayout != null) {
            mRefreshLayout.setRefreshHeader(new CustomHeader(getActivity()));
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setOnRefreshListener(this);
        }

        // 错误监听
        if(mErrorView!=null) mErrorView.setOnClickListener(this::onErrorViewClick);

        //初始化请求参数
        initRequestParams();
    }

    // 显示错误提示
    protected void showError(String msg) {
        if (mErrorView != null) {
            mErrorView.setErrorMessage(msg);
            mErrorView.setVisibility(View.VISIBLE);
        }
        if(mRefreshLayout!=null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
    // 显示错误提示
    protected void showError(String msg, int refreshDirection) {
        // Direction 1 shows the error view; any other value only toasts and ends the refresh,
        // leaving the error view as it was.
        if (refreshDirection == 1) showError(msg);
        else {
            showToast(msg);
            finishRefresh();
        }
    }

    // 完成刷新
    protected void finishRefresh(){
        if(mRefreshLayout!=null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    // 隐藏错误提示
    protected void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if(mRefreshLayout!=null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    // 显示toast
    protected void showToast(String msg){
        // Null or empty messages show nothing.
        if(TextUtils.isEmpty(msg)) return;
        ToastUtil.toastShortCenter(getActivity(),msg);
    }

    // 请求参数参数
    protected RequestBean initRequestParams(){
        // Each call builds a new request with empty group and rule lists and a default pageable,
        // so callers can fill it without affecting others.
        RequestBean requestBean = new RequestBean();

        CondBean cond = new CondBean();
        cond.setGroups(new ArrayList<>());
        cond.setRules(new ArrayList<>());
        requestBean.setCond(cond);

        requestBean.setPageable(new PageableBean());
        return requestBean;
    }

    // 显示加载动画
    public void showLoading(){
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
    }
    // 隐藏加载动画
    public void hideLoading(){
        LoadingDialogUtils.getUtils().dismissDialog();
    }

    // 错误监听
    public void onErrorViewClick(View v){
        refresh();
    }

    // 刷新
    public void refresh(){
        if(mRefreshLayout!=null) {
            // autoRefresh starts the refresh animation, which calls back onRefresh through the
            // listener registered in initBase; without a refresh container nothing reloads.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: from page 1 this requests page 2 and leaves page at 2.
        getData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(page);
    }


    // 获取数据
    protected void getData(int page){
        // The default ignores the page number; a subclass overriding only getData() reads the page
        // field instead.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != loadingDialog){
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        OKHttpManager.cancelTag(this);
    }

    private Dialog loadingDialog;

    ///删除缓存
    public void deleteCacheDir() {
        try {
            // Returns when the fragment has no activity, since the directory is resolved through
            // it.
            if (getActivity() == null) { // 进程被回收
                return;
            }

            // getExternalFilesDir may return null when external storage is unavailable, hence the
            // check.
            File fileCacheDir = getActivity().getExternalFilesDir("MsgSender");
            if (fileCacheDir != null) {
                deleteDirWihtFile(fileCacheDir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 递归删除 文件夹
     *
     * @param dir 将要删除的文件目录
     */
    private void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }
        // The directory is deleted only after its contents, because File.delete does not remove a
        // non-empty directory.
        dir.delete();// 删除目录本身
    }

    protected void hideSoftKeyboard(){
        // Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and a view
        // has focus, since the focused view supplies the window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //就刷新完成的显示隐藏问题
    public void loadOrRefreshComplete(int size , int partSize){
        // 刷新完成
        if(mRefreshLayout!=null){
            // Each state is finished only if active, so calling this after a refresh does not
            // touch load-more and the reverse.
            if (mRefreshLayout.getState()== RefreshState.Refreshing){
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState()== RefreshState.Loading){
                mRefreshLayout.finishLoadMore();
            }
            // Example: with partSize 10, a result of 7 items disables load-more, while 10 items
            // enables it again.
            if (size < partSize){  //如果数量剩余不够一页、禁止上拉加载
                mRefreshLayout.setEnableLoadMore(false);
            }else {
                if(!mRefreshLayout.isEnableLoadMore()){
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }

        // 隐藏错误提示
        if (size == 0 && page == 1 && mErrorView!=null){
            String error = getResources().getString(R.string.no_data);
            showError(error);
        }else {
            if(mErrorView!=null){
                if (mErrorView.getVisibility() == View.VISIBLE){
                    mErrorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Type 0 ends both refresh states unconditionally; any other type ends only the state that is
     * currently active.
     */
    public void cancleLoad(int type){
        // 刷新完成
        if(mRefreshLayout!=null){
            if (mRefreshLayout.getState()== RefreshState.Refreshing){
                mRefreshLayout.finishRefresh();
            }

            if (mRefreshLayout.getState()== RefreshState.Loading){
                mRefreshLayout.finishLoadMore();
            }

            if(type == 0){
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

        }
    }



    /**
     * Making the root view focusable in touch mode and requesting focus moves focus away from any
     * input field inside the layout.
     */
    public void setRootViewFocus(){
        if(rootView ==null)
            return;
        rootView.setClickable(true);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }

    // 网格布局
    protected GridLayoutManager getGridlayoutManger(int span) {
        // Helper for subclasses that want a grid instead of the vertical list set in initBase.
        return new GridLayoutManager(getActivity(), span);
    }


}
