// Stand-in for recyclerview-v7's GridLayoutManager, written from this app's callers: only a
// supertype there (never laid out as a grid), so it just keeps its span count.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
