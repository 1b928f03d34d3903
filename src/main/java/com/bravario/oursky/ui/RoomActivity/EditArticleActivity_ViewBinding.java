/*
 * Binds EditArticleActivity's annotated view fields to views found by id and routes clicks on the
 * back icon and the right top-bar text to the activity's onViewClicked. The constructor must run
 * after the activity's layout is set, because each lookup throws when an id is missing. unbind
 * nulls every field and detaches both listeners, and it may be called only once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.faceview.FaceViewArticle;

public class EditArticleActivity_ViewBinding implements Unbinder {
    private EditArticleActivity target;

    /**
     * These views are held only so unbind can clear their click listeners.
     */
    private View view7f09010e;
    private View view7f0902c1;

    @UiThread
    public EditArticleActivity_ViewBinding(EditArticleActivity target) {
        // Using the decor view as the root means ids are looked up across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditArticleActivity_ViewBinding(final EditArticleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted field description when
        // the id is not in the layout or the view has an unexpected type.
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        view7f09010e = view;
        // The activity's onViewClicked switches on the id passed here. For the back icon it
        // finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
        target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        view7f0902c1 = view;
        // Through onViewClicked, clicks on this view start editBlog. The debouncing listener
        // ignores a second tap that arrives while the first is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get fields only and no listeners.
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.articlePublishEtTitle = Utils.findRequiredViewAsType(source, R.id.articlePublish_etTitle, "field 'articlePublishEtTitle'", TextView.class);
        target.articlePublishEtContent = Utils.findRequiredViewAsType(source, R.id.articlePublish_etContent, "field 'articlePublishEtContent'", EditText.class);
        target.articlePublishIvAddImage = Utils.findRequiredViewAsType(source, R.id.articlePublish_ivAddImage, "field 'articlePublishIvAddImage'", ImageView.class);
        target.articlePublishIvAddFace = Utils.findRequiredViewAsType(source, R.id.articlePublish_ivAddFace, "field 'articlePublishIvAddFace'", ImageView.class);
        target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceViewArticle.class);
        target.articlePublishLlBottom = Utils.findRequiredViewAsType(source, R.id.articlePublish_llBottom, "field 'articlePublishLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditArticleActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.articlePublishEtTitle = null;
        target.articlePublishEtContent = null;
        target.articlePublishIvAddImage = null;
        target.articlePublishIvAddFace = null;
        target.faceView = null;
        target.articlePublishLlBottom = null;

        // The listeners captured the activity, so removing them releases the views' references to
        // it.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
    }
}
