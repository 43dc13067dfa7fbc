/*
 * Binds the transfer_of_big_view list into QueryTransferOfBigActivity's myRecyclerView field after
 * the base binder runs, and clears that field on unbind after the base fields are cleared.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

public class QueryTransferOfBigActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.query.QueryTransferOfBigActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.transfer_of_big_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.transfer_of_big_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
