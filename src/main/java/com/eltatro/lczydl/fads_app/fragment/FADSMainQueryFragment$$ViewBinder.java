/*
 * Fills the fragment's tab strip and pager fields from its inflated view, and clears them again,
 * after the parent binder has handled the inherited fields. bind looks up each id as a required
 * view and casts it into the field, and unbind sets both fields back to null.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseFragment$$ViewBinder;

public class FADSMainQueryFragment$$ViewBinder<T extends FADSMainQueryFragment> extends BaseFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent runs first so inherited fields are bound before these two.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
