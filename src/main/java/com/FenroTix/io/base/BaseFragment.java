/*
 * Base for list-style screens that builds the view, wires optional refresh and error widgets, and
 * drives paged loading. onCreateView inflates getContentViewId(), binds ButterKnife, runs
 * initBase() to find the recycler, error view and refresh layout by id, then runs initView();
 * onViewCreated then calls loadData(). Pull-to-refresh and load-more set page and call
 * getData(page), which by default forwards to getData(). Subclasses report back through
 * loadOrRefreshComplete, showError or cancleLoad, which close the refresh indicators and show or
 * hide the error view. Requests tagged with this fragment are cancelled when the view or the
 * fragment is destroyed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
    protected View rootView;//唯一视图
    protected HashMap<String, Object> params = new HashMap<>();//请求参数
    protected RecyclerView mRecylerView;//核心recyleview
    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore pre-increments it before getData, so
     * the first load-more asks for page 2. loadOrRefreshComplete reads it to decide whether to
     * show the empty view.
     */
    protected int page = 1;//当前请求页码
    // RefreshLayout 用于 列表/ 网格的刷新和加载更多
    protected SmartRefreshLayout mRefreshLayout;
    protected LoadErrorView mErrorView;//错误视图

    private Dialog loadingDialog;//加载动画
    protected InputMethodManager inputMethodManager;
    /**
     * getClass() gives the runtime type, so the tag is the concrete subclass's name, not
     * BaseFragment.
     */
    protected String TAG = getClass().getSimpleName(); //当前类名

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initBase();
        // initBase runs first, so subclasses can use mRecylerView, mRefreshLayout, mErrorView and
        // inputMethodManager inside initView.
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, so loadData may touch views prepared in
        // initView.
        loadData();
    }


    private void initBase() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each lookup is optional. A layout without these ids leaves the field null, and the
        // helpers below check for null before use.
        mRecylerView = rootView.findViewById(R.id.recyler_view);
        if (null != mRecylerView) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            mRecylerView.setLayoutManager(manager);
        }
        mErrorView = rootView.findViewById(R.id.load_error);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshHeader(new CustomHeader(getActivity()));
            // The fragment itself handles both gestures, which routes them to onRefresh and
            // onLoadMore.
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mErrorView != null) {
            mErrorView.setOnClickListener(this::onErrorViewClick);
        }
        initRequestParams();
    }

    /**
     * 异常或者是没有数据时候展示view
     */
    protected void showError(String message) {
        // Shows the message in the error view and stops both the refresh and load-more animations,
        // so the list is not left spinning.
        if (null != mErrorView) {
            mErrorView.setErrorMessage(message);
            mErrorView.setVisibility(View.VISIBLE);
        }
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * @param message:错误信息
     * @param dataFrom,页面数据全部未加载完成，或者页面数据部分加载失败/1=全部失败，其余=部分失败; 全部失败展示错误页并提示原因；部分失败，提示用户原因
     */
    protected void showError(String message, int dataFrom) {
        // Only 1 means the whole page failed and gets the full error view. Any other value, such
        // as 0, keeps the current content, toasts the message and only closes the indicators.
        if (dataFrom == 1) {
            showError(message);
        } else {
            showToast(message);
            finishRefresh();
        }
    }

    protected void finishRefresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    protected void hideError() {
        if (null != mErrorView) {
            mErrorView.setVisibility(View.GONE);
        }
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    protected void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;
        ToastUtil.toastShortCenter(getActivity(), message);
    }

    /**
     * Each call builds a new request with empty group and rule lists and a fresh paging bean, so
     * requests never share condition lists.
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
        //加载框显示在当前activity上，需要其它样式请重写
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
    }

    public void hideLoading() {
        LoadingDialogUtils.getUtils().dismissDialog();
    }


    /**
     * error view 点击的公共逻辑
     */
    public void onErrorViewClick(View view) {
        // Tapping the error view retries through refresh(). This does nothing when the layout has
        // no refresh layout.
        refresh();
    }


    public void refresh() {
        if (null != mRefreshLayout) {
            // autoRefresh plays the header animation and invokes the refresh listener, so the
            // reload goes through onRefresh and page 1 rather than through loadData.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset so the reload starts from the first page and loadOrRefreshComplete can recognise
        // an empty first page.
        page = 1;
        getData(page);
    }

    /**
     * 子类复写，用于加载页面数据
     */
    protected abstract void loadData();

    protected abstract int getContentViewId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 按页码加载数据，默认调用 getData()
     */
    protected void getData(int page) {
        // A paging subclass overrides getData(int). Others can override only getData(), which both
        // gestures then reach through here.
        getData();
    }

    /**
     * Empty by default, so refresh and load-more fetch nothing unless a subclass overrides one of
     * the getData methods.
     */
    protected void getData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        OKHttpManager.cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also cancelled here, because the view can be destroyed while the fragment instance lives
        // on.
        OKHttpManager.cancelTag(this);
    }

    public void deleteCacheDir() {
        try {
            File externalFilesDir = null;
            if (null == this.getActivity()) return;
            // getExternalFilesDir returns an app-specific directory, or null when external storage
            // is unavailable. Any exception during the deletion is ignored.
            externalFilesDir = this.getActivity().getExternalFilesDir("MsgSender");
            if (null != externalFilesDir) {
                deleteDirWihtFile(externalFilesDir);
            }
        } catch (Exception e) {

        }

    }

    private void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;
        // Files are deleted and subdirectories are recursed into first, because File.delete
        // removes a directory only when it is empty.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Nothing is done when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN. Otherwise
        // the keyboard is hidden using the focused view's window token.
        int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
        // 隐藏软键盘
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View view = getActivity().getCurrentFocus();
            if (view == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void loadOrRefreshComplete(int listSize, int totalSize) {
        if (null != mRefreshLayout) {
            // Only the gesture that is running gets closed. For example, after a load-more the
            // state is Loading and finishLoadMore is called.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
            // Load-more is turned off when listSize is below totalSize and switched back on
            // otherwise. For example, listSize 10 with totalSize 20 disables it, while 20 with 20
            // enables it.
            if (listSize < totalSize) {
                mRefreshLayout.setEnableLoadMore(false);

            } else {
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }

            }
        }
        // An empty result on page 1 shows the no_data text in the error view. An empty later page,
        // such as page 3, keeps the list and only hides a visible error view.
        if (listSize == 0 && page == 1 && mErrorView != null) {
            showError(getResources().getString(R.string.no_data));
        } else {
            if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    public void cancleLoad(int total) {
        if (null != mRefreshLayout) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
            // A total of 0 closes both indicators, whatever the current state.
            if (total == 0) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }
    }

    public void setRootViewFocus() {
        if (null == rootView) {
            return;
        }
        // Making the root focusable in touch mode lets requestFocus pull focus away from a child
        // such as a text field.
        rootView.setClickable(true);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }

    /**
     * Returns a new manager with spancounts columns; it is not attached to mRecylerView.
     */
    protected GridLayoutManager getGridlayoutManger(int spancounts) {
        // 构造一个GridLayoutManager
        return new GridLayoutManager(getActivity(), spancounts);
    }

}
