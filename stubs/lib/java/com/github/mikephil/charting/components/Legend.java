// Stand-in for MPAndroidChart 2.x's Legend, written from this app's callers: keeps its settings.
package com.github.mikephil.charting.components;

/**
 * Only kept: neither chart here draws a legend, which MPAndroidChart draws by default.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        RIGHT_OF_CHART, LEFT_OF_CHART, BELOW_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
