// Stand-in for MPAndroidChart 2.x's ILineDataSet, written from this app's callers: what a line chart's
// data set hands back.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();
}
