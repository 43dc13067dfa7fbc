// Stand-in for support-v4's ViewPager, written from this app's callers: a FrameLayout that
// instantiates every page of its adapter, shows only the current one, turns to the next or
// previous page on a horizontal drag, and tells its listeners when another page is selected.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private final List<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;
    private final int touchSlop;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Every page is instantiated at once and none is destroyed, unlike ViewPager, which keeps
        // only the pages within its offscreen limit, one on each side by default.
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, items.get(current)) ? VISIBLE : GONE);
        }
    }

    public void setCurrentItem(int item) {
        if (item == current) {
            return;
        }
        // ViewPager clamps the item into the page range; this stub takes it as given.
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** Takes the gesture over from the page once it is a horizontal drag past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev);
    }

    /** On lifting a horizontal drag, turns to the next page (dragged left) or the previous one (dragged right). */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isHorizontalDrag(ev)) {
            int page = ev.getX() < downX ? current + 1 : current - 1;
            if (page >= 0 && page < items.size()) {
                setCurrentItem(page);
            }
        }
        return true;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnPageChangeListener {

        void onPageSelected(int position);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }
    }
}
