// Stand-in for the design library's TabLayout, written from this app's callers: a row of text
// tabs, one per page title; a tap turns the pager and a page turn marks its tab.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    public static final int MODE_FIXED = 1;

    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllViews();
        int[][] states = {{android.R.attr.state_selected}, {}};
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(12, 24, 12, 24);
            tab.setTextColor(new ColorStateList(states, new int[]{Color.BLACK, Color.GRAY}));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    /** Only MODE_FIXED is asked for, and the tabs always share the width equally. */
    public void setTabMode(int mode) {
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
