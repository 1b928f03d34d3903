/*
 * Keeps references to a chat input bar's views and wires their listeners so the bar can switch
 * between typing, hold-to-talk and the emoji panel. with(activity) fetches the InputMethodManager.
 * Each bind call then either stores a view or attaches a listener, and returns the helper so the
 * calls can be chained. The listeners read the stored fields only when they fire, so every view a
 * listener touches must be bound before the user can tap. The text watcher needs the send and add
 * buttons. The emoji button needs the bottom layout, emoji layout, audio button and edit text. The
 * audio icon needs the audio button, edit text and bottom layout.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravario.oursky.view.RecordButton;
import com.bravario.oursky.view.StateButton;
import com.bravario.oursky.view.faceview.FaceView;

/**
 * The chat screens' input bar: send button in place of "+" while there is text, text or
 * hold-to-talk, the emoji panel below the bar, and the soft keyboard.
 */
public class ChatUiHelper {
    /**
     * Fetched once in with(). It raises the keyboard against mEditText and hides it through the
     * edit text's window token.
     */
    private InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private StateButton mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private FaceView mEmojiLayout;
    private ImageView mAddButton;
    private RecordButton mAudioButton;

    /**
     * Starts the chain of bind calls. The activity is only used to look up the input method
     * service and is not kept.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * Stores the view that the text watcher shows while the field holds text.
     */
    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the field, including programmatic ones. The first
                // character shows send and hides add, and clearing back to length zero swaps them
                // again.
                boolean empty = s.length() == 0;
                mSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                mAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        // Tapping the field closes the emoji panel and asks for the keyboard, so the panel and the
        // keyboard are not both open below the bar.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomLayout(true);
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(FaceView emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji button toggles. A visible bottom layout means the panel is open, so
                // the tap closes it and brings the keyboard back for typing.
                if (mBottomLayout.getVisibility() == View.VISIBLE) {
                    hideBottomLayout(true);
                } else {
                    // Opening the panel first switches the bar back to the text field in case
                    // hold-to-talk was showing. It then drops the keyboard and shows both the
                    // emoji layout and its container.
                    showTextInput();
                    hideSoftInput();
                    mEmojiLayout.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        audioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio icon toggles on the record button's visibility. Visible means voice
                // mode, so the tap returns to the text field and raises the keyboard on it.
                if (mAudioButton.getVisibility() == View.VISIBLE) {
                    showTextInput();
                    mEditText.requestFocus();
                    mInputManager.showSoftInput(mEditText, 0);
                } else {
                    // Entering voice mode closes the panel without raising the keyboard (false).
                    // It also hides any keyboard already up and swaps the text field for the
                    // record button.
                    hideBottomLayout(false);
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    /**
     * Shared by both toggles. It only changes visibility, so text typed before switching to voice
     * mode is still in the field when text input comes back.
     */
    private void showTextInput() {
        mAudioButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情面板，需要时弹出软键盘
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // The field is focused before showSoftInput so the keyboard opens on it.
        mBottomLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            mEditText.requestFocus();
            mInputManager.showSoftInput(mEditText, 0);
        }
    }

    public void hideSoftInput() {
        // Closes the keyboard for the window that holds the edit text, using flags 0.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
