/*
 * A vertical tab showing an icon above an 11sp title. Its look follows the view's selected state:
 * the selected icon with a blue title, or the normal icon with a grey title.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of BottomBarMain: an icon over a title, each in two states.
 */
public class BottomBarTabMain extends LinearLayout {

    private final int mSelectedIcon;
    private final int mNormalIcon;
    private final ImageView mIcon;
    private final TextView mTitle;

    public BottomBarTabMain(Context context, int selectedIcon, int normalIcon, String title) {
        super(context);
        mSelectedIcon = selectedIcon;
        mNormalIcon = normalIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        addView(mIcon);
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(11);
        addView(mTitle);
        // Runs the override once the icon and title exist, so a new tab starts in the normal look.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // The view's own selected state is kept, so the selected state still shows through.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIcon : mNormalIcon);
        mTitle.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#757575"));
    }
}
