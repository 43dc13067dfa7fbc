// Stand-in for recyclerview-v7's LinearLayoutManager, written from this app's callers: the app
// asks only for vertical lists, which the RecyclerView stand-in always lays out, so its settings
// change nothing.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
    }
}
