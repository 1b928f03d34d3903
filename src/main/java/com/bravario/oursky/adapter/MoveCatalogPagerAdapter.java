/*
 * Pages through catalogs in a ViewPager. Each page is a MoveCatalogFragment for one catalog, and
 * its tab title is the catalog name plus ">". The lists are stored only by addTitlesAndFragments.
 * The caller must call it before the pager asks for a count, a title or an item.
 */
package com.bravario.oursky.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bravario.oursky.bean.GetOwnAllCatalogResponse;
import com.bravario.oursky.ui.fragment.MoveCatalogFragment;

import java.util.List;

public class MoveCatalogPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * One entry per page. It drives getCount, the page titles and the catalog id passed to each
	 * fragment.
	 */
	List<GetOwnAllCatalogResponse> titleList;
	List<MoveCatalogFragment> fragments;
	List<GetOwnAllCatalogResponse> allCatalogList;

	public MoveCatalogPagerAdapter(FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
	}

	/**
	 * The state adapter calls this only when it has no saved page for the position. Each call
	 * builds a fresh fragment from the position, the full catalog list and that title's id.
	 */
	@Override
	public MoveCatalogFragment getItem(int position) {
		return MoveCatalogFragment.newInstance(position, allCatalogList,titleList.get(position).getId());
	}

	@Override
	public int getCount() {
		return titleList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The trailing ">" makes a path-like title. A catalog named "Docs" shows as "Docs>".
		return  titleList.get(position).getName()+">";
	}

	/**
	 * Stores references to the caller's lists and copies nothing. A later change to those lists
	 * shows up once the caller triggers notifyDataSetChanged.
	 */
	public void addTitlesAndFragments(List<GetOwnAllCatalogResponse> titleList, List<GetOwnAllCatalogResponse> allCatalogList, List<MoveCatalogFragment> fragments) {
		this.titleList = titleList;
		this.fragments = fragments;
		this.allCatalogList=allCatalogList;
	}

}
