/*
 * Hosts a two-page ViewPager, with a favourites page (CollectionFragment) at index 0 and a pair
 * list (ChildFragment) at index 1, driven by a horizontal tab strip built from typeBeans. initView
 * reads the cached data, builds the pages once and wires the tabs. A tab click or a swipe keeps
 * the tab selection, typePosition, type and the current page in step. When a swipe settles, or
 * when getData runs from upData or a chainPopList EventBus message, the visible page reloads
 * through getCollectionData or setFragmentData.
 */
package com.FenroTix.io.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DexRouterBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.InitBean;
import com.FenroTix.io.entity.TypeBean;
import com.FenroTix.io.itemBean.TypeViewBean;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends LazyLoadBaseFragment {
    private ArrayList<Fragment> fragments;
    /**
     * Type code of the selected tab. The tabs built in initView carry 0 and 8, and the page
     * listener treats 0 as favourites and any other code as the pair list. The starting 2 matches
     * neither tab until a tab is clicked or a page is selected.
     */
    private int type = 2;//0收藏 8全部
    private CollectionFragment collectionFragment;
    private ChildFragment pairFragment;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;

    @BindView(R.id.vp)
    ViewPager mVp;

    private BaseRecyclerViewAdapter<TypeBean> typeAdapter;

    private BaseRecyclerViewAdapter<ChainBean> chainAdapter;

    /**
     * Static, so all instances share it; onPopEvent sets it true only when the event data parses
     * to 0.
     */
    static public boolean isChainAll = true;
    private boolean isShowNav = false;
    /**
     * Index of the selected tab and page; getData loads the pair list when this is 1 and
     * favourites otherwise.
     */
    private int typePosition = 0;
    private ArrayList<TypeBean> typeBeans = new ArrayList<>();
    /**
     * dexType and chainType are passed to the pair list by setFragmentData. Only onPopEvent
     * assigns dexType (to 0), and no code in this class assigns chainType.
     */
    private int dexType = 0;
    private int chainType = 0;

    private InitBean initBean;
    private ArrayList<ChainBean> chainData;
    private String TAG = "IndexFragment";
    private String POP_TAG = "chainPopList";
    static public boolean dexChange = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tab order must match the page order built in initFragment, because clicks call
        // setCurrentItem(position) and onPageSelected reads typeBeans.get(position).
        typeBeans.add(new TypeBean(getResources().getString(R.string.favorate), true, 0));
        typeBeans.add(new TypeBean(getResources().getString(R.string.SwapList), false, 8));
        initData();
        initFragment();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new BaseRecyclerViewAdapter<TypeBean>(getActivity(), typeBeans, new BaseRecyclerViewAdapter.Delegate<TypeBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                TypeViewBean typeViewBean = new TypeViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams1 = typeViewBean.getLayoutParams();
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                typeViewBean.setLayoutParams(layoutParams1);
                return typeViewBean;
            }

            @Override
            public void bindViewData(int position, TypeBean typeBean, View view) {
                TypeViewBean viewBean = ((TypeViewBean) view);
                viewBean.setData(typeBean);
            }
        });
        typeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TypeBean>() {
            @Override
            public void onItemClick(int position, TypeBean data, View view) {
                // Single selection: every tab is cleared and then the clicked one is marked. The
                // adapter is not notified here; the tabs redraw through setTextViewStatus when the
                // page actually changes.
                for (TypeBean bean : typeBeans) {
                    bean.setSelect(false);
                }
                typePosition = position;
                typeBeans.get(position).setSelect(true);
                mVp.setCurrentItem(position);
                type = typeBeans.get(position).getType();
                page = 1;
                // Opening the pair list tab loads its data at once; the size check keeps get(1) in
                // range.
                if (position == 1 && fragments.size() >= 2) {
                    ChildFragment childFragment = (ChildFragment) fragments.get(1);
                    childFragment.loadPairData();
                }
            }
        });
        mRvType.setAdapter(typeAdapter);
        initListener();
    }

    private void initData() {
        initBean = JsonUtils.jsonToObject(SpUtil.getIndexData(), InitBean.class);
        String chainList = SpUtil.getChainList();
        Type type = new TypeToken<List<ChainBean>>() {
        }.getType();
        // Gson returns null for a null or empty string, so chainData falls back to an empty list
        // and resetDEXAdapter can loop over it without a null check.
        ArrayList<ChainBean> chainLists = new Gson().fromJson(chainList, type);
        if (chainLists == null) {
            chainData = new ArrayList<>();
        } else {
            chainData = chainLists;
        }
    }

    private void initListener() {
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity());
            }
        });
    }

    public IndexFragment() {
    }

    @Override
    protected void getData() {
        super.getData();

        // Each refresh clears dexChange and then routes by typePosition.
        dexChange = false;
        Log.e(TAG, "当前选中: " + typePosition);
        if (typePosition == 1) {
            setFragmentData();
        } else {
            getCollectionData();
        }

    }

    /**
     * 设置导航栏点击状态
     */
    private void setTextViewStatus(int position) {
        // Called from onPageSelected. setCurrentItem with the position that is already current
        // does not fire onPageSelected again, so this cannot recurse.
        for (TypeBean bean : typeBeans) {
            bean.setSelect(false);
        }
        typeBeans.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
        typePosition = position;
        mVp.setCurrentItem(position);
        page = 1;
    }


    public void upData() {
        if (isSupportVisible()) {
            Log.e(TAG, "执行循环: 行情");
            getData();
        }
    }

    /**
     * 获取收藏数据
     */
    private void getCollectionData() {
        if (collectionFragment != null) {
            collectionFragment.setArgument(0);
        }
    }

    /**
     * 获取交易对
     */
    private void setFragmentData() {
        // initFragment builds exactly two pages, so a non-empty list always has index 1. Example:
        // after a swipe to page 1, type is 8 and the call is setArgument(chainType, dexType, 8,
        // 0).
        if (fragments != null && fragments.size() != 0) {
            pairFragment = (ChildFragment) fragments.get(1);
            Log.e(TAG, "type: " + type);
            pairFragment.setArgument(chainType, dexType, type, 0);
        }
    }

    private void resetDEXAdapter() {
        // Clears the select flag on every DEX router of every cached chain.
        for (ChainBean chain : chainData) {
            List<DexRouterBean> dexRouters = chain.getValue();

            for (DexRouterBean dex : dexRouters) {
                dex.setSelect(false);
            }
        }
    }

    private void initFragment() {
        // Pages are built only once; a later call keeps the existing adapter and listener.
        if (fragments != null && fragments.size() != 0) {
            return;
        }
        //viewpager相关
        Log.e(TAG, "initFragment: 执行了1");
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Page 1 gets type 8, matching the second tab's code. isIndex(0) is applied only when
        // cached index data exists.
        for (int i = 0; i < 2; i++) {
            Fragment fragment;
            if (i == 0) {
                fragment = new CollectionFragment();
                fragments.add(fragment);
            } else if (i == 1) {
                fragment = new ChildFragment();
                ((ChildFragment) fragment).setType(8);
                if (initBean != null) {
                    initBean.getTopPairSearchResult();
                    ((ChildFragment) fragment).isIndex(0);
                }
                pairFragment = ((ChildFragment) fragment);
                fragments.add(fragment);
            }
            titles.add(i + "");
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getActivity(), getChildFragmentManager(), fragments, titles);
        mVp.setAdapter(adapter);
        mVp.setOffscreenPageLimit(0);
        collectionFragment = (CollectionFragment) fragments.get(0);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // type is updated before setTextViewStatus, so the settle handler below sees the
                // new page's code.
                type = typeBeans.get(position).getType();//赋值
                setTextViewStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE, so the page reloads once when a swipe settles, not
                // on every frame.
                if (state == 0) {
                    if (type == 0) {
                        getCollectionData();
                    } else {
                        setFragmentData();
                    }

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event event) {
        // Acts only on chainPopList messages, on the main thread. The data must be an integer
        // string, since Integer.parseInt throws otherwise: "0" sets isChainAll true and "3" sets
        // it false. pairFragment must already exist from initFragment. All flags and the sort are
        // reset before getData so that the reload uses them.
        if (event.getMessgae().equals(POP_TAG)) {
            int type = Integer.parseInt(event.getData());
            pairFragment.setCheckTime(System.currentTimeMillis());
            isChainAll = type == 0;
            dexType = 0;
            pairFragment.resetSort();
            getData();
            resetDEXAdapter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: fm2");
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (collectionFragment != null) {
            collectionFragment.resetTab();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (collectionFragment != null) {
                collectionFragment.resetSettingIcon();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 打开系统内置浏览器
     */
    public void openBrowser(String url) {
        try {
            // A null or empty url gives an error toast. Any exception raised while starting the
            // chooser, such as no app accepting the url, also ends in a toast.
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
            }
        } catch (Exception pException) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }
}
