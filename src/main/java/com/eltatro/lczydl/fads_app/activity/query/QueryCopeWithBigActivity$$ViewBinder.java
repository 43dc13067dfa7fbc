/*
 * Binds the results list of a QueryCopeWithBigActivity target after the base activity's views. The
 * required cope_with__view is cast into myRecyclerView, and unbind clears that field after
 * super.unbind.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import com.eltatro.lczydl.fads_app.R;

public class QueryCopeWithBigActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.query.QueryCopeWithBigActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cope_with__view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.cope_with__view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
