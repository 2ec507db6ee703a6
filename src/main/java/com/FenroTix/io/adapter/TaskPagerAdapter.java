/*
 * Supplies ViewPager2 pages from a list of ready-made fragments. Each of the three host kinds (a
 * fragment, an activity, or a manager plus lifecycle) has two constructors: one that takes a page
 * list and one that leaves the list empty. getItemCount reports the list size, and createFragment
 * returns the entry at the requested position.
 */
package com.FenroTix.io.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TaskPagerAdapter extends FragmentStateAdapter {

    /**
     * Starts empty, so an adapter built by a constructor without a list reports zero pages, and no
     * page is ever requested.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public TaskPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * the pager sees. A null list makes getItemCount throw.
     */
    public TaskPagerAdapter(@NonNull Fragment fragment, ArrayList<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public TaskPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public TaskPagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public TaskPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public TaskPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance at this index instead of building a new one. ViewPager2 only
        // asks for positions below getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
