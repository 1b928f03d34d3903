/*
 * Builds emoji tags from face indexes, and turns each tag in a text into an image span. The tag's
 * number is looked up in Constants.FACEMAP, and the drawable is drawn as a 20dp square.
 */
package com.bravario.oursky.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bravario.oursky.contants.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji tags that FaceView writes ("[face_12]", an index of Constants.FACEMAP) as images.
 */
public class ImgSpan {

    /**
     * Group 1 captures the digits, so "[face_12]" gives 12.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[face_(\\d+)\\]");

    public static String getEmojiTag(int index) {
        return "[face_" + index + "]";
    }

    public static SpannableString getEmojiSpanStr(String text, Context context) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = EMOJI.matcher(text);
        // 20dp in pixels, so a density of 2 gives 40px squares.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        while (matcher.find()) {
            int resId = Constants.FACEMAP.get(Integer.parseInt(matcher.group(1)));
            // When the index maps to id 0, the tag stays as plain text.
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                span.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
