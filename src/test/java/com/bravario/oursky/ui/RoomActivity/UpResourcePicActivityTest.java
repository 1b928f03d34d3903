/*
 * Each test first saves pictures into the device's media store under a tag unique to that
 * instance. It picks them through the folder's "+" menu and the image picker, and hands the
 * picker's result back so the folder opens UpResourcePicActivity. The first test adds a second
 * picture through the screen's own "+", after a permission round-trip. It then submits, lets
 * UploadProgressActivity finish, and checks the progress text and the server's resources. The
 * second test picks ten pictures and expects nine rows. At nine the screen's "+" is refused, and
 * deleting one row leaves eight.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.imageselector.ImageSelectorActivity;
import com.bravario.oursky.ui.fragment.Rows;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/**
 * V9: pictures picked on the device and uploaded to a folder with progress (UpResourcePicActivity,
 * ImageSelectorActivity, UploadProgressActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UpResourcePicActivityTest {

    /**
     * JUnit makes a new instance per test, so every test gets its own tag and a freshly opened
     * folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffix keeps this test's file names apart from other uploads, which the server
     * filter below depends on.
     */
    private final String tag = "pic" + System.nanoTime();
    private final CatalogListActivity list = Folder.open();

    /** Pictures saved on the device through its media store; their paths. */
    private ArrayList<String> pictures(int n) throws Exception {
        // Each picture is inserted as a media store row, its DATA path is read back, and four
        // bytes are written there. The first byte is the index, so, for example, picture 1 starts
        // with 1.
        ArrayList<String> paths = new ArrayList<>();
        ContentResolver store = app.getContentResolver();
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, tag + "_" + i + ".jpg");
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            // The path comes from the store itself, so the picker finds the same file it lists.
            try (Cursor c = store.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                paths.add(c.getString(0));
            }
            Path file = Paths.get(paths.get(i));
            Files.createDirectories(file.getParent());
            Files.write(file, new byte[]{(byte) i, 1, 2, 3});
        }
        return paths;
    }

    /** Ticks the given pictures in the picker the request opens, and confirms. */
    private static ImageSelectorActivity pick(Intent request, String... paths) {
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_video_selector);
        // A row is located by the path's index in the adapter data; a path the picker does not
        // list gives index -1.
        for (String p : paths) Rows.row(grid, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().indexOf(p)).performClick();
        picker.findViewById(R.id.tv_right_top_bar).performClick();
        return picker;
    }

    /** Picks from the folder's "上传图片"; the upload screen the folder then opens. */
    private UpResourcePicActivity open(String... paths) {
        Intent request = Folder.plus(list, R.id.popup_btn_up_pic);
        // The picker's result goes back to the folder, which then starts the upload screen with
        // the picked paths.
        Intent next = Folder.result(list, request, pick(request, paths));
        return Robolectric.buildActivity(UpResourcePicActivity.class, next).setup().get();
    }

    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.upload_recycle)).getAdapter().getItemCount();
    }

    @Test
    public void uploadPicturesWithProgress() throws Exception {
        ArrayList<String> paths = pictures(2);
        UpResourcePicActivity screen = open(paths.get(0));
        assertEquals(1, rows(screen));
        // the screen's own "+" asks for the permissions again, and opens the picker once they are granted
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.iv_upload_head).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so this reports every
        // requested permission as granted.
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Folder.result(screen, request, pick(request, paths.get(1)));
        // The second pick is appended to the first, giving two rows.
        assertEquals(2, rows(screen));

        screen.findViewById(R.id.tv_right_top_bar).performClick();
        // Submitting finishes this screen and starts the progress screen, which carries out the
        // upload.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        UploadProgressActivity progress = Robolectric.buildActivity(UploadProgressActivity.class, next).setup().get();
        Backend.waitFor(progress::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Two of two files sent, at 100 percent.
        assertEquals("正在上传 2/2  100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_upload)).getProgress());
        List<String> names = new ArrayList<>();
        // Only resources under folder 100 whose names start with this test's tag count; the
        // expected list puts them in pick order.
        for (ApiServer.Res r : Backend.server().data.res) if (r.Parent == 100 && r.Name.startsWith(tag)) names.add(r.Name);
        assertEquals(Arrays.asList(new File(paths.get(0)).getName(), new File(paths.get(1)).getName()), names);
    }

    @Test
    public void pickedCountIsLimitedToNine() throws Exception {
        ArrayList<String> paths = pictures(10);
        UpResourcePicActivity screen = open(paths.toArray(new String[0]));
        // Ten were picked, but the screen keeps nine and says so in a toast.
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, rows(screen));

        // At nine rows, "+" only shows a toast and starts nothing.
        screen.findViewById(R.id.iv_upload_head).performClick();
        assertEquals("上传图片数量已达到最高", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Deleting the first row drops the count from nine to eight.
        Rows.row(screen.findViewById(R.id.upload_recycle), 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(8, rows(screen));
    }
}
