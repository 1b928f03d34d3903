/*
 * A horizontal bar of equal-width tabs. addItem wires each tab's click to setCurrentItem with its
 * index. setCurrentItem keeps the selected index, flips the tabs' selected state, and reports
 * unselect, select or reselect to the listener. Tabs must be added before their index is selected,
 * because setCurrentItem looks them up by index.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarTabMain tabs, one of them selected.
 */
public class BottomBarMain extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTabMain> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * -1 means no tab is selected yet, so the first selection reports prePosition -1 and unselects
     * nothing.
     */
    private int mCurrentPosition = -1;

    public BottomBarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBarMain addItem(final BottomBarTabMain tab) {
        // The index is fixed when the tab is added: its place in mTabs.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        mTabs.add(tab);
        // Zero width with weight 1 splits the bar's width equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Tapping the current tab only reports a reselect; no state changes.
        if (position == mCurrentPosition) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        int prePosition = mCurrentPosition;
        if (prePosition >= 0) {
            mTabs.get(prePosition).setSelected(false);
            if (mListener != null) mListener.onTabUnselected(prePosition);
        }
        mCurrentPosition = position;
        mTabs.get(position).setSelected(true);
        // The listener hears about the new tab after the old one has been unselected.
        if (mListener != null) mListener.onTabSelected(position, prePosition);
    }
}
