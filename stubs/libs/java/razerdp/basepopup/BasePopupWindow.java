// Stand-in for BasePopup's BasePopupWindow 1.x (not served): a full-screen PopupWindow around the
// view from onCreatePopupView(), shown over the activity's content; the anima view plays the show
// animation and a tap that reaches the click-to-dismiss view closes it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    protected void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    protected Animation getDefaultScaleAnimation() {
        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        return scale;
    }

    /**
     * Fades the window in and out.
     */
    public BasePopupWindow setNeedPopupFade(boolean needPopupFade) {
        mPopupWindow.setAnimationStyle(needPopupFade ? android.R.style.Animation_Toast : 0);
        return this;
    }

    /**
     * Whether a touch outside the window closes it.
     */
    public BasePopupWindow setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
        mPopupWindow.setBackgroundDrawable(dismissWhenTouchOutside ? new ColorDrawable() : null);
        return this;
    }

    /**
     * Lets the window cover the status bar too.
     */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
        return this;
    }

    public void showPopupWindow() {
        // Adapters pass their views' context, which may wrap the activity.
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        View parent = ((Activity) context).findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        // Closes at once; this stub has no exit-animation hook, whereas BasePopup 1.x can first
        // play an animation from initExitAnimation() before the window goes away.
        mPopupWindow.dismiss();
    }
}
