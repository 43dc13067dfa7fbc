// Stand-in for MPAndroidChart 2.x's PieDataSet, written from this app's callers: keeps its entries and
// slice colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
