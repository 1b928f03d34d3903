/*
 * Holds the main screen's ViewPager pages in a plain list. Callers add each page with addFragment,
 * and the pager then reads pages by index and asks how many there are.
 */
package com.bravario.oursky.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages, in the order they are added.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This does not call notifyDataSetChanged, so pages should be added before the adapter is
     * given to the pager.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
