/*
 * Binds the receivable list and the search text view of the arrears screen to the activity's
 * fields after the base binder has bound its own views, and sets those two fields back to null on
 * unbind, after the base unbind.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeFillArrearsActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.income.IncomeFillArrearsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the target field, so a missing view id in the layout shows up
    // in the error message.
    view = finder.findRequiredView(source, R.id.receivable_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.receivable_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
    target.searchTv = null;
  }
}
