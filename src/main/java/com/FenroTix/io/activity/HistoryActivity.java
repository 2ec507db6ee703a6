/*
 * Screen listing trade records for one pair address. start sends the address in the intent;
 * initView sets the back action and calls initFragment, which reads the address and gives it to a
 * single HistoryFragment shown in a ViewPager linked to a TabLayout. loadData does nothing, so any
 * loading happens inside the fragment.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.fragment.HistoryFragment;
import com.FenroTix.io.widget.CustomNavBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {


    @BindView(R.id.tab_history)
    TabLayout mTabHistory;
    @BindView(R.id.vp_history)
    ViewPager mVpHistory;
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    private ArrayList<Fragment> fragments;
    private String pairAddress;

    /**
     * The address travels as the "pairAddress" extra, which initFragment reads back.
     */
    public static void start(Activity context, String pairAddress) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("pairAddress", pairAddress);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The nav bar's left button closes the screen.
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFragment();
    }

    @Override
    protected void loadData() {


    }

    private void initFragment() {
        pairAddress  = getIntent().getStringExtra("pairAddress");
        // The pages are built only while the list is empty, so a second call adds no duplicate
        // pages.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            ArrayList<String> mTabTitles = new ArrayList<>();
            HistoryFragment historyFragment=new HistoryFragment();
            historyFragment.setAddress(pairAddress,false);
            fragments.add(historyFragment);
            // The single tab is titled with the deal record string.
            mTabTitles.add(getResources().getString(R.string.dealRecord));
            //创建Adapter
            CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), fragments, mTabTitles);
            //给ViewPager设置适配器
            mVpHistory.setAdapter(mAdapter);

            //viewpager的缓存页面
            mVpHistory.setOffscreenPageLimit(4);
            //指定第一页为初始页面
            mVpHistory.setCurrentItem(0);
            mVpHistory.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
            // Links the tabs to the pager, so the tabs follow the adapter's pages and titles.
            mTabHistory.setupWithViewPager(mVpHistory);
        }
    }


}
