/*
 * Builds a screen with a two-page ViewPager and a horizontal tab strip that stay in step: page 0
 * holds a CollectionFragment and page 1 a ChildFragment. initView reads the saved chain list and
 * collection count, picks the starting tab, builds the pages and then wires the tab strip, so the
 * order of those calls matters. Tab clicks move the pager, and page changes update the tab
 * selection, refresh type and push arguments to the page-1 fragment. An EventBus event resets the
 * DEX selection state and pushes those arguments again.
 */
package com.FenroTix.io.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DexRouterBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.InitBean;
import com.FenroTix.io.entity.TypeBean;
import com.FenroTix.io.fragment.ChildFragment;
import com.FenroTix.io.fragment.CollectionFragment;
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

/**
 * @Description: 选择交易对
 */
public class ChangePairActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances and outlives this activity; this class only ever
     * sets it to true, in onPopEvent.
     */
    public static boolean dexChange = true;
    /**
     * Type code of the selected tab (0 or 5, taken from TypeBean), sent to the page-1 fragment by
     * setFragmentData.
     */
    private int type = 5;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.search_view)
    RelativeLayout mSearchView;
    private ArrayList<Fragment> fragments;
    private boolean isShowCollection;
    private CollectionFragment collectionFragment;
    /**
     * 交易对Fragment
     */
    private ChildFragment pairFragment;
    /**
     * Holds every chain except the first entry of chainData.
     */
    private ArrayList<ChainBean> valueBeans = new ArrayList<>();
    private InitBean initBean;
    private BaseRecyclerViewAdapter<TypeBean> typeAdapter;
    private ArrayList<TypeBean> typeBeans = new ArrayList<>();
    /**
     * Starts at 0 and is reset to 0 by onPopEvent; chainType is never changed in this class.
     */
    private int dexType = 0;
    private int chainType = 0;
    private String TAG = "IndexFragment";
    /**
     * Index of the selected tab, kept equal to the ViewPager's current page.
     */
    private int typePosition = 0;
    private String POP_TAG="chainPopList";
    private ArrayList<ChainBean> chainData;

    /**
     * Uses startActivityForResult with request code 0, so the calling Activity gets
     * onActivityResult when this screen finishes.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, ChangePairActivity.class);
        context.startActivityForResult(starter, 0);
    }


    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; onPopEvent is only delivered while registered.
        EventBus.getDefault().register(this);
        String chainStr = SpUtil.getChainList();
        Log.e(TAG, "chianStr: " + chainStr);
        Type typeToken = new TypeToken<List<ChainBean>>() {
        }.getType();
        chainData = new Gson().fromJson(chainStr, typeToken);
        // Starts at 1, so the first chain is skipped: a list of 3 chains gives valueBeans holding
        // entries 1 and 2, while chainData keeps all 3.
        for (int i = 1; i < chainData.size(); i++) {
            valueBeans.add(chainData.get(i));
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here means Back from the search screen does not come back to this one.
                SearchActivity.start(getActivity(), 1);
                finish();
            }
        });
        // Example: a saved count of 0 selects the second tab, giving type 5 and typePosition 1;
        // any count above 0 selects the first tab with type 0.
        isShowCollection = SpUtil.getCollectionSize() > 0;
        if (isShowCollection) {
            // The list order must match the page order in initFragment (0 = collection, 1 = pair
            // list), because tab and page indexes are used interchangeably.
            typeBeans.add(new TypeBean(getResources().getString(R.string.favorate), true, 0));
            typeBeans.add(new TypeBean(getResources().getString(R.string.SwapList), false, 5));
            type = 0;
            typePosition = 0;

        } else {
            type = 5;
            typePosition = 1;
            typeBeans.add(new TypeBean(getResources().getString(R.string.favorate), false, 0));
            typeBeans.add(new TypeBean(getResources().getString(R.string.SwapList), true, 5));

        }
        initBean = JsonUtils.jsonToObject(SpUtil.getIndexData(), InitBean.class);
        // initFragment must run first, since setFragmentData reads fragments.get(1) and does
        // nothing while fragments is empty.
        initFragment();
        setFragmentData();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(layoutManager1);
        typeAdapter = new BaseRecyclerViewAdapter<TypeBean>(getActivity(), typeBeans, new BaseRecyclerViewAdapter.Delegate<TypeBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                TypeViewBean viewBean = new TypeViewBean(getActivity());
                // Relies on TypeViewBean already carrying layout params; the width is switched to
                // wrap content so each tab sizes to its own content.
                ViewGroup.LayoutParams layoutParams = viewBean.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewBean.setLayoutParams(layoutParams);
                return viewBean;
            }

            @Override
            public void bindViewData(int position, TypeBean data, View view) {
                TypeViewBean viewBean = (TypeViewBean) view;
                viewBean.setData(data);
            }
        });
        typeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TypeBean>() {
            @Override
            public void onItemClick(int position, TypeBean data, View view) {
                // Only flags and pager position change here; the tab strip is redrawn, and type is
                // pushed to the fragment, by onPageSelected through setTextViewStatus and
                // setFragmentData.
                for (TypeBean status : typeBeans) {
                    status.setSelect(false);
                }
                typePosition = position;
                typeBeans.get(position).setSelect(true);
                mVp.setCurrentItem(position);
                type = typeBeans.get(position).getType();
                page=1;
            }
        });
        mRvType.setAdapter(typeAdapter);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(getActivity(), 1);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // collectionFragment is assigned in initFragment, so this depends on initView having run
        // first.
        getCollectionData();

    }

    /**
     * 获取自选数据
     */
    private void getCollectionData() {
        collectionFragment.resetTab();
    }

    private void initFragment() {
        // Guards against building the pages twice if called again.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            ArrayList<String> tabData = new ArrayList<>();
            //tab栏
            for (int i = 0; i < 2; i++) {
                // Both pages are always created: later code reads fragments by index 0 and 1.
                switch (i) {
                    case 0:
                        CollectionFragment collection = new CollectionFragment();
                        fragments.add(collection);
                        break;
                    case 1:
                        ChildFragment childFragment = new ChildFragment();
                        childFragment.setType(5);
                        childFragment.isIndex(0);
                        fragments.add(childFragment);
                        break;
                }
                // Page titles are just the indexes "0" and "1".
                tabData.add("" + i);
            }
            CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), fragments, tabData);
            mVp.setAdapter(mAdapter);
            // ViewPager raises any value below 1 to 1, so both pages stay loaded at once.
            mVp.setOffscreenPageLimit(0);
            collectionFragment = (CollectionFragment) fragments.get(0);
            // pairFragment is only set in one branch here, but setFragmentData sets it on every
            // call, and initView calls that right after this method.
            if (isShowCollection) {
                mVp.setCurrentItem(0);
                collectionFragment.setArgument(1);
            } else {
                mVp.setCurrentItem(1);
                pairFragment = (ChildFragment) fragments.get(1);
            }
            mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Page index i maps directly to typeBeans[i]; both lists have two entries in
                    // the same order.
                    type = typeBeans.get(i).getType();
                    Log.e(TAG, "typeData11: " + JsonUtils.objectToJson(typeBeans));
                    Log.e(TAG, "type11: " + type);
                    setTextViewStatus(i);
                    setFragmentData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 0 is the idle scroll state; when a swipe settles on the collection tab (type
                    // 0), the arguments are pushed a second time after onPageSelected already did
                    // so.
                    if (state == 0) {
                        if (type == 0) {
                            setFragmentData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Used from onPageSelected, so calling setCurrentItem again with the same index only keeps the
     * pager where it already is.
     */
    private void setTextViewStatus(int i) {
        for (TypeBean status : typeBeans) {
            status.setSelect(false);
        }
        // notifyDataSetChanged is needed because changing the flags alone does not redraw the tab
        // strip.
        typeBeans.get(i).setSelect(true);
        typeAdapter.notifyDataSetChanged();
        typePosition = i;
        mVp.setCurrentItem(i);
        page=1;
    }

    /**
     * Always targets page 1, whichever tab is selected, passing chainType, dexType, the current
     * type and 1.
     */
    private void setFragmentData() {
        if (!(fragments == null || fragments.size() == 0)) {
            pairFragment = (ChildFragment) fragments.get(1);
            Log.e(TAG, "type: " + type);
            pairFragment.setArgument(chainType, dexType, type, 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pair;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event event) {
        // Only events whose message equals POP_TAG are acted on; any other message is ignored.
        if (event.getMessgae().equals(POP_TAG)) {
            // Steps run in order: stamp the check time, reset dexType to 0 and the sort, clear all
            // DEX selections, then push the refreshed arguments to the fragment.
            pairFragment.setCheckTime(System.currentTimeMillis());
            dexType=0;
            pairFragment.resetSort();
            dexChange=true;
            resetDEXAdapter();
            setFragmentData();
        }
    }

    /**
     * 重置Pop adapter
     */
    private void resetDEXAdapter() {
        // Walks chainData rather than valueBeans, so routers of the first chain are cleared too;
        // valueBeans holds the same ChainBean objects, so its entries see the change as well.
        for (ChainBean v : chainData) {
            for (DexRouterBean dex : v.getValue()) {
                dex.setSelect(false);
            }
        }
    }
}
