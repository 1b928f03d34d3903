// Stand-in for SuspensionIndexBar's SuspensionDecoration: draws a letter header above the first item of
// each letter, and keeps the current letter's header pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight, padding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (10 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tag(int position) {
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position).getSuspensionTag();
    }

    private boolean startsGroup(int position) {
        String tag = tag(position);
        return tag != null && mDatas.get(position).isShowSuspension() && (position == 0 || !tag.equals(tag(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) outRect.set(0, titleHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin - titleHeight;
            if (startsGroup(position)) drawTitle(c, parent, top, tag(position));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tag(position);
        if (tag == null || !mDatas.get(position).isShowSuspension()) return;
        int top = 0;
        String next = tag(position + 1);
        if (next != null && !next.equals(tag) && first.getBottom() < titleHeight) top = first.getBottom() - titleHeight;
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(0xFFDFDFDF);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(0xFF666666);
        Paint.FontMetrics fm = paint.getFontMetrics();
        c.drawText(tag, parent.getPaddingLeft() + padding, top + (titleHeight - fm.ascent - fm.descent) / 2, paint);
    }
}
