/*
 * Shows a seven-column grid of emoji images taken from Constants.FACEMAP. Tapping one inserts that
 * emoji's tag into the EditText given to setEdit, wrapped by ImgSpan so it displays as the image.
 * Taps do nothing until setEdit has been called, or while the tag mode is anything other than
 * TAG_MODE_EMOJI.
 */
package com.bravario.oursky.view.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.ImgSpan;

/**
 * Emoji panel of the chat screens: a grid of Constants.FACEMAP; a tap writes the emoji's tag into
 * the bound EditText, shown as the image.
 */
public class FaceView extends GridView {
    public static final int TAG_MODE_EMOJI = 1;

    /**
     * Starts in emoji mode, so taps insert without any setTagMode call.
     */
    private int tagMode = TAG_MODE_EMOJI;
    private EditText editText;
    private ImageView btnView;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return Constants.FACEMAP.size();
            }

            @Override
            public Object getItem(int position) {
                // Items are FACEMAP keys by position, the same keyAt lookup the click handler
                // uses.
                return Constants.FACEMAP.keyAt(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled cells. The cast holds because this adapter only ever creates
                // ImageViews.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Each cell is 36 dp square, for example 108 px at density 3.0.
                int size = (int) (36 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setImageResource(Constants.FACEMAP.valueAt(position));
                return imageView;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText == null || tagMode != TAG_MODE_EMOJI) return;
                String tag = ImgSpan.getEmojiTag(Constants.FACEMAP.keyAt(position));
                // getSelectionStart returns -1 when the field has no selection, so Math.max
                // inserts at the start then. The emoji goes in at the selection start and does not
                // replace selected text.
                editText.getText().insert(Math.max(editText.getSelectionStart(), 0), ImgSpan.getEmojiSpanStr(tag, getContext()));
            }
        });
    }

    public void setTagMode(int tagMode) {
        this.tagMode = tagMode;
    }

    public void setEdit(EditText editText) {
        this.editText = editText;
    }

    /**
     * The button that opens this panel.
     */
    public void setBtnView(ImageView btnView) {
        this.btnView = btnView;
    }
}
