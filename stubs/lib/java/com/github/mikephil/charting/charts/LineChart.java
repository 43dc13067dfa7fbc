// Stand-in for MPAndroidChart 2.x's LineChart, written from this app's callers: keeps its data, axes and
// settings for readers; draws one line per data set in its colour and the left axis's limit lines, scaled
// from the lowest value (zero at most) to the left axis's maximum, or else the highest value (zero at least).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDrawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Dragging, scaling and pinch zoom are only stored, since this stub handles no touch input,
     * unlike the library's chart.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Draws no axis labels, grid, value circles, values, fills or legend, which MPAndroidChart 2.x
     * draws by default, and ignores the right axis; every limit line is drawn solid with its label
     * at the right top, whatever its width, dash or label position.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float min = 0;
        float max = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        if (!Float.isNaN(mAxisLeft.getAxisMaxValue())) {
            max = mAxisLeft.getAxisMaxValue();
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 12 * density;
        float stepX = (getWidth() - 2 * pad) / Math.max(mData.getXVals().size() - 1, 1);
        float scaleY = (getHeight() - 2 * pad) / (max > min ? max - min : 1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = pad + set.getEntryForIndex(i).getXIndex() * stepX;
                float y = getHeight() - pad - (set.getEntryForIndex(i).getVal() - min) * scaleY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setColor(Color.rgb(237, 91, 91));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = getHeight() - pad - (l.getLimit() - min) * scaleY;
            canvas.drawLine(pad, y, getWidth() - pad, y, paint);
            canvas.drawText(l.getLabel(), getWidth() - pad, y - 4 * density, paint);
        }
    }
}
