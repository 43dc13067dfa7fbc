/*
 * Wires this activity's views for ButterKnife. bind runs the parent binding first, then looks up
 * the required view account_management_view and stores it in myRecyclerView. unbind runs the
 * parent unbind and then clears that field.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinAccountManagementActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.mine.MinAccountManagementActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.account_management_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.account_management_view, "field 'myRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
