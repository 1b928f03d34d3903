/*
 * Finds each of UpResourcePicActivity's 18 @BindView fields by id under a source view and stores
 * them in the activity. Clicks on the right bar text, the upload head image and the left bar
 * button all go to the single onViewClicked(View), which tells them apart by view id. Those three
 * views are also kept in their own fields so unbind can detach their listeners after nulling every
 * view field. Constructing the binding makes the fields usable, and unbind may run only once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class UpResourcePicActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value tells a second unbind that the
     * bindings are already gone.
     */
    private UpResourcePicActivity target;
    private View view2131296961;
    private View view2131296548;
    private View view2131296526;

    @UiThread
    public UpResourcePicActivity_ViewBinding(UpResourcePicActivity target) {
        // Searches from the window's decor view, so setContentView has to run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpResourcePicActivity_ViewBinding(final UpResourcePicActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent, which stops the constructor partway
        // with only the earlier fields set.
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Fetched as a plain View so the same instance is both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
        target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        view2131296961 = view;
        // The clicked view p0 is passed on so onViewClicked can branch on its id; the debouncing
        // listener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
        // The upload head image shares the same handler; onViewClicked decides from the id whether
        // to open the selector or show the limit toast.
        view = Utils.findRequiredView(source, R.id.iv_upload_head, "field 'ivUploadHead' and method 'onViewClicked'");
        target.ivUploadHead = Utils.castView(view, R.id.iv_upload_head, "field 'ivUploadHead'", ImageView.class);
        view2131296548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
        target.ivVideoFlag = Utils.findRequiredViewAsType(source, R.id.iv_video_flag, "field 'ivVideoFlag'", ImageView.class);
        target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", TextView.class);
        target.rlPlayerBottomBg = Utils.findRequiredViewAsType(source, R.id.rl_player_bottom_bg, "field 'rlPlayerBottomBg'", RelativeLayout.class);
        target.flVideoHead = Utils.findRequiredViewAsType(source, R.id.fl_video_head, "field 'flVideoHead'", FrameLayout.class);
        target.uploadRecycle = Utils.findRequiredViewAsType(source, R.id.upload_recycle, "field 'uploadRecycle'", RecyclerView.class);
        target.ivResourcesType = Utils.findRequiredViewAsType(source, R.id.iv_resources_type, "field 'ivResourcesType'", ImageView.class);
        target.tvResourcesType = Utils.findRequiredViewAsType(source, R.id.tv_resources_type, "field 'tvResourcesType'", TextView.class);
        target.rlResourcesType = Utils.findRequiredViewAsType(source, R.id.rl_resources_type, "field 'rlResourcesType'", RelativeLayout.class);
        target.llUploadContainer = Utils.findRequiredViewAsType(source, R.id.ll_upload_container, "field 'llUploadContainer'", LinearLayout.class);
        // The left bar button is bound after the other views; each lookup is independent by id, so
        // this order affects only which fields are already set if a lookup throws.
        view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        view2131296526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpResourcePicActivity target = this.target;
        // The target is read into a local and the field cleared first, so a repeated call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.ivUploadHead = null;
        target.ivVideoThumb = null;
        target.ivVideoFlag = null;
        target.tvPlayerTime = null;
        target.rlPlayerBottomBg = null;
        target.flVideoHead = null;
        target.uploadRecycle = null;
        target.ivResourcesType = null;
        target.tvResourcesType = null;
        target.rlResourcesType = null;
        target.llUploadContainer = null;
        target.ivLeftTopBar = null;

        // Each listener is detached before its field is cleared, so none of the three views keeps
        // an anonymous listener that still refers to the activity.
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
    }
}
