/*
 * Backs a ViewPager2 with a fragment list that can be swapped later through setList.
 */
package com.FenroTix.io.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager2, one fragment each.
 */
public class ContentPagerAdapter extends FragmentStateAdapter {

    private ArrayList<Fragment> list;

    public ContentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.list = list;
    }

    /**
     * Replaces the whole list and redraws every page, because no finer change is reported.
     */
    public void setList(ArrayList<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }
}
