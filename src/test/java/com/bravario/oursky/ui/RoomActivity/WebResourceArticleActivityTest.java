/*
 * Opens two cloud items in their viewers. A link item goes to the plain web viewer, where the test
 * checks its title, loaded URL and back navigation. A company article goes to the article viewer,
 * where it checks the title, date, hidden top-right button and blog URL.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bravario.oursky.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * V5: a web link from the cloud and an article from the company space open in the web viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebResourceArticleActivityTest {

    @Test
    public void openLinkAndArticle() throws Exception {
        Intent link = Cloud.open("星空新闻.url");
        WebResourceActivity page = Robolectric.buildActivity(WebResourceActivity.class, link).setup().get();
        assertEquals("星空新闻.url", page.tvTitle.getText().toString());
        String url = Api.API_URL_ANYUN + "Content/pages/news.html";
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // The WebView shadow keeps only pushed history, so two entries make the first back press
        // return to the news page and the second one close the screen.
        shadowOf(page.webView).pushEntryToHistory(url);
        shadowOf(page.webView).pushEntryToHistory(Api.API_URL_ANYUN + "Content/pages/live.html");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(url, page.webView.getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        Intent article = Cloud.open("公司公告");
        WebResourceArticleActivity shown = Robolectric.buildActivity(WebResourceArticleActivity.class, article).setup().get();
        assertEquals("公司公告", shown.tvTitle.getText().toString());
        assertEquals("2020-04-03 09:00", shown.tvDate.getText().toString());
        assertEquals(View.GONE, shown.tvRightTopBar.getVisibility());
        // The article's page is addressed by its id under the blog path.
        assertEquals(Api.API_URL_ANYUN + "Content/blog/204", shadowOf(shown.webView).getLastLoadedUrl());
    }
}
