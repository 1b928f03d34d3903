/*
 * Drives the article writing screen under Robolectric. write() opens it and types the title and
 * first paragraph, the main test inserts a face and two images, and post() publishes and reads the
 * stored article back from the stub server by its title. The file picker is never started by the
 * framework, so the test builds it from the captured request intent and hands its result back with
 * receiveResult.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.AnDuActivity.FileSelectActivity;
import com.bravario.oursky.ui.fragment.Rows;
import com.bravario.oursky.view.xrichtext.RichTextEditor;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiServer;

/**
 * V7: an article written with an image from the cloud and posted into a folder (UploadArticleActivity,
 * FileSelectActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadArticleActivityTest {

    /** The writing screen as the folder list's "+" starts it, with title and first paragraph typed. */
    static UploadArticleActivity write(String title, String text) {
        Intent intent = Folder.plus(Folder.open(), R.id.popup_btn_up_article);
        UploadArticleActivity screen = Robolectric.buildActivity(UploadArticleActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.articlePublish_etTitle)).setText(title);
        // The rich editor's first paragraph field sits two levels down, as the first child of its
        // first child.
        EditText first = (EditText) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0);
        first.setText(text);
        // Puts the cursor after the text so the face and images inserted later follow it, which
        // the expected Content in the main test relies on.
        first.setSelection(text.length());
        return screen;
    }

    /** Posts the screen's article and returns it as the server holds it. */
    static ApiServer.Res post(UploadArticleActivity screen) {
        screen.findViewById(R.id.tv_right_top_bar).performClick();
        // Publishing is answered asynchronously, so this waits for the screen to finish before
        // checking the success toast.
        Backend.waitFor(screen::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String title = ((EditText) screen.findViewById(R.id.articlePublish_etTitle)).getText().toString();
        // Matches on the typed title, so each caller needs a title that no other stored item
        // carries; returns null if none matches.
        for (ApiServer.Res r : Backend.server().data.res) if (title.equals(r.Name)) return r;
        return null;
    }

    /** The row of that name once the picker's current level has loaded it. */
    private static View row(FileSelectActivity select, String name) {
        // One-slot array because the lambda can only capture effectively final locals; the loop
        // leaves -1 there when the name is absent, and the wait then tries again.
        int[] at = {-1};
        Backend.waitFor(() -> {
            List<GetResourceListPrespone> data = ((BaseQuickAdapter<GetResourceListPrespone, ?>)
                    ((RecyclerView) select.findViewById(R.id.mRecycler)).getAdapter()).getData();
            for (at[0] = data.size() - 1; at[0] >= 0 && !name.equals(data.get(at[0]).getCustomName()); at[0]--) ;
            return at[0] >= 0;
        });
        return Rows.row(select.findViewById(R.id.mRecycler), at[0]);
    }

    @Test
    public void writeAndPostArticleWithCloudImage() {
        String title = "游记" + System.nanoTime();
        UploadArticleActivity screen = write(title, "山上风景很好");
        screen.findViewById(R.id.articlePublish_ivAddFace).performClick();
        GridView faces = screen.findViewById(R.id.face_view);
        // Position 12 of the face grid inserts the face that the expected Content shows right
        // after the paragraph.
        faces.performItemClick(faces, 12, 0); // 👍

        screen.findViewById(R.id.articlePublish_ivAddImage).performClick();
        // Robolectric records the picker request without starting it; the test builds the picker
        // from this intent and later passes its result back against the same intent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class, request).setup().get();
        assertEquals("我的图片", ((TextView) select.findViewById(R.id.tvTitle)).getText().toString());
        // row() waits for each level to load, first this folder, then the file inside it.
        row(select, "我的照片").performClick();
        View photo = row(select, "风景.jpg");
        select.findViewById(R.id.btn_confirm).performClick();
        assertFalse(select.isFinishing()); // nothing ticked yet
        photo.findViewById(R.id.cbx_select).performClick();
        assertEquals("已选择1文件", ((TextView) select.findViewById(R.id.tvTitle)).getText().toString());
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        RichTextEditor editor = screen.findViewById(R.id.et_new_content);
        // Inserting is asynchronous; one image turns the editor's data into three entries, with
        // the image at index 1.
        Backend.waitFor(() -> editor.buildEditData().size() == 3);
        assertEquals("图片插入成功", ShadowToast.getTextOfLatestToast());
        String image = Api.API_URL_ANYUN + "Thumb/w1440/Files/102.jpg";
        assertEquals(image, editor.buildEditData().get(1).imagePath);
        // A second result carrying only a path and not taken from the picker; it is expected in
        // the Content under its full URL rather than a thumbnail, and it grows the editor's data
        // from 3 to 5 entries.
        GetResourceListPrespone undated = new GetResourceListPrespone(); // goes in by its full path
        undated.setPath("Files/102.jpg");
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("fileData", undated));
        Backend.waitFor(() -> editor.buildEditData().size() == 5);
        String full = Api.API_URL_ANYUN + "Files/102.jpg";

        ApiServer.Res blog = post(screen);
        assertEquals(100, blog.Parent);
        // Content keeps editor order: paragraph, face, then one img tag per image, with the
        // thumbnail URL for the picked one and the full path for the hand-built one.
        assertEquals("山上风景很好👍<img src=\"" + image + "\"/><img src=\"" + full + "\"/>", blog.Content);
    }

    @Test
    public void emptyTitleIsRefused() {
        UploadArticleActivity screen = write("", "正文");
        // The refusal is checked straight after the tap with no wait, so it comes before any
        // request.
        screen.findViewById(R.id.tv_right_top_bar).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
