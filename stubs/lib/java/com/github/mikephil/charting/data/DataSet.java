// Stand-in for MPAndroidChart 2.x's DataSet, written from this app's callers: a labelled list of entries
// with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {

    protected final List<Entry> mYVals;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected float mValueTextSize = 17f;

    public DataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public Entry getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    /**
     * Only stored: neither chart here draws values, so this size has no effect.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
