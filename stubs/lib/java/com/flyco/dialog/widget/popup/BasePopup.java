// Stand-in for FlycoDialog's BasePopup, written from this app's callers: a framework Dialog
// showing the subclass's popup view at the given gravity and offset (dp). Animations are not run.
package com.flyco.dialog.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BasePopup<T extends BasePopup<T>> extends Dialog {

    protected Context mContext;
    private View popupView;
    private int gravity = Gravity.BOTTOM;
    private float offsetX;
    private float offsetY;
    private boolean dimEnabled = true;

    public BasePopup(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T offset(float x, float y) {
        offsetX = x;
        offsetY = y;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return (T) this;
    }

    @Override
    public void show() {
        if (popupView == null) {
            popupView = onCreatePopupView();
            setContentView(popupView);
        }
        setUiBeforShow();
        Window window = getWindow();
        float density = mContext.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.x = (int) (offsetX * density);
        params.y = (int) (offsetY * density);
        window.setAttributes(params);
        if (!dimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        super.show();
    }
}
