// Stand-in for recyclerview-v7's GridLayoutManager, written from this app's callers: only a
// supertype there, never constructed or laid out.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // spanCount is ignored; GridLayoutManager lays out that many spans.
        super(context);
    }
}
