/*
 * ButterKnife view binder for QueryEventCodeActivity: bind and unbind each call the base binder
 * first, then handle the single myRecyclerView field.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * Binds the project list of QueryEventCodeActivity after the base class bindings.
 */
public class QueryEventCodeActivity$$ViewBinder<T extends QueryEventCodeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no event_code_view; the quoted field name only
    // appears in that error.
    view = finder.findRequiredView(source, R.id.event_code_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.event_code_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the reference keeps the unbound activity from holding on to the list view.
    target.myRecyclerView = null;
  }
}
