package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * Shows a web article from the extras "url", "title" and "date". With "isMy" its author gets the
 * edit entry for the article "blogId", and the page reloads after a saved edit.
 */
public class WebResourceArticleActivity extends WebResourceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(date);
            tvDate.setVisibility(View.VISIBLE);
        }
        if (getIntent().getBooleanExtra("isMy", false)) {
            tvRightTopBar.setText("编辑");
            tvRightTopBar.setVisibility(View.VISIBLE);
            tvRightTopBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditImgArticleActivity.class);
                    intent.putExtra("blogId", getIntent().getIntExtra("blogId", 0));
                    startActivityForResult(intent, 100);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            webView.reload();
        }
    }
}
