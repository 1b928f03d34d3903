/*
 * Opens MainActivity under Robolectric for a member that Backend.signIn made current. Each test
 * checks the bottom navigation, the pager's adapter and which page a menu tap selects. Member 1
 * gets the personal layout with three pages and member 3 the enterprise one with two. The same
 * menu_mine id lands on the last page in both.
 */
package com.bravario.oursky.ui.index;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.fragment.AddressFragment;
import com.bravario.oursky.ui.fragment.AddressInstitutionFragment;
import com.bravario.oursky.ui.fragment.MoreFragment;
import com.bravario.oursky.ui.fragment.PrivateShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A2: the main screen's pages and tabs follow the account: personal (cloud, address book, more)
 * or enterprise (contacts, more); the chat service starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that a test can drive the lifecycle past setup, as destroy() does in the first test.
     */
    private ActivityController<MainActivity> screen;

    private MainActivity open(int member) {
        Backend.server();
        // Sign-in comes before the activity is built, and the pages it shows differ by account.
        Backend.signIn(member);
        return (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    @Test
    public void personalLayoutShowsCloudAddressBookAndMore() {
        MainActivity activity = open(1);
        BottomNavigationView nav = activity.findViewById(R.id.bottomnavigationview);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, nav.getMenu().size());
        assertEquals(3, adapter.getCount());
        assertEquals("云盘", nav.getMenu().getItem(0).getTitle().toString());
        assertTrue(adapter.getItem(0) instanceof PrivateShareFragment);
        assertTrue(adapter.getItem(1) instanceof AddressFragment);
        assertTrue(adapter.getItem(2) instanceof MoreFragment);
        // menu_mine is item 2 of three here, so the pager moves to page 2.
        click(nav.findViewById(R.id.menu_mine));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(nav.getMenu().getItem(2).isChecked());
        // The limit button stays hidden for a personal account and shows for an enterprise one.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_btn_limit).getVisibility());
        // Setup alone has already started MsfService.
        assertEquals(MsfService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        screen.destroy(); // and lets go of its new-message receiver
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.android.qq.newmsg")).isEmpty());
    }

    @Test
    public void enterpriseLayoutShowsContactsAndMore() {
        MainActivity activity = open(3);
        BottomNavigationView nav = activity.findViewById(R.id.bottomnavigationview);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, nav.getMenu().size());
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof AddressInstitutionFragment);
        assertTrue(adapter.getItem(1) instanceof MoreFragment);
        // With two pages, menu_mine is item 1, so the same id moves the pager to page 1.
        // menu_address then goes back to page 0.
        click(nav.findViewById(R.id.menu_mine));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().getItem(1).isChecked());
        click(nav.findViewById(R.id.menu_address));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_btn_limit).getVisibility());
    }
}
