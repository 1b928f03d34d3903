/*
 * Loads a page into a WebView with JavaScript on and links kept inside the view, and measures how
 * long the screen stays open. The start time is taken in onCreate; in onDestroy it is passed with
 * the end time and the type to Global.addScore. Back first steps back through the page history and
 * closes the screen only when there is none.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.util.Global;

/**
 * Shows the web page of the extras "url" and "title". The extra "type" is the points category
 * that the time spent here counts for (1 for the portal's articles and links).
 */
public class WebResourceActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.webView)
    WebView webView;
    private long mStartTime;
    /**
     * The type extra, or -1 when the intent has none.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_resource);
        mStartTime = System.currentTimeMillis();
        mType = getIntent().getIntExtra("type", -1);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would be handed to an outside browser; the plain
        // client keeps them in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Global.addScore(mStartTime, System.currentTimeMillis(), mType, this);
    }
}
