package com.eltatro.lczydl.fads_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eltatro.lczydl.fads_app.R;

/**
 * A horizontal bar filled to curProgress percent (0 to 100), with progressDesc written over it.
 */
public class CustomProgressBar extends View {

    private int curProgress = 0;
    private String progressDesc = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = Math.max(0, Math.min(100, curProgress));
        invalidate();
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc == null ? "" : progressDesc;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * curProgress / 100f;
        paint.setColor(getResources().getColor(R.color.main_tone));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.DKGRAY);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(progressDesc, radius, (getHeight() - fm.ascent - fm.descent) / 2f, paint);
    }
}
