/*
 * Gives each grid cell margins so that columns are evenly spaced. The column is the adapter
 * position modulo spanCount, and each cell takes a share of the spacing based on its column, so
 * neighbouring margins add up to one full spacing. spanCount must be positive, since it is a
 * divisor.
 */
package com.bravario.oursky.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridView ItemDecoration，Grid 横竖向item之间间隔设置
 */
public class RecyclerViewGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * item的spanCount个数
     */
    private int spanCount;

    /**
     * item之间间隔
     */
    private int spacing;
    /**
     * item 是否包含 左右边距；
     */
    private boolean includeEdge;

    /**
     *
     * @param spanCount
     *            Grid的横向spanCount的个数
     * @param spacing
     *            item之间间隔
     * @param includeEdge
     *            item是否计算 左右边距；
     */
    public RecyclerViewGridDecoration(int spanCount, int spacing,
                                      boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * 按列计算item的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3, spacing 30 and edges: left/right come out as 30/10, 20/20 and
        // 10/30, so every gap and both outer edges are 30. Integer division drops remainders when
        // spacing is not a multiple of spanCount.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so the outer cells sit
            // flush and top spacing starts at the second row.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

}
