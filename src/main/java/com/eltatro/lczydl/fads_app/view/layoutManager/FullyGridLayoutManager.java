package com.eltatro.lczydl.fads_app.view.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid counterpart of FullyLinearLayoutManager.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
