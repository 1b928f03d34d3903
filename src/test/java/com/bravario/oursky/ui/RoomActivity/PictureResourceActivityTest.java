/*
 * Opens a cloud picture in PictureResourceActivity after deleting its cached original. The button
 * then offers the original with its size, and the thumbnail loads asynchronously. A synthetic
 * pinch must scale the image above 1.5. Loading the original writes the cache file and hides the
 * button, and a second visit starts with the button already hidden. The other test denies the
 * storage permission and checks its toast, then points the item at a missing path and expects a
 * failed label and a 404 toast.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * V1: a picture from the cloud opens with its thumbnail, zooms with a pinch and loads its original,
 * which the next visit shows from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureResourceActivityTest {

    @Test
    public void viewZoomAndDownloadOriginal() throws Exception {
        Intent intent = Cloud.open("我的照片", "风景.jpg");
        // Cloud.open picks the screen from the item, so the picture item must map to
        // PictureResourceActivity.
        assertEquals(PictureResourceActivity.class.getName(), intent.getComponent().getClassName());
        // The cached original's path; deleting it makes the first visit behave as if the original
        // was never loaded.
        File cached = new File(Constants.PRIVATECLOUD_DIR_PIC, "img_102.jpg");
        cached.delete();
        PictureResourceActivity activity = Robolectric.buildActivity(PictureResourceActivity.class, intent).setup().get();
        TextView load = activity.btnBottomLoadOriginal;
        assertEquals("加载原图200.0KB", load.getText().toString());
        // The thumbnail arrives asynchronously, so the pinch waits until a drawable is set.
        Backend.waitFor(() -> activity.ivPhoto.getDrawable() != null);

        pinch(activity.ivPhoto);
        assertTrue(activity.ivPhoto.getScaleX() > 1.5f);

        load.performClick();
        Backend.waitFor(() -> load.getVisibility() == View.GONE);
        // A non-empty file is the proof that the original was stored locally.
        assertTrue(cached.length() > 0);
        PictureResourceActivity again = Robolectric.buildActivity(PictureResourceActivity.class, intent).setup().get();
        // With the cache file present, the second visit hides the button at once.
        assertEquals(View.GONE, again.btnBottomLoadOriginal.getVisibility());
        Backend.waitFor(() -> again.ivPhoto.getDrawable() != null);
    }

    @Test
    public void refusedPermissionAndFailedDownloadAreShown() throws Exception {
        Intent intent = Cloud.open("我的照片", "风景.jpg");
        GetResourceListPrespone gone = (GetResourceListPrespone) intent.getSerializableExtra("getResourceListPrespone");
        gone.setPath("Files/gone");
        new File(Constants.PRIVATECLOUD_DIR_PIC, "img_102.jpg").delete();
        PictureResourceActivity activity = Robolectric.buildActivity(PictureResourceActivity.class,
                intent.putExtra("getResourceListPrespone", gone)).setup().get();

        // The first requested permission must be external storage write; the result is then fed
        // back directly with request code 1.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁止，无法下载文件！", ShadowToast.getTextOfLatestToast());

        activity.btnBottomLoadOriginal.performClick();
        // The label changes on failure, and the error toast carries the server's 404.
        Backend.waitFor(() -> "加载失败".equals(activity.btnBottomLoadOriginal.getText().toString()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    /** Two fingers spread apart over the view. */
    static void pinch(View v) {
        // Five events: step 0 puts the first finger down, step 1 adds the second (pointer index 1
        // packed into the action), and steps 2 to 4 move both.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Only the first event has a single pointer; every later one reports both fingers.
            int count = step == 0 ? 1 : 2;
            MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int i = 0; i < count; i++) {
                props[i] = new MotionEvent.PointerProperties();
                props[i].id = i;
                props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[i] = new MotionEvent.PointerCoords();
                // x and y are equal, so the fingers sit on a diagonal. Worked example: at steps 0
                // and 1 they are at 400 and 600; at step 4 they are at 100 and 900, so the gap
                // grows fourfold.
                coords[i].x = coords[i].y = 500 + (i == 0 ? -1 : 1) * 100 * Math.max(step, 1);
                coords[i].pressure = coords[i].size = 1;
            }
            // Down time 0 and event time step*20 ms, so the events are spaced 20 ms apart; both
            // precisions are 1.
            v.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
