/*
 * Bottom popup showing groups as tabs and the pairs of the selected group as a list. onCreate
 * builds the tabs first, then the list, then the tab listener, so the opening group's pairs reach
 * the adapter through pairBeans rather than through setList or the listener. Later tab changes
 * swap the adapter's list, and an empty group shows a "not data" message. Tapping a pair whose
 * chosen token address is non-empty passes it to the CallBack and closes the popup.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.itemBean.PairViewBean;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class PopCollectionList extends BottomPopupView {


    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.rv_Pair)
    RecyclerView mRvPair;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rl_updown)
    RelativeLayout mRlUpdown;
    @BindView(R.id.tv_updown)
    TextView mTvUpdown;
    @BindView(R.id.rl_count)
    RelativeLayout mRlCount;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tab_group)
    TabLayout mTabGroup;


    private BaseRecyclerViewAdapter<PairBean.PairItemBean> pairAdapter;
    /**
     * Handed to the adapter when it is created; initTab replaces it beforehand with the opening
     * group's pairs.
     */
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();

    /**
     * Left empty by the one-argument constructor, which makes initTab show a single placeholder
     * tab.
     */
    private ArrayList<GroupBean> groupings = new ArrayList<>();


    public interface CallBack {
        void selectToken(PairBean.PairItemBean bean);
    }

    private CallBack callBack;

    public PopCollectionList(Context context) {
        super(context);
    }

    /**
     * groups must not be null, since initTab reads its size.
     */
    public PopCollectionList(Context context, ArrayList<GroupBean> groups) {
        super(context);
        this.groupings = groups;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();

        mRlRoot.setBackground(getResources().getDrawable(R.drawable.shape_white_16));

        initTab();
        initRecyclerView();
        // Added after initTab has made its selection, so that first selection does not reach this
        // listener.
        mTabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (pairAdapter != null) {
                    // The tab position indexes straight into groupings, so tabs and groups must
                    // stay in the same order.
                    if (groupings.get(position).getPairs().size() > 0) {
                        if (mLoadError != null) {
                            mLoadError.setVisibility(View.GONE);
                        }
                        pairAdapter.setList(groupings.get(position).getPairs());
                    } else {
                        // An empty group clears the rows and shows the error view with its
                        // message.
                        pairAdapter.setList(new ArrayList<PairBean.PairItemBean>());
                        if (mLoadError != null) {
                            mLoadError.setErrorMessage("not data");
                            mLoadError.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Rebuilds the tabs from groupings and picks the one to open on.
     */
    private void initTab() {
        mTabGroup.removeAllTabs();
        // The placeholder tab has no tag, and pairBeans keeps its initial empty list.
        if (groupings.size() == 0) {
            TabLayout.Tab tab = mTabGroup.newTab();
            tab.setText("默认分组");
            mTabGroup.addTab(tab);
            return;
        }
        // first group with pairs; the second tab when none has any
        int position = 1;
        // Groups with 0, 3 and 2 pairs give position 1; if the first group has pairs, position is
        // 0; if three groups are all empty, position stays 1, the second tab. A single empty group
        // never matches 1, so no tab is selected here and the list starts empty.
        for (int i = 0; i < groupings.size(); i++) {
            if (groupings.get(i).getPairs().size() > 0) {
                position = i;
                break;
            }
        }
        for (int i = 0; i < groupings.size(); i++) {
            TabLayout.Tab tab = mTabGroup.newTab();
            tab.setText(groupings.get(i).getGroupName());
            // The tag holds the group number of the tab.
            tab.setTag(groupings.get(i).getGroupNumber());
            mTabGroup.addTab(tab);
            if (i == position) {
                // The tab is selected only after it is added, so getTabAt(i) finds it.
                mTabGroup.getTabAt(i).select();
                pairBeans = groupings.get(i).getPairs();
                // Null when called from onCreate, since initRecyclerView runs afterwards.
                if (pairAdapter != null) {
                    pairAdapter.setList(groupings.get(i).getPairs());
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvPair.setLayoutManager(layoutManager);
        mRvPair.setNestedScrollingEnabled(false);
        pairAdapter = new BaseRecyclerViewAdapter<>(getContext(), pairBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                return new PairViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View view) {
                PairViewBean pairViewBean = (PairViewBean) view;
                if (data == null) {
                    return;
                }
                pairViewBean.setData(data, position, 0, 1);
            }
        });
        pairAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean data, View view) {
                if (data == null) {
                    return;
                }
                String address;
                // The address checked is token0 when gold is 1 and token1 otherwise; an empty
                // address leaves the tap ignored and the popup open.
                if (data.getGold() == 1) {
                    address = data.getToken0();
                } else {
                    address = data.getToken1();
                }

                if (!TextUtils.isEmpty(address)) {
                    // Without a callback the popup also stays open.
                    if (callBack != null) {
                        callBack.selectToken(data);
                        dismiss();
                    }
                }
            }
        });
        mRvPair.setAdapter(pairAdapter);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_collection;
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
