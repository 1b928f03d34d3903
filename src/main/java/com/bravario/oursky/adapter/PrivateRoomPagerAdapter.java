/*
 * Supplies the pages and custom tab views for a pager whose tabs are companies.
 * addTitlesAndFragments must run before the pager asks for a count, title, page or tab view,
 * because those read the lists it stores. The fragment list only decides how many pages there are;
 * each page is built anew from its position and the shared company list.
 */
package com.bravario.oursky.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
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
import com.bravario.oursky.ui.fragment.PrivateRoomListFragment;
import com.bravario.oursky.ui.fragment.PrivateRoomListPrivacyFragment;

import java.util.List;

/**
 * 私人空间 顶部导航Tab的Adapter
 */
public class PrivateRoomPagerAdapter extends FragmentStatePagerAdapter {
	// 放着所有的Fragment，用于决定页数
	private List<Fragment> fragments;
	/**
	 * Supplies both the tab labels and the head pictures, and is handed to every page fragment. It
	 * is indexed by page position, so it needs at least getCount() entries.
	 */
	List<GetMyCompanyResponse> getMyCompanyResponseList;
	private Context context;

	public PrivateRoomPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	/**
	 * Position 0 gets the plain list fragment; every other position gets the privacy fragment.
	 * Both receive the full company list and their own index.
	 */
	public Fragment getItem(int arg0) {
		if(arg0 == 0){
			return PrivateRoomListFragment.newInstance(arg0,getMyCompanyResponseList);
		}else {
			return PrivateRoomListPrivacyFragment.newInstance(arg0,getMyCompanyResponseList);
		}

	}

	/**
	 * Throws if called before addTitlesAndFragments, since fragments is still null then.
	 */
	public int getCount() {
		return fragments.size();
	}

	public void addTitlesAndFragments(List<GetMyCompanyResponse> getMyCompanyResponseList,List<Fragment> f){
		this.getMyCompanyResponseList = getMyCompanyResponseList;
		this.fragments = f;
	}

	/**
	 * Inflates without a parent, so the caller attaches the view, for example as a tab's custom
	 * view. The head picture path is appended to API_URL_ANYUN_PIC_X0 and drawn circle-cropped.
	 */
	public View getCustomView(int position) {
		View v = LayoutInflater.from(context).inflate(R.layout.tablayout_private_room_tab, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.img_tab_pic);
		TextView textView = (TextView) v.findViewById(R.id.tv_tab_name);
		textView.setText(getMyCompanyResponseList.get(position).getEnterName());
		Glide.with(context).load(Api.API_URL_ANYUN_PIC_X0 + getMyCompanyResponseList.get(position).getEnterHeadpic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
		return v;
	}


	@Override
	public CharSequence getPageTitle(int position) {

		return getMyCompanyResponseList.get(position).getEnterName();
	}

	/**
	 * Left empty without calling super, so the base class never removes or saves the state of a
	 * page that scrolls out of range, and its fragment stays attached.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
