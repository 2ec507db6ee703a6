/*
 * Hosts the saved-group screen: a tab strip and a ViewPager2 holding one CollectionChildFragment
 * per group. getTabData fetches the group list for the current wallet and rebuilds the tabs and
 * pages only when the count, numbers or names differ from what is shown. Selecting a tab records
 * its group number and index and asks that page's fragment to load its pairs with a freshly built
 * params map. setArgument and resetTab are the outside entry points; both refetch the groups, and
 * setArgument also reloads the current page.
 */
package com.FenroTix.io.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.OptionalActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.ContentPagerAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SettingStatus;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 首页分组列表
 */
@SuppressLint("SetTextI18n")
public class CollectionFragment extends BaseFragment {
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tab_group)
    TabLayout mTabGroup;
    @BindView(R.id.collection_vp)
    ViewPager2 mCollectionVp;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> pairAdapter;
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();
    private int type = 2;
    private boolean hasData = true;
    private SettingStatus statusData;
    private ArrayList<String> collectionAddressList = new ArrayList<>();
    private int pagerTag = 0;
    private int groupNumber = 0;
    /**
     * Groups currently shown. Tab positions, page positions and this list line up one to one, and
     * getTabData compares each new response against it.
     */
    private ArrayList<GroupBean> groupings = new ArrayList<>();
    private ContentPagerAdapter contentPagerAdapter;
    /**
     * One child per entry of groupings, in the same order, so a tab position indexes both lists.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the last selected tab; setArgument uses it to choose which child to reload.
     */
    private int indexPosition = 0;

    public CollectionFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void loadData() {
    }

    /**
     * groupings is still empty on first creation, so initTab builds no tabs here. The settings
     * icon is shown only when a wallet exists and its type is not 3.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initTab();
        mIvSetting.setOnClickListener(v -> {
            OptionalActivity.start(getActivity());
        });

        if (WalletDaoUtils.getCurrent() != null && WalletDaoUtils.getCurrent().getType() != 3) {
            mIvSetting.setVisibility(View.VISIBLE);
        } else {
            mIvSetting.setVisibility(View.GONE);
        }

        mTabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "updateTabTextView: " + tab);
                //选择了tab的逻辑
                updateTabTextView(tab, true);
                // The shared params map is rebuilt from scratch. The child then keeps this same
                // map object and adds pagerSize to it, so parent and child share it until the next
                // clear.
                groupNumber = groupings.get(tab.getPosition()).getGroupNumber();
                params.clear();
                params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
                params.put("groupNumber", groupNumber);
                indexPosition = tab.getPosition();
                Log.e(TAG, "onTabSelected:     api   " + tab.isSelected() + mTabGroup.getChildCount());
                // The child dismisses this dialog when it declines to send a request and when a
                // response or error arrives.
                if (tab.isSelected()) {
                    LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
                    ((CollectionChildFragment) fragments.get(tab.getPosition())).getPairData(params);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Rebuilds all pages from groupings: tabs are removed, a fresh child is made for each group,
     * and the pager adapter is created once and handed the new list after that. The mediator is
     * attached only once, when groups first exist. Its autoRefresh argument is true, so it
     * rebuilds the tabs when the adapter reports changes.
     */
    private void initTab() {

        if (mTabGroup == null) return;
        mTabGroup.removeAllTabs();
        fragments.clear();
        Log.e(TAG, "onTabSelected:     api   " + groupings.size());
        int position = 0;
        for (int i = 0; i < groupings.size(); i++) {
            if (groupings.get(i).getPairs().size() > 0) {
                position = i;
                break;
            }
        }

        for (int i = 0; i < groupings.size(); i++) {
            // setArgument starts a pair fetch in every new child straight away, before it is
            // attached.
            CollectionChildFragment fragment = new CollectionChildFragment();
            fragment.setArgument(pagerTag);
            fragments.add(fragment);

        }
        if (contentPagerAdapter == null) {
            contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
            mCollectionVp.setAdapter(contentPagerAdapter);
        } else {
            contentPagerAdapter.setList(fragments);
        }
        if (mediator == null && groupings.size() > 0) {

            mediator = new TabLayoutMediator(mTabGroup, mCollectionVp, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    // The tab text is set as well as the custom view, so that updateTabTextView
                    // can copy tab.getText() into the custom view.
                    tab.setCustomView(getTabView(position));
                    tab.setText(groupings.get(position).getGroupName());
                }
            });
            mediator.attach();
        }

    }

    @NotNull
    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(groupings.get(currentPosition).getGroupName());
        return view;
    }

    /**
     * Depends on the custom view that the mediator gives every tab. The selected tab is set bold
     * in black_text and the others normal in index_text_defult, and the label is copied from the
     * tab text each time.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        Log.e(TAG, "updateTabTextView: " + tab);
        if (isSelect) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getResources().getColor(R.color.black_text));
            textView.setText(tab.getText());
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(getResources().getColor(R.color.index_text_defult));
            textView.setText(tab.getText());
        }
    }


    /**
     * Sends only accountAddress, with no group number. If the size matches, each index is compared
     * by number and, ignoring case, by name, and the first mismatch replaces the list and
     * rebuilds. For shown [1 "A", 2 "B"], a reply of [1 "a", 2 "B"] keeps the tabs, while [1 "A",
     * 3 "B"] rebuilds at index 1. A reply of a different size always rebuilds.
     */
    private void getTabData() {

        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            return;
        }
        this.params.clear();
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());

        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                // A 501 shows a network-congestion toast, and any error clears hasData and stops
                // the refresh animation.
                if (code == 501) {
                    ToastUtil.toastShortCenter(getContext(), "网络拥堵，请切换4G/WIFI");
                }
                hasData = false;
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                if (response.getData() != null && response.getData().getGroupings().size() > 0) {
                    ArrayList<GroupBean> groupings = response.getData().getGroupings();
                    SpUtil.setCollectionSize(response.getData().getTotal());
                    if (groupings.size() == CollectionFragment.this.groupings.size()) {
                        for (int i = 0; i < groupings.size(); i++) {
                            if (groupings.get(i).getGroupNumber() != CollectionFragment.this.groupings.get(i).getGroupNumber() || !groupings.get(i).getGroupName().equalsIgnoreCase(CollectionFragment.this.groupings.get(i).getGroupName())) {
                                CollectionFragment.this.groupings = groupings;
                                initTab();
                                return;
                            }
                        }
                    } else {
                        CollectionFragment.this.groupings = groupings;
                        initTab();
                    }


                }


            }
        }, CollectionFragment.this);
    }


    public void setInitData(ArrayList<PairBean.PairItemBean> bean) {
        this.pairBeans = bean;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusData = JsonUtils.jsonToObject(SpUtil.getSettingStatus(), SettingStatus.class);
        if (statusData == null)
            statusData = new SettingStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void resetTab() {
        resetSettingIcon();
    }

    /**
     * The groups are refetched before the view check, so this also runs when the view is gone,
     * since initTab itself checks mTabGroup.
     */
    public void resetSettingIcon() {
        getTabData();
        if (mIvSetting == null) return;
        if (WalletDaoUtils.getCurrent() != null && WalletDaoUtils.getCurrent().getType() != 3) {
            mIvSetting.setVisibility(View.VISIBLE);
        } else {
            mIvSetting.setVisibility(View.GONE);
        }
    }

    public void setArgument(int pagerTag) {
        this.pagerTag = pagerTag;

        // The group fetch is asynchronous, so the reload below uses the groupNumber and
        // indexPosition from before it returns.
        getTabData();

        if (fragments != null && fragments.size() > 0) {
            CollectionChildFragment collectionChildFragment = (CollectionChildFragment) fragments.get(indexPosition);
            collectionChildFragment.setGroupNumber(groupNumber);

        }
    }

    /**
     * Created once in initTab, when groups first exist, and reused by every later rebuild.
     */
    private TabLayoutMediator mediator;
}
