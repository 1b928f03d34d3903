/*
 * Feedback screen. The user types free text and taps submit, which posts the text with the stored
 * user id to the feedback endpoint. The back arrow and the submit view get plain listeners in
 * onCreate rather than annotation-bound clicks. Empty text stops with a toast. Otherwise
 * submitFeedback shows a loading dialog on start and, on success, shows a confirmation toast and
 * closes the screen.
 */
package com.bravario.oursky.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.util.ToastUtils;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The listeners are attached directly here; the binding helper for this screen assigns
        // fields but wires no clicks.
        ivLeftTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("意见反馈");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed here, unlike on the address screens, so input of only
                // spaces passes the empty check and is submitted.
                String feedbackStr = etFeedback.getText().toString();
                if (TextUtils.isEmpty(feedbackStr)) {
                    ToastUtils.showShortToast(FeedbackActivity.this, "内容不能为空");
                } else {
                    // The user id is read from the stored preferences at the moment of submitting.
                    submitFeedback(SharedPreUtils.getInstance(FeedbackActivity.this).getAnUid(), feedbackStr);
                }
            }
        });
    }

    /**
     * Both the user id and the content travel in the query string; nothing else is posted.
     */
    private void submitFeedback(String uid, String content) {
        // Uri.encode escapes spaces, '&' and '=' in the text so they cannot split the query
        // string; the uid is appended as stored.
        OkUtil.postRequest(Api.AddFeedback + "?userId=" + uid + "&contents=" + Uri.encode(content), FeedbackActivity.this, new JsonCallback<Integer>() {
            @Override
            public void onSuccess(Response<Integer> response) {
                dismissLoading();
                // runOnUiThread runs the toast and finish right away when already on the UI
                // thread, and posts them otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(FeedbackActivity.this, "提交成功");
                        finish();
                    }
                });
            }

            @Override
            public void onStart(Request<Integer, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so the dialog from onStart is closed even when the
                // request fails.
                dismissLoading();
            }
        });
    }
}
