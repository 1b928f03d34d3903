/*
 * Shows articles in ArticleShowActivity from the stub server. send() posts JSON with OkHttp as
 * another client would, Cloud.open builds the intent for a named article, and blocks() reads the
 * container that the activity fills with one view per text or picture block. Content loads
 * asynchronously, so each check waits on the block count first. The edit test changes the stored
 * blog 107 and restores its content in finally, so later tests see the seeded text.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.github.ielse.imagewatcher.ImageWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.ApiServer;

/**
 * V6: an article from the cloud shows its text and pictures; a picture opens full screen, and a
 * saved edit reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleShowActivityTest {

    /** What another device of member 1 sends: an article posted or edited. */
    static String send(String url, String json) throws Exception {
        // Signs in as member 1 before Constants.AUTHORIZATION is read for the header. The call
        // blocks and returns the response body as a string.
        Backend.signIn(1);
        Request request = new Request.Builder().url(url).header("Authorization", Constants.AUTHORIZATION)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    static ViewGroup blocks(ArticleShowActivity a) {
        // The article's blocks are the children of the first child of tvNoteContent.
        return (ViewGroup) a.tvNoteContent.getChildAt(0);
    }

    @Test
    public void readArticleWithPicture() throws Exception {
        // The content is a paragraph, an image, then trailing text, so three blocks are expected
        // in that order: text, ImageView, text.
        send(Api.PostBlog, "{\"Catalog\":100,\"Title\":\"看图日志\",\"Content\":\"<p>晨会</p><img src=\\\""
                + Api.API_URL_ANYUN + "Thumb/w1440/Files/102.jpg\\\"/>散会\"}");
        Intent intent = Cloud.open("看图日志");
        ArticleShowActivity activity = Robolectric.buildActivity(ArticleShowActivity.class, intent).setup().get();
        Backend.waitFor(() -> blocks(activity).getChildCount() == 3);
        assertEquals("看图日志", activity.tvNoteTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.tvRightTopBar.getVisibility());
        // The first text block is compared after trim(), while the trailing one is compared as it
        // is.
        assertEquals("晨会", ((TextView) blocks(activity).getChildAt(0)).getText().toString().trim());
        assertEquals("散会", ((TextView) blocks(activity).getChildAt(2)).getText().toString());
        ImageView picture = (ImageView) blocks(activity).getChildAt(1);
        Backend.waitFor(() -> picture.getDrawable() != null);

        picture.performClick();
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The full-screen viewer is expected to be the last child added to the content root.
        View watcher = root.getChildAt(root.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher && watcher.isShown());
        Backend.waitFor(() -> ((ImageView) ((ViewGroup) watcher).getChildAt(0)).getDrawable() != null);
        // The first back press must only close the viewer. The second one finishes the activity.
        activity.onBackPressed();
        assertFalse(watcher.isShown() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedEditReloadsArticle() throws Exception {
        Intent intent = Cloud.open("工作日志");
        ArticleShowActivity activity = Robolectric.buildActivity(ArticleShowActivity.class, intent).setup().get();
        Backend.waitFor(() -> blocks(activity).getChildCount() > 0);
        activity.tvRightTopBar.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImgArticleActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent must carry blogId 107, the seeded article opened by name.
        assertEquals(107, edit.getIntExtra("blogId", 0));

        ApiServer.Res blog = Backend.server().data.res.stream().filter(r -> r.Id == 107).findFirst().get();
        String old = blog.Content;
        try {
            // The edit is sent from outside the screen. The RESULT_OK handed back must then make
            // the screen reload and show only the new paragraph.
            send(Api.EditBlog, "{\"BlogId\":107,\"Content\":\"<p>评审改期。</p>\"}");
            shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
            Backend.waitFor(() -> blocks(activity).getChildCount() == 1
                    && "评审改期。".equals(((TextView) blocks(activity).getChildAt(0)).getText().toString().trim()));
        } finally {
            blog.Content = old;
        }
    }
}
