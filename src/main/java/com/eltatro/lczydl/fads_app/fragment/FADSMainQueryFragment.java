/*
 * Shows five fixed tabs over a swipeable pager, each page backed by a custom layout inflated up
 * front. onCreateView inflates the root once, binds the annotated fields, then runs initView and
 * initData; later calls reuse that same root. initView fills the title array and the views list in
 * matching order, and the inner adapter reads both by position, so the two must keep the same
 * length and order. Each page layout receives the host activity through initLayout before it is
 * added to the list.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseFragment;
import com.eltatro.lczydl.fads_app.view.CopeWithLayout;
import com.eltatro.lczydl.fads_app.view.ExpensesLayout;
import com.eltatro.lczydl.fads_app.view.IncomeLayout;
import com.eltatro.lczydl.fads_app.view.ReceivableLayout;
import com.eltatro.lczydl.fads_app.view.TransferOfFundsLayout;

import java.util.ArrayList;
import java.util.List;

public class FADSMainQueryFragment extends BaseFragment {

    /**
     * Cached root view, kept across onCreateView calls so the pages and their state are built only
     * once.
     */
    private View rootView;
    private Activity parentActivity = null;
    private List<View> views;
    @Bind(R.id.tl)
    public TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    public ViewPager mViewPager;

    private IncomeLayout incomeLayout;
    private ExpensesLayout expensesLayout;
    private TransferOfFundsLayout transferOfFundsLayout;
    private ReceivableLayout receivableLayout;
    private CopeWithLayout copeWithLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires up the view; parentActivity must be set before
        // initView because initView passes it to every page layout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fads_main_classification_fragment, null);
            ButterKnife.bind(this, rootView);
            parentActivity = getActivity();
            initView();
            initData();
        }

        // A reused root may still be attached to the previous container; detaching it avoids
        // adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Tab titles indexed by page position; getPageTitle reads this array directly, so only
     * positions 0 to 4 are valid.
     */
    private String mTitle[] = new String[5];

    @Override
    public void initView() {
        views = new ArrayList<View>();
        mTitle[0] = getResources().getString(R.string.income);
        mTitle[1] = getResources().getString(R.string.expenses);
        mTitle[2] = getResources().getString(R.string.transfer_of_funds);
        mTitle[3] = getResources().getString(R.string.receivable);
        mTitle[4] = getResources().getString(R.string.cope_with);
        LayoutInflater mLi = LayoutInflater.from(FADSApplication.getContext());
        incomeLayout = (IncomeLayout) mLi.inflate(R.layout.layout_income, null);
        expensesLayout = (ExpensesLayout) mLi.inflate(R.layout.layout_expenses, null);
        transferOfFundsLayout = (TransferOfFundsLayout) mLi.inflate(R.layout.layout_transfer_of_funds, null);
        receivableLayout = (ReceivableLayout) mLi.inflate(R.layout.layout_receivable, null);
        copeWithLayout = (CopeWithLayout) mLi.inflate(R.layout.layout_cope_with, null);

        incomeLayout.initLayout(parentActivity);
        expensesLayout.initLayout(parentActivity);
        transferOfFundsLayout.initLayout(parentActivity);
        receivableLayout.initLayout(parentActivity);
        copeWithLayout.initLayout(parentActivity);

        views.add(incomeLayout);
        views.add(expensesLayout);
        views.add(transferOfFundsLayout);
        views.add(receivableLayout);
        views.add(copeWithLayout);

        MyPagerAdapter mAdapter = new MyPagerAdapter();
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // The adapter is set on the pager before setupWithViewPager links the tabs to it, so the
        // tabs are built from the adapter's five titles.
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    /**
     * Serves pages straight from the views list: instantiateItem attaches the stored view to the
     * pager container and returns that same view as the page key, which is why isViewFromObject
     * can compare by identity. destroyItem only detaches the view, so revisiting a tab reattaches
     * the same instance with its state.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup view, int position,
                                Object object) {
            view.removeView(views.get(position));
        }
    }


    @Override
    public void initData() {

    }

}
