package com.eltatro.lczydl.fads_app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A Drawable that draws one string resource (an icon-font glyph) with a typeface, a colour or a
 * state-aware colour list, an alignment and a size in sp. Tab icons are drawn in a larger box than
 * toolbar menu icons.
 */
public class TextDrawableUtil extends Drawable {

    private static final int TAB_SIZE_DP = 32;
    private static final int MENU_SIZE_DP = 24;

    public boolean isTabDrawable = false; // tab icon or menu icon

    private final Resources resources;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList colors;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";

    public TextDrawableUtil(Context context) {
        resources = context.getResources();
    }

    public void setText(@StringRes int resId) {
        text = resources.getText(resId);
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    public void setTextColor(ColorStateList colors) {
        this.colors = colors;
        updateColor(getState());
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        invalidateSelf();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.getDisplayMetrics()));
        invalidateSelf();
    }

    private boolean updateColor(int[] state) {
        int color = colors.getColorForState(state, colors.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return colors != null && colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return colors != null && updateColor(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                isTabDrawable ? TAB_SIZE_DP : MENU_SIZE_DP, resources.getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(text, paint, bounds.width(), alignment, 1f, 0f, false);
        canvas.save();
        canvas.translate(bounds.left, bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
