/*
 * Hosts a tab strip of chains backed by a ViewPager2 with one PairChildFragment per chain entry
 * stored in SpUtil. loadPairData builds a request parameter set from the current chain, dex type,
 * data type, sort, page, page tag and saved settings. It then hands that set to the
 * PairChildFragment at currentFragmentPosition, which does the fetch. Tab selection, the chain
 * popup callback, the "smartSearch" event, refresh, load-more and the loadData and getData
 * overrides all end in loadPairData. initView must run first, because it fills chainList and
 * fragments, and loadPairData does nothing while fragments is empty. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.FenroTix.io.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.ContentPagerAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.SettingStatus;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.index.PopSearch;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页Fragment
 */
public class ChildFragment extends LazyLoadBaseFragment {

    private int priseStatus = 0;//发布时间的升降序状态
    private int upDownStatus = 0;//涨跌幅的升降序状态
    private int dexType = 0;//dex
    private int chainType = 0;//链
    /**
     * With the default 8, setTitle matches no case and leaves the header text as it is.
     */
    private int type = 8;//数据类型
    private boolean hasData = true;
    private int scrollStatus = 0;
    private int sort = 0;
    private long checkTime = 0L;
    private int index = 0;
    /**
     * pagerTag 2 fixes pageSize at 50 and disables the change-percentage sort click.
     */
    private int pagerTag = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SettingStatus statusData;
    private TabLayoutMediator mediator;
    /**
     * Indexes both fragments and chainList, so it must stay below chainList.size().
     */
    private int currentFragmentPosition = 0;
    private ContentPagerAdapter contentPagerAdapter;
    private ArrayList<ChainBean> chainList;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置页面标记
     */
    public void isIndex(int index) {
        // Only stores the tag; no reload happens until something calls loadPairData.
        this.pagerTag = index;
    }


    /**
     * 变更参数位数据
     */
    public void setArgument(int chainType, int dexType, int type, int page) {
        // Only page is stored from the arguments; the title is then refreshed and the data
        // reloaded.
        this.pagerTag = page;
        setTitle();
        getData();
    }

    public void setType(int type) {
    }

    public void resetSort() {
        // Returns both sort states and the server sort to 0 so the next load is unsorted.
        hasData = true;
        this.sort = 0;
        hideError();
        upDownStatus = 0;
        priseStatus = 0;
        setStatus();
    }

    private void setTitle() {
        // setTitle can run before the views are bound, and the null check makes it skip quietly
        // then.
        if (mTvCount == null) return;
        switch (type) {
            case 0:
            case 1:
                mTvCount.setText(R.string.Last_Traded);
                mTvName.setText(R.string.token_name);
                break;
            case 2:
                mTvName.setText(R.string.token_name);
                mTvCount.setText(R.string.Last_Traded);
                break;
            case 3:
                mTvCount.setText(R.string.Liquidity_vol);
                mTvName.setText(R.string.token_name);
                break;
            case 4:
                mTvName.setText(R.string.token_name);
                mTvCount.setText(getResources().getString(R.string.Liquidity_vol));
                // Only type 4 restyles the count header, because the count sort click works only
                // for type 4.
                setCountTvStyle();
                break;
            case 5:
                mTvCount.setText(R.string.Last_Traded);
                mTvName.setText(R.string.token_name);
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_child;
    }

    @Override
    protected void loadData() {
        loadPairData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle();
        // Reloads the saved settings each time the view is built; a missing or unparsable value
        // falls back to a default SettingStatus.
        statusData = JsonUtils.jsonToObject(SpUtil.getSettingStatus(), SettingStatus.class);
        if (statusData == null) {
            statusData = new SettingStatus();
        }

        String chainList = SpUtil.getChainList();
        Type type = new TypeToken<List<ChainBean>>() {
        }.getType();
        // Gson needs the TypeToken to produce a List of ChainBean; an empty or missing string
        // gives null, which becomes an empty list.
        this.chainList = new Gson().fromJson(chainList,type);
        if (this.chainList == null ){
            this.chainList = new ArrayList<>();
        }

        // initTab needs chainList, so it must come after the parse above.
        initTab();

        mIvChainSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopSearch popSearch = new PopSearch(getActivity(),chainType,dexType);
                popSearch.setCallback(new PopSearch.Callback() {
                    @Override
                    public void back(int chainType, int dexType) {
                        // The chain chosen in the popup moves the pager to its tab before
                        // chainType and dexType are updated and the list reloads with them.
                        currentFragmentPosition = getChainListPosition(chainType);
                        mVpChain.setCurrentItem(currentFragmentPosition);
                        ChildFragment.this.chainType = chainType;
                        ChildFragment.this.dexType = dexType;
                        loadPairData();
                    }

                    @Override
                    public void back(String maxQuota, String maxCreateNum) {

                    }
                });
                new XPopup.Builder(getActivity())
                        .isDestroyOnDismiss(true)
                        .asCustom(popSearch)
                        .show();

            }
        });
    }

    private int getChainListPosition(int chainType) {
        // Matches by comparing each entry's type string, case-insensitively, with chainType
        // written in decimal. A chainType found in no entry selects position 0, the first tab.
        for (int i = 0; i < chainList.size(); i++) {
            if (chainList.get(i).getType().equalsIgnoreCase(""+chainType)){
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void getData() {
        // Runs the base getData before the pair reload.
        super.getData();
        loadPairData();
    }




    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page and cancels every pending OKHttpManager request, so responses to
        // earlier requests are dropped before the next page is asked for.
        page++;
        this.hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, which brings pageSize in loadPairData back to 50.
        page = 1;
        this.hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    private void setStatus() {

    }


    public void loadPairData() {

        // Skips loading entirely while scrollStatus is non-zero.
        if (scrollStatus != 0) {
            return;
        }
        // params is shared with the rest of the fragment, so clearing it keeps keys from the
        // previous request from being sent again.
        params.clear();
        // Types 0, 1 and 5 always query dex 0, whatever dex the popup chose.
        if (type == 0 || type == 1 || type == 5) {
            params.put("dexType", 0);
        } else {
            params.put("dexType", dexType);
        }
        params.put("chainType", chainType);
        params.put("pageId", 1);
        if (pagerTag == 2) {
            params.put("pageSize", 50);
        } else {
            // pageId stays 1 and the size grows instead: at page 3 the request asks for 150 rows,
            // so the list reloads everything loaded so far in one call.
            params.put("pageSize", 50 * page);
        }
        params.put("sort", sort);
        params.put("currentTime", System.currentTimeMillis());
        if (statusData == null) {
            params.put("topTradingHide", 0);
        } else {
            // Chain 0 hides top trading when the gold setting is off (1) and shows it when on (0).
            // Other chains send the String "0", and a null statusData sends the int 0.
            if (chainType == 0) {
                params.put("topTradingHide", statusData.isGoldVisible() ? 0 : 1);
            } else {
                params.put("topTradingHide", "0");
            }

        }
        Log.e(TAG, "typeData: " + type);

        params.put("type", type);
        params.put("checkTime", this.checkTime);
        params.put("versionName", DeviceConfig.getAppVersionName(getActivity()));
        params.put("networkOperatorName", DeviceConfig.getNetworkOperatorName(getActivity()));
        params.put("networkAccessMode", DeviceConfig.getNetworkAccessMode(getActivity()));
        // The cast holds because initTab puts only PairChildFragment instances in fragments;
        // currentFragmentPosition selects the visible chain's page.
        if(fragments.size() != 0){
            Log.e(TAG, "pair获取 发出时间: "+System.currentTimeMillis());
            ((PairChildFragment)fragments.get(currentFragmentPosition)).loadPairData(params, pagerTag);
        }
    }


    @OnClick({R.id.rl_updown, R.id.rl_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_count://成交额
                // The count sort works only for type 4. Each click cycles sort -1 → 5 → 0 → -1,
                // and any other sort value is left unchanged.
                if (type != 4) {
                    return;
                }
                if (sort == -1) {
                    sort = 5;
                } else if (sort == 5) {
                    sort = 0;
                } else if (sort == 0) {
                    sort = -1;
                }
                setCountTvStyle();

                // Sets the shared IndexFragment flag before getData reloads the list with the new
                // sort.
                IndexFragment.dexChange = true;
                getData();
                break;
            case R.id.rl_updown://涨跌幅

                if (pagerTag == 2) {
                    return;
                }
                if (type == 0) {
                    return;
                }
                // Decrementing and wrapping -1 to 2 cycles the state 0 → 2 → 1 → 0.
                --upDownStatus;
                if (upDownStatus == -1) {
                    upDownStatus = 2;
                }

                priseStatus = 0;
                setStatus();
                break;

        }
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    private void setCountTvStyle() {
        // The color ranges split the header text at the length of R.string.Liquidity, so the text
        // must be at least that long or setSpan throws. Sort 5 highlights the part after the label
        // plus one character, sort -1 highlights the label, and sort 0 greys all of it.
        SpannableString ss = new SpannableString(mTvCount.getText());
        if (mIvUp == null) return;
        if (sort == 5) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), getResources().getString(R.string.Liquidity).length() + 1, mTvCount.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.index_text_defult)), 0, getResources().getString(R.string.Liquidity).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mIvDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down));
            mIvUp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up_default));
        } else if (sort == 0) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.index_text_defult)), 0, mTvCount.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mIvUp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up_default));
            mIvDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down_default));
        } else if (sort == -1) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, getResources().getString(R.string.Liquidity).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.index_text_defult)), getResources().getString(R.string.Liquidity).length(), mTvCount.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mIvDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down));
            mIvUp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up_default));
        }
        mTvCount.setText(ss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is matched by the unregister in onDestroy, so onPopEvent receives events
        // for this fragment's whole life.
        EventBus.getDefault().register(this);
    }


    @BindView(R.id.tab_chain)
    TabLayout mTabChain;
    @BindView(R.id.vp_chain)
    ViewPager2 mVpChain;
    @BindView(R.id.iv_chain_set)
    ImageView mIvChainSet;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_count)
    RelativeLayout mRlCount;
    @BindView(R.id.tv_updown)
    TextView mTvUpdown;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.iv_up)
    ImageView mIvUp;
    @BindView(R.id.rl_updown)
    RelativeLayout mRlUpdown;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Building only when fragments is empty keeps a rebuilt view from creating a second set of
        // pages, adapter and listener.
        if (fragments != null && fragments.size() != 0) {
            return;
        }
        fragments = new ArrayList<Fragment>();
        ArrayList<String> Titles = new ArrayList<>();
        // Creates one PairChildFragment per chain entry, so tab position i maps to chainList entry
        // i.
        for (int i = 0; i < chainList.size(); i++) {
            PairChildFragment pairChildFragment = new PairChildFragment();
            fragments.add(pairChildFragment);
            Titles.add(i+"");
        }

        contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        mVpChain.setAdapter(contentPagerAdapter);
        mTabChain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                currentFragmentPosition = tab.getPosition();
                String type = chainList.get(currentFragmentPosition).getType();
                // The chain type string must be an integer, or parseInt throws
                // NumberFormatException inside the tab callback.
                chainType = Integer.parseInt(type);
                LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
                Log.e(TAG, "pair获取 触发时间: "+System.currentTimeMillis());
                // The tab change always updates chainType and shows the progress dialog, but loads
                // only while the fragment is visible.
                if (isSupportVisible()) {
                    loadPairData();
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

        // The mediator is created and attached only once, so tabs are configured a single time.
        if (mediator == null) {
            mediator = new TabLayoutMediator(mTabChain, mVpChain, true, true,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            // Each tab gets its custom view here, because updateTabTextView reads
                            // tab_item_textview from that view. Tab 0 is styled as selected from
                            // the start.
                            tab.setCustomView(getTabView(position));
                            tab.setText(chainList.get(position).getName());
                            if (position == 0) {
                                updateTabTextView(tab, true);
                            }
                        }
                    });
            mediator.attach();
        }
    }


    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(chainList.get(currentPosition).getName());
        return view;
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        Log.e(TAG, "updateTabTextView: "+tab);
        if (isSelect) {
            // getCustomView() must already be set by onConfigureTab. Selected tabs get bold black
            // text, and the text is copied again from tab.getText().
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event message) {
        // Only a "smartSearch" message, compared case-insensitively, is handled. Its data replaces
        // statusData; if that parse gives null, loadPairData sends topTradingHide 0.
        if (message.getMessgae().equalsIgnoreCase("smartSearch")) {
            statusData = JsonUtils.jsonToObject(message.getData(), SettingStatus.class);
            LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
            loadPairData();
        }
    }
}
