/*
 * Feeds a view pager with member-list pages, one per company, and builds a tab view showing each
 * company's name and round avatar. addTitlesAndFragments has to be called before the pager queries
 * it, because getCount uses the fragments list and getItem and getCustomView use the company list.
 * The fragments themselves are never returned. getItem creates a new MemberListFragment from the
 * position and the full company list on each call.
 */
package com.bravario.oursky.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.fragment.MemberListFragment;

import java.util.List;

public class MemberAllPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<MemberListFragment> fragments;
    List<GetMyCompanyResponse> getMyCompanyResponseList;

    public MemberAllPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public MemberListFragment getItem(int position) {
        return MemberListFragment.newInstance(position,getMyCompanyResponseList);
    }

    @Override
    public int getCount() {
        // A company list shorter than the fragments list makes getCustomView fail at the last
        // positions.
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally empty: pages are not destroyed.
    }

    public void addTitlesAndFragments(List<GetMyCompanyResponse> getMyCompanyResponseList, List<MemberListFragment> fragments) {
        this.getMyCompanyResponseList = getMyCompanyResponseList;
        this.fragments = fragments;
    }

    /**
     * The returned view has no parent, so the caller must attach it. The avatar is
     * API_URL_ANYUN_PIC_X0 plus the company's head picture path, circle-cropped by Glide.
     */
    public View getCustomView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_private_room_tab, null);
        ImageView img = (ImageView) v.findViewById(R.id.img_tab_pic);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_name);
        tv.setText(getMyCompanyResponseList.get(position).getEnterName());
        Glide.with(context).load(Api.API_URL_ANYUN_PIC_X0 + getMyCompanyResponseList.get(position).getEnterHeadpic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        return v;
    }
}
