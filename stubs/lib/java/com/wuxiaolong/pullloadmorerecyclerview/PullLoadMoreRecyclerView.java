// Stand-in for PullLoadMoreRecyclerView (com.wuxiaolong), written from this app's callers: a
// LinearLayout holding a RecyclerView in a ScrollView. A pull down at the top (or refresh())
// calls onRefresh while pull refresh is enabled; a push up at the end, scrolling to the bottom
// (or loadMore()) calls onLoadMore while push refresh is enabled. setPullLoadMoreCompleted()
// ends either.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullLoadMoreRecyclerView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private ScrollView scrollView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private float downY;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (t > oldt && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        };
        scrollView.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The RecyclerView stand-in is always a vertical list. */
    public void setLinearLayout() {
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    /**
     * Only clears the flags, while the library also stops its refresh spinner and hides the
     * load-more footer.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
    }

    /** A pull down: asks for a refresh, unless pull refresh is off or one is running. */
    public void refresh() {
        if (pullRefreshEnable && !isRefresh && mPullLoadMoreListener != null) {
            isRefresh = true;
            mPullLoadMoreListener.onRefresh();
        }
    }

    /** The end is reached: asks for more, unless push refresh is off or a load is running. */
    public void loadMore() {
        if (pushRefreshEnable && !isRefresh && !isLoadMore && mPullLoadMoreListener != null) {
            isLoadMore = true;
            mPullLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            if (dy > slop && !scrollView.canScrollVertically(-1)) {
                refresh();
            } else if (dy < -slop && !scrollView.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface PullLoadMoreListener {

        void onRefresh();

        void onLoadMore();
    }
}
