/*
 * Follows an article from the cloud viewer into the rich-text editor and back. A new article is
 * posted, opened through Cloud.open by its unique title, and its edit button's for-result intent
 * is used to build the editor. The image picker is answered twice with receiveResult and the same
 * picked file, first dated and then with no date. The saved content is expected to be the text
 * followed by two img tags with the full URL. The edit's result code is then passed back to the
 * viewer, which redraws the text and an image.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.view.xrichtext.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * V8: an article opened from the cloud, edited with an image added, then read back (ArticleShowActivity,
 * EditImgArticleActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EditImgArticleActivityTest {

    @Test
    public void editArticleWithImageAndReadBack() throws Exception {
        String title = "周记" + System.nanoTime();
        ApiServer.Res blog = UploadArticleActivityTest.post(UploadArticleActivityTest.write(title, "原文"));
        ArticleShowActivity show = Robolectric.buildActivity(ArticleShowActivity.class, Cloud.open(title)).setup().get();
        assertTrue(show.findViewById(R.id.tv_right_top_bar).isShown()); // "编辑", as it is the member's own
        show.findViewById(R.id.tv_right_top_bar).performClick();
        Intent request = shadowOf(show).getNextStartedActivityForResult().intent;
        EditImgArticleActivity edit = Robolectric.buildActivity(EditImgArticleActivity.class, request).setup().get();
        RichTextEditor editor = edit.findViewById(R.id.et_new_content);
        // Two entries in the edit data mark the loaded text. Each added image adds two more, which
        // gives 4 and then 6.
        Backend.waitFor(() -> editor.buildEditData().size() == 2);
        // The editor's first child holds the article's text field as its own first child.
        EditText first = (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
        assertEquals("原文", first.getText().toString());

        first.setText("改后");
        GetResourceListPrespone picked = new GetResourceListPrespone(); // an older picture, before thumbnails
        picked.setPath("Files/102.jpg");
        picked.setDate("2019-01-01 10:00");
        picked.setThumb("Thumb/{1}/Files/102.jpg");
        edit.findViewById(R.id.articlePublish_ivAddImage).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Answers the pick request as if the picker returned this bean under "fileData".
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("fileData", picked));
        Backend.waitFor(() -> editor.buildEditData().size() == 4);
        picked.setDate(null); // and the same one with no date
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("fileData", picked));
        Backend.waitFor(() -> editor.buildEditData().size() == 6);
        edit.findViewById(R.id.tv_right_top_bar).performClick();
        Backend.waitFor(edit::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String image = Api.API_URL_ANYUN + "Files/102.jpg";
        // The date and the thumb do not change the result: both images become the same URL, built
        // from the API base and the file's path.
        assertEquals("改后<img src=\"" + image + "\"/><img src=\"" + image + "\"/>", blog.Content);

        // Passing the edit's result code with no data makes the viewer show the saved content.
        shadowOf(show).receiveResult(request, shadowOf(edit).getResultCode(), null);
        ViewGroup shown = (ViewGroup) ((ViewGroup) show.findViewById(R.id.tv_note_content)).getChildAt(0);
        // The redrawn content has three views, with the text first and an image after it.
        Backend.waitFor(() -> shown.getChildCount() == 3);
        assertEquals("改后", ((TextView) shown.getChildAt(0)).getText().toString());
        assertTrue(shown.getChildAt(1) instanceof ImageView);
    }
}
