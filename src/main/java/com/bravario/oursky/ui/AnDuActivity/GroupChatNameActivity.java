/*
 * Lets the user rename a group chat. init fills the text field with the current name from the
 * intent. Save trims the input, rejects an empty result and posts the URL-encoded name with ChatId
 * in the query string. On flag 1 it hands the unencoded name back as chatName with RESULT_OK,
 * renames the matching local session if one is stored, and closes; any other flag shows a toast
 * and keeps the screen open for another try.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.db.SessionDao;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;


public class GroupChatNameActivity extends BaseActivity {
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    /**
     * ChatId, from and to are only passed through: ChatId goes to the server, and from and to go
     * to SessionDao.
     */
    private int ChatId;
    private String roomName,from,to;
    private SessionDao sessionDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_name);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ChatId = getIntent().getIntExtra("ChatId", 0);
        roomName=getIntent().getStringExtra("roomName");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        tvTitle.setText("群聊名称");
        tvRightTopBar.setText("保存");
        tvRightTopBar.setVisibility(View.VISIBLE);
        etName.setText(roomName);
        sessionDao=new SessionDao(this);
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                // Trimming first means input made only of spaces counts as empty, so "   " is
                // rejected.
                String groupName=etName.getText().toString().trim();
                if (TextUtils.isEmpty(groupName))
                {
                    showToast("名称不能为空");
                    return;
                }
               updateGroupChatName(groupName);
                break;
        }
    }

    private void updateGroupChatName(final String name) {
        // The name goes into the query string, so it has to be encoded
        String encodedName;
        try {
            // URLEncoder turns spaces into + and reserved characters into %XX bytes, so "a b&c"
            // becomes "a+b%26c".
            encodedName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw name is not
            // reached in practice.
            encodedName = name;
        }
        OkUtil.postRequest(Api.UpdateGroupChatName+"?chatId="+ChatId+"&chatName="+encodedName, this, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在保存");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag()==1)
                {
                    Intent intent = new Intent();
                    // The raw, unencoded name is returned; the details screen shows it when
                    // handling request 100.
                    intent.putExtra("chatName", name);
                    setResult(RESULT_OK, intent);
                    if (sessionDao.isContent(from,to))
                    {
                        sessionDao.updateSessionName(name,from,to);
                    }
                    finish();
                }
                else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the saving indicator is removed either
                // way.
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
