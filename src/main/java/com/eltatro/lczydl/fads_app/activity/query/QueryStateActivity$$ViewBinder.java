/*
 * Binds QueryStateActivity's three marker text views and their three row layouts. After the parent
 * binder runs, each required view is found by id in the source and cast into its field, and unbind
 * clears all six after the parent.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class QueryStateActivity$$ViewBinder<T extends QueryStateActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when an id is missing from the source,
    // so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.one_ll, "field 'oneLl'");
    target.oneLl = finder.castView(view, R.id.one_ll, "field 'oneLl'");
    view = finder.findRequiredView(source, R.id.two_ll, "field 'twoLl'");
    target.twoLl = finder.castView(view, R.id.two_ll, "field 'twoLl'");
    view = finder.findRequiredView(source, R.id.three_ll, "field 'threeLl'");
    target.threeLl = finder.castView(view, R.id.three_ll, "field 'threeLl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared only after the parent's unbind has run.
    target.one = null;
    target.two = null;
    target.three = null;
    target.oneLl = null;
    target.twoLl = null;
    target.threeLl = null;
  }
}
