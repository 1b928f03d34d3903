/*
 * Checks article editing by opening EditArticleActivity with a blogId extra and waiting until its
 * content field shows the loaded text. The first test posts a new article through
 * UploadArticleActivityTest's helpers, saves new text, and reopens the article to see the new text
 * stored. The second opens a seeded article as member 2 and sees the save refused.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * V8: an article's text edited and read back (EditArticleActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EditArticleActivityTest {

    /** The edit screen as the company space's "编辑文章" opens it, once the text is loaded. */
    private static EditArticleActivity open(int blogId, String loaded) {
        // Builds the edit screen from a blogId extra, then waits for the loaded text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class).putExtra("blogId", blogId);
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class, intent).setup().get();
        EditText content = edit.findViewById(R.id.articlePublish_etContent);
        // Waiting for the exact text proves the load finished. The same helper reads saved text
        // back.
        Backend.waitFor(() -> loaded.equals(content.getText().toString()));
        return edit;
    }

    @Test
    public void editArticleTextAndReadBack() {
        // System.nanoTime in the title keeps each run's article apart from earlier ones.
        ApiServer.Res blog = UploadArticleActivityTest.post(UploadArticleActivityTest.write("日记" + System.nanoTime(), "旧的正文"));
        EditArticleActivity edit = open(blog.Id, "旧的正文");
        ((EditText) edit.findViewById(R.id.articlePublish_etContent)).setText("新的正文");
        edit.findViewById(R.id.tv_right_top_bar).performClick();
        Backend.waitFor(edit::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // A saved edit shows a toast and finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        open(blog.Id, "新的正文");
    }

    @Test
    public void editWithoutTheRightIsRefused() {
        Backend.signIn(2); // 李四 may only see the company's notice
        // Id 204 is the seeded notice that member 2 can open but not save.
        EditArticleActivity edit = open(204, "本周五下午召开全体会议。");
        edit.findViewById(R.id.tv_right_top_bar).performClick();
        Backend.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open.
        assertFalse(edit.isFinishing());
    }
}
