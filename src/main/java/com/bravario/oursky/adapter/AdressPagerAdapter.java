/*
 * Feeds a view pager from two parallel lists, one of fragments and one of tab titles, which are
 * kept by reference and built on the state-saving fragment pager base. The fragment list sets the
 * page count, and titles can be replaced later through setPageTitle.
 */
package com.bravario.oursky.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class AdressPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    List<String> mTitles;

    public AdressPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list yields "" for every page; otherwise the list needs an entry for each
        // fragment index, or List.get throws.
        return mTitles.size() == 0 ? "" : mTitles.get(position);
    }
    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored; a valid one replaces the caller's list entry, and
        // notifyDataSetChanged makes the pager read titles again.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mTitles.set(position,title);
        notifyDataSetChanged();

    }
    @Override
    public Fragment getItem(int i) {
        return fragmentList.size() == 0 ? null : fragmentList.get(i);
    }
}
