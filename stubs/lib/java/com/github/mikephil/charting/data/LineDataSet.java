// Stand-in for MPAndroidChart 2.x's LineDataSet, written from this app's callers: keeps its entries and
// line settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Circle, width, dash, fill and highlight settings are only stored; LineChart here strokes each
 * set 2dp wide in its first colour.
 */
public class LineDataSet extends DataSet implements ILineDataSet {

    private int mCircleColor;
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDashedLine;
    private boolean mDashedHighlightLine;
    private boolean mDrawFilled;
    private int mFillAlpha = 85;
    private int mFillColor;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashedLine = true;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mDashedHighlightLine = true;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }
}
