package com.bravario.oursky.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/**
 * Support for the files tests: screens started and closed again, rows of a list, popups, dialogs
 * and own items of member 1 on the server.
 */
public final class Files {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> c, Intent intent) {
        ActivityController<T> ac = Robolectric.buildActivity(c, intent).setup();
        started.add(ac);
        return ac.get();
    }

    /** Destroys the screens of a test, so that they leave the event bus. */
    public static void finish() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        Constants.OPERATING_RESOURCES = false;
    }

    /** MainActivity for a signed-in personal member, on its cloud page. */
    public static MainActivity main(int member) {
        Backend.signIn(member);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Backend.waitFor(() -> list(main, PrivateRoomListFragment.class) != null);
        return main;
    }

    /** The list of a page of the cloud page. */
    public static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof PrivateShareFragment)) continue;
            for (Fragment g : f.getChildFragmentManager().getFragments())
                if (page.isInstance(g) && g.getView() != null) return g.getView().findViewById(R.id.mRecycler);
        }
        return null;
    }

    /** Opens an own folder of the personal root from the cloud page, as a tap does. */
    public static CatalogListActivity open(String folder) {
        MainActivity main = main(1);
        await(list(main, PrivateRoomListFragment.class), folder).performClick();
        return start(CatalogListActivity.class, shadowOf(main).getNextStartedActivity());
    }

    public static int rows(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The laid-out row that shows this text, or null. */
    public static View row(RecyclerView rv, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row that shows this text, once the list has it. */
    public static View await(RecyclerView rv, String text) {
        Backend.waitFor(() -> row(rv, text) != null);
        return row(rv, text);
    }

    public static void check(RecyclerView rv, String text) {
        row(rv, text).findViewById(R.id.cbx_select).performClick();
    }

    /** Taps a view after the looper has run, as ButterKnife takes one tap per frame. */
    public static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view of the popup shown last. */
    public static void popup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Types into the text field of the dialog shown last, if text is given, and presses its positive button. */
    public static Dialog answer(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) field(d).setText(text);
        d.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    public static EditText field(Dialog d) {
        return field(d.getWindow().getDecorView());
    }

    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** An item of member 1's personal cloud: type 0 folder, 1 file. */
    public static ApiServer.Res add(int parent, int type, String name, String ext) {
        ApiServer s = Backend.server();
        synchronized (s) {
            ApiServer.Res r = new ApiServer.Res();
            r.Id = ++s.data.next;
            r.Type = type;
            r.Owner = 1;
            r.Parent = parent;
            r.Name = name;
            r.Ext = ext;
            r.Date = "2020-07-01 10:00";
            s.data.res.add(r);
            return r;
        }
    }

    /** Puts an item into member 1's recycle bin, as a delete does. */
    public static void trash(ApiServer.Res r) {
        synchronized (Backend.server()) {
            r.Del = ++Backend.server().data.next;
            r.DelBy = 1;
            r.DelDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        }
    }

    public static String unique(String job) {
        return job + "-" + System.nanoTime();
    }
}
