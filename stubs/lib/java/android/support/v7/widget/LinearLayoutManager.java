// Stand-in for recyclerview-v7's LinearLayoutManager, written from this app's callers: it keeps
// the orientation, which the RecyclerView stand-in lays its rows out in.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;
    private boolean smoothScrollbarEnabled = true;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        smoothScrollbarEnabled = enabled;
    }
}
