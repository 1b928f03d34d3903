/*
 * Feeds a view pager with OurSkyFragment pages built from a list of navigation beans, and takes
 * page titles and text-only tab views from each bean's name. addTitlesAndFragments must run first,
 * since the count, the items and the titles all read the lists it sets. The stored fragments list
 * only supplies the count, and each page is created fresh from its position and the whole bean
 * list.
 */
package com.bravario.oursky.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.ui.fragment.OurSkyFragment;

import java.util.List;

public class InteractFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;
    private List<Fragment> fragments;

    public InteractFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return OurSkyFragment.newInstance(position,getTopNavByTabIdBeanList);
    }

    @Override
    public int getCount() {
        // getPageTitle and getCustomView index the bean list by the same positions, so it must be
        // at least as long as the fragments list.
        return fragments.size();
    }

    /**
     * super is not called, so the base adapter never removes a page's fragment or saves its state
     * when the page leaves the kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally empty: pages are not destroyed.
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTopNavByTabIdBeanList.get(position).getName();
    }

    public void addTitlesAndFragments(List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList, List<Fragment> fragments) {
        this.getTopNavByTabIdBeanList = getTopNavByTabIdBeanList;
        this.fragments = fragments;
    }

    /**
     * This reuses the tab layout of the company pagers but fills only the text; its image view is
     * left untouched.
     */
    public View getCustomView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_private_room_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_name);
        tv.setText(getTopNavByTabIdBeanList.get(position).getName());
        return v;
    }
}
