/*
 * Feeds a view pager with member-selection pages, one per company entry, and builds a matching tab
 * view for each page. addTitlesAndFragments must run before the pager asks for anything, because
 * getCount reads the fragments list, getItem and getCustomView read the company list, and both
 * lists are null until then. The fragments list only sets the page count. Each page is a new
 * fragment made from its position and the whole company list.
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
import com.bravario.oursky.ui.fragment.MemberListSelectFragment;

import java.util.List;

public class CreateGroupChatPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<MemberListSelectFragment> fragments;
    List<GetMyCompanyResponse> getMyCompanyResponseList;

    public CreateGroupChatPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public MemberListSelectFragment getItem(int position) {
        return MemberListSelectFragment.newInstance(position,getMyCompanyResponseList);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments list, but getCustomView indexes the company list
        // with the same positions, so the company list must be at least as long.
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally empty: pages are not destroyed.
    }

    public void addTitlesAndFragments(List<GetMyCompanyResponse> getMyCompanyResponseList, List<MemberListSelectFragment> fragments) {
        this.getMyCompanyResponseList = getMyCompanyResponseList;
        this.fragments = fragments;
    }

    /**
     * The view is inflated with no parent, so the caller has to attach it. The label is the
     * company's name, and the avatar URL is API_URL_ANYUN_PIC_X0 followed by the company's head
     * picture path, which Glide draws with a circle crop.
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
