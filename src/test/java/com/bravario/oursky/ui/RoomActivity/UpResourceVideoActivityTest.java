/*
 * setUp opens the root folder, saves one video into the media store, and opens the picker from the
 * folder's "+" menu. The picker's grid must then show two tiles, the record tile and that video.
 * Picked or recorded, the video goes back to the folder, which opens UpResourceVideoActivity. That
 * screen shows its name, title and a 01:05 duration. Submitting starts UploadProgressActivity, and
 * the test waits for it to finish. uploaded() then checks the toast, the parent folder and the
 * exact bytes the server stored. The last test changes the target folder and expects a failure
 * toast.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.imageselector.ImageSelectorActivity;
import com.bravario.oursky.ui.fragment.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.ApiServer;

/**
 * V10: a video picked on the device, or recorded from the picker's first tile, and uploaded to a
 * folder (ImageSelectorActivity with its video grid, UpResourceVideoActivity, UploadProgressActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UpResourceVideoActivityTest {

    /**
     * The content written to every saved video; uploaded() compares the server's copy with it byte
     * for byte.
     */
    private final byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    /**
     * Unique per instance, so the name lookup on the server matches only this test's upload.
     */
    private final String name = "clip" + System.nanoTime() + ".mp4";
    /**
     * Set by each call to save, so after a recording it refers to the recorded file, not the first
     * one.
     */
    private File video;
    private CatalogListActivity list;
    private Intent request;
    private ImageSelectorActivity picker;
    private Intent upload;

    /** A video of 65 s saved on the device through its media store, as a camera app saves one; its row. It is the video now. */
    private Uri save(String name) throws Exception {
        ContentResolver store = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // 65000 ms is 1 min 5 s, which the upload screen must show as 01:05.
        v.put(MediaStore.Video.Media.DURATION, 65000);
        Uri uri = store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = store.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            video = new File(c.getString(0));
            // The store only gives a path, so its directory is created before the bytes are
            // written.
            Files.createDirectories(video.toPath().getParent());
            Files.write(video.toPath(), bytes);
        }
        return uri;
    }

    /** The folder's "上传视频" with one video on the device. */
    @Before
    public void setUp() throws Exception {
        list = Folder.open();
        save(name);
        request = Folder.plus(list, R.id.popup_btn_up_video);
        picker = Robolectric.buildActivity(ImageSelectorActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_video_selector);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2); // the record tile, then the video
    }

    /** Picks the grid's video and submits it. */
    private void pick() {
        // Index 1 is the video, since tile 0 is the record tile; its check box is what selects it.
        Rows.row(picker.findViewById(R.id.recycler_video_selector), 1).findViewById(R.id.cb_select_video).performClick();
        picker.findViewById(R.id.tv_right_top_bar).performClick();
        // Stores the intent the folder starts, for upload() to build the screen from.
        upload = Folder.result(list, request, picker);
    }

    /** Shows the submitted video, uploads it and waits for the end. */
    private void upload(String shown) {
        UpResourceVideoActivity screen = Robolectric.buildActivity(UpResourceVideoActivity.class, upload).setup().get();
        assertEquals("上传视频", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(shown, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("01:05", ((TextView) screen.findViewById(R.id.tv_player_time)).getText().toString());
        screen.findViewById(R.id.tv_right_top_bar).performClick();
        UploadProgressActivity progress = Robolectric.buildActivity(UploadProgressActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Backend.waitFor(progress::isFinishing);
    }

    /** The upload was reported, and the folder holds the video. */
    private void uploaded() {
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ApiServer.Res up = null;
        // Finds the resource by the current video's file name; with no match, up stays null and
        // the next line throws.
        for (ApiServer.Res r : Backend.server().data.res) if (video.getName().equals(r.Name)) up = r;
        assertEquals(100, up.Parent);
        // The server's files map is keyed by resource path and must hold exactly the written
        // bytes.
        assertArrayEquals(bytes, Backend.server().data.files.get(up.Path));
    }

    @Test
    public void uploadVideoToFolder() {
        pick();
        upload(name);
        uploaded();
    }

    @Test
    public void recordedVideoIsUploaded() throws Exception {
        // Tapping the record tile starts a video capture for a result instead of selecting
        // anything.
        Rows.row(picker.findViewById(R.id.recycler_video_selector), 0).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        String recorded = "rec" + System.nanoTime() + ".mp4";
        // Stands in for the camera: a new video row is saved and its Uri returned as the result
        // data, as a camera app returns one.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(save(recorded)));
        picker.findViewById(R.id.tv_right_top_bar).performClick();
        upload = Folder.result(list, request, picker);
        upload(recorded);
        uploaded();
    }

    @Test
    public void refusedUploadIsReported() {
        pick();
        // The extra is replaced before the screen is built, so the upload targets a folder the
        // server refuses and one failure is reported.
        upload.putExtra("catalogId", 999999); // the folder was deleted meanwhile
        upload(name);
        assertEquals("1个文件上传失败", ShadowToast.getTextOfLatestToast());
    }
}
