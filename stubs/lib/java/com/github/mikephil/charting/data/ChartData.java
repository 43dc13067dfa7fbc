// Stand-in for MPAndroidChart 2.x's ChartData, written from this app's callers: the x labels and data
// sets a chart shows, with the value text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected final List<String> mXVals;
    protected final List<T> mDataSets;
    protected PercentFormatter mValueFormatter;
    protected float mValueTextSize;
    protected int mValueTextColor;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void setValueFormatter(PercentFormatter f) {
        mValueFormatter = f;
    }

    /**
     * Kept here only, while MPAndroidChart passes it to every data set.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
