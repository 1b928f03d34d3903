// Stand-in for BasePopup's BasePopupWindow: shows the content view from onCreateContentView() in an
// android.widget.PopupWindow, at a gravity of the screen or below an anchor, with show/dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final int width, height;
    private PopupWindow popup;
    private View contentView;
    private Animation showAnimation, dismissAnimation;
    private int gravity = Gravity.CENTER, offsetX, offsetY;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    /** With delayInit the content view is created on first use instead of here. */
    public BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        this.context = context;
        this.width = width;
        this.height = height;
        if (!delayInit) content();
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    private View content() {
        if (contentView == null) {
            contentView = onCreateContentView();
            popup = new PopupWindow(contentView, width, height, true);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            showAnimation = onCreateShowAnimation();
            dismissAnimation = onCreateDismissAnimation();
        }
        return contentView;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) content().findViewById(id);
    }

    public Animation getShowAnimation() {
        content();
        return showAnimation;
    }

    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        a.setDuration(durationMillis);
        return a;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** The content's height: as laid out while showing, else as measured. */
    public int getHeight() {
        View v = content();
        if (v.getHeight() > 0) return v.getHeight();
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    private boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void showPopupWindow() {
        content();
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, offsetX, offsetY);
        animateIn();
    }

    public void showPopupWindow(View anchorView) {
        content();
        popup.showAsDropDown(anchorView, offsetX, offsetY);
        animateIn();
    }

    private void animateIn() {
        if (showAnimation != null) contentView.startAnimation(showAnimation);
    }

    public void dismiss() {
        if (!isShowing()) return;
        if (dismissAnimation == null) {
            popup.dismiss();
            return;
        }
        contentView.startAnimation(dismissAnimation);
        contentView.postDelayed(this::dismissWithOutAnimate, dismissAnimation.getDuration());
    }

    public void dismissWithOutAnimate() {
        if (popup != null) popup.dismiss();
    }
}
