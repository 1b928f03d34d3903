/*
 * Keeps an ordered column of text fields and image blocks inside a scroll view, and records in
 * lastFocusEdit the text field that last gained focus or was last added. insertImage splits that
 * field at its cursor and puts an image block between the two halves. buildEditData walks the
 * column from top to bottom and turns each child into one EditData. Each image block carries its
 * path as the view tag, which is how buildEditData reads it back.
 */
package com.bravario.oursky.view.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravario.oursky.imageloader.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor of text blocks and image blocks in one scrolling column. Images go in at the cursor of
 * the text block last focused; buildEditData lists the blocks in order.
 */
public class RichTextEditor extends ScrollView {

    /**
     * One block of the edit: a text block sets only inputStr, and an image block sets only
     * imagePath.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    private final LinearLayout allLayout;
    /**
     * Target of insertImage and of FaceViewArticle. It changes on focus and whenever a text field
     * is added, and is null only after clearAllLayout.
     */
    private EditText lastFocusEdit;
    private OnRtImageDeleteListener onRtImageDeleteListener;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with one empty text field; it gets the hint because the column is still empty.
        addEditTextAtIndex(0, "");
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        onRtImageDeleteListener = listener;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    /**
     * Leaves the column empty, so the next insertImage first creates a fresh text field to split.
     */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    /**
     * The child count, which is the index that appends at the end.
     */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextSize(16);
        editText.setText(text);
        if (allLayout.getChildCount() == 0) {
            editText.setHint("请输入内容");
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        allLayout.addView(editText, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Set even without focus, so the tail field created by insertImage becomes the target and
        // the next image lands after the previous one.
        lastFocusEdit = editText;
    }

    /**
     * An image block: the picture, a click on it reported, and a "删除" button that removes it.
     */
    public void addImageViewAtIndex(int index, final String imagePath) {
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        GlideLoader.getInstance().displayImage(getContext(), imagePath, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(v, imagePath);
                }
            }
        });
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x80000000);
        delete.setPadding(16, 8, 16, 8);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the image block. The text fields above and below it stay as two
                // separate blocks.
                allLayout.removeView(block);
                if (onRtImageDeleteListener != null) {
                    onRtImageDeleteListener.onRtImageDelete(imagePath);
                }
            }
        });
        block.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        block.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        allLayout.addView(block, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Splits the focused text block at its cursor and puts the image between the two parts.
     */
    public void insertImage(String imagePath, int width) {
        if (lastFocusEdit == null) {
            addEditTextAtIndex(getLastIndex(), "");
        }
        String text = lastFocusEdit.getText().toString();
        // A negative selection start means no cursor, so the split happens at the end of the text.
        int cursor = lastFocusEdit.getSelectionStart() < 0 ? text.length() : lastFocusEdit.getSelectionStart();
        int index = allLayout.indexOfChild(lastFocusEdit);
        lastFocusEdit.setText(text.substring(0, cursor));
        // With "hello" in child 0 and the cursor at 2, child 0 becomes "he" and "llo" is added at
        // 1. The image then goes in at 1 and pushes "llo" to 2. This call order is what puts the
        // image between the halves.
        addEditTextAtIndex(index + 1, text.substring(cursor));
        addImageViewAtIndex(index + 1, imagePath);
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                // Every child that is not an EditText is an image block, so its tag is its path.
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }
}
