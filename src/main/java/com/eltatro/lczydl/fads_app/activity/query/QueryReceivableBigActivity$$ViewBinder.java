/*
 * Binds QueryReceivableBigActivity's myRecyclerView: after the parent binder runs, the required
 * view with id receivable_big_view is found in the source and cast to the field's type.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class QueryReceivableBigActivity$$ViewBinder<T extends QueryReceivableBigActivity>
    extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.receivable_big_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.receivable_big_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after the parent unbind so the activity holds no reference to the view.
    target.myRecyclerView = null;
  }
}
