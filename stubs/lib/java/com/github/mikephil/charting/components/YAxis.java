// Stand-in for MPAndroidChart 2.x's YAxis, written from this app's callers: keeps its limit lines and
// maximum.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends ComponentBase {

    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private float mCustomAxisMax = Float.NaN;

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    /**
     * NaN until set; MPAndroidChart returns its computed maximum.
     */
    public float getAxisMaxValue() {
        return mCustomAxisMax;
    }
}
