// Stand-in for MPAndroidChart 2.x's PieChart, written from this app's callers: keeps its data, centre text
// and settings for readers; draws its slices in the data set's colours, the hole and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawSliceText = true;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotateEnabled = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    /**
     * Starts at 0, fully transparent, so the hole shows the slices until setHoleColor is called;
     * MPAndroidChart's hole starts white.
     */
    private int mHoleColor;
    private int mTransparentCircleColor;
    private int mTransparentCircleAlpha;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    /**
     * Draws no slice labels, values, percentages, transparent circle or legend, and handles no
     * touch for rotation or selection, though MPAndroidChart 2.x does these by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (Entry e : set.getYVals()) {
            total += e.getVal();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = 360f * set.getEntryForIndex(i).getVal() / total;
            paint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
            angle += sweep;
        }
        if (mDrawHole) {
            paint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, r * mHoleRadiusPercent / 100f, paint);
        }
        if (mDrawCenterText) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            for (int i = 0; i < lines.length; i++) {
                float line = (i - (lines.length - 1) / 2f) * paint.getFontSpacing();
                canvas.drawText(lines[i], cx, cy + line - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
