/*
 * Fills BaseFragment's base_view_contain field through an optional lookup, leaving it null when
 * the id is absent; unbind clears it again.
 */
package com.eltatro.lczydl.fads_app.base;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

@SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.base_view_contain, null);
    target.baseViewContain = view;
  }

  @Override public void unbind(T target) {
    target.baseViewContain = null;
  }
}
