// Stand-in for SuspensionIndexBar's IndexBar: a vertical letter index; touching a letter shows it in the
// hint view and scrolls the list to the first item filed under it.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    private static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexDatas = DEFAULT_INDEX;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean needRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Only tags the items and keeps their order, unlike the library's IndexBar, which sorts
        // the source data here unless it is marked as already sorted.
        dataHelper.convert(sourceDatas);
        if (needRealIndex) {
            indexDatas = new ArrayList<>();
            // A null list throws here, where the library returns early on null or empty data.
            for (BaseIndexPinyinBean bean : sourceDatas)
                if (bean.getBaseIndexTag() != null && !indexDatas.contains(bean.getBaseIndexTag())) indexDatas.add(bean.getBaseIndexTag());
        }
        return this;
    }

    private float gap() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(indexDatas.size(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float gap = gap();
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
            return true;
        }
        if (indexDatas.isEmpty()) return true;
        int index = (int) ((event.getY() - getPaddingTop()) / gap());
        String tag = indexDatas.get(Math.max(0, Math.min(index, indexDatas.size() - 1)));
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            for (int i = 0; i < mSourceDatas.size(); i++) {
                if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                    // No header count is added to the position, where the library adds its header
                    // view count.
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
        return true;
    }
}
