/*
 * Shows a read-only column of text and image views in a scroll view, filled through
 * addTextViewAtIndex and addImageViewAtIndex. getLastIndex gives the index that appends at the
 * end. Text is rendered as HTML, and a tap on an image passes the view and its path to the
 * listener.
 */
package com.bravario.oursky.view.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 图文混排的只读显示：文字段（按 HTML 显示）与图片按顺序排在一列里
 */
public class RichTextView extends ScrollView {

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    private final LinearLayout allLayout;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout);
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(16);
        textView.setLineSpacing(0, 1.3f);
        // HTML ignores raw newlines, so each one becomes <br> before parsing; "a\nb" then shows on
        // two lines.
        textView.setText(Html.fromHtml(text.toString().replace("\n", "<br>")));
        allLayout.addView(textView, index);
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // 10 px above and below keep consecutive images apart.
        imageView.setPadding(0, 10, 0, 10);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(v, imagePath);
                }
            }
        });
        // Adding the view before Glide loads the image keeps its place in the column while the
        // picture arrives.
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(imageView);
    }
}
