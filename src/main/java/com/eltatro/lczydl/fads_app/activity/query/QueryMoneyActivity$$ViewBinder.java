/*
 * Binds the ten views of the amount picker into QueryMoneyActivity's fields after the parent
 * binder has bound its own, and clears them again on unbind: five clickable row layouts and five
 * marker TextViews inside them.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class QueryMoneyActivity$$ViewBinder<T extends QueryMoneyActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that fields inherited from BaseAppCompatActivity are filled
    // before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    // Each view is looked up as required and then cast to the field's declared type; the quoted
    // text names the field in ButterKnife's error if the id is absent or the type does not match.
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.four, "field 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    // The row layouts are bound only as fields here; their click listeners are attached in
    // QueryMoneyActivity.initView, not by this binder.
    view = finder.findRequiredView(source, R.id.one_ll, "field 'oneLl'");
    target.oneLl = finder.castView(view, R.id.one_ll, "field 'oneLl'");
    view = finder.findRequiredView(source, R.id.two_ll, "field 'twoLl'");
    target.twoLl = finder.castView(view, R.id.two_ll, "field 'twoLl'");
    view = finder.findRequiredView(source, R.id.three_ll, "field 'threeLl'");
    target.threeLl = finder.castView(view, R.id.three_ll, "field 'threeLl'");
    view = finder.findRequiredView(source, R.id.four_ll, "field 'fourLl'");
    target.fourLl = finder.castView(view, R.id.four_ll, "field 'fourLl'");
    view = finder.findRequiredView(source, R.id.five_ll, "field 'fiveLl'");
    target.fiveLl = finder.castView(view, R.id.five_ll, "field 'fiveLl'");
  }

  /**
   * Nulling every bound field lets the activity stop holding its views once they are unbound; the
   * parent clears its own fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.oneLl = null;
    target.twoLl = null;
    target.threeLl = null;
    target.fourLl = null;
    target.fiveLl = null;
  }
}
