/*
 * Wires a QueryEntryDateActivity target to its layout: six views named one to six, the start and
 * end date labels, and six row containers. Each date label is both a field and a click target that
 * calls startDate() or endDate(). The six rows pass the tapped row view to pick, so that one
 * method can tell them apart by id. unbind clears the eight view fields.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * View binding for QueryEntryDateActivity, and through the superclass lookup for
 * QueryIncomeDateActivity too. Every row tap goes to pick(View).
 */
public class QueryEntryDateActivity$$ViewBinder<T extends QueryEntryDateActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // castView throws if the view under an id is not of the type declared for the field, so layout
    // and field types must match.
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
    view = finder.findRequiredView(source, R.id.six, "field 'six'");
    target.six = finder.castView(view, R.id.six, "field 'six'");
    // One lookup both stores the label and sets its click handler, so the description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startDateTv' and method 'startDate'");
    target.startDateTv = finder.castView(view, R.id.start_date_tv, "field 'startDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startDate();
      }
    });
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv' and method 'endDate'");
    target.endDateTv = finder.castView(view, R.id.end_date_tv, "field 'endDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.endDate();
      }
    });
    // The row views are not stored; only their listeners keep a link to the target.
    view = finder.findRequiredView(source, R.id.one_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked row itself, so pick receives one_ll here and can branch on its id.
        target.pick(p0);
      }
    });
    // Same wiring as the first row, using two_ll; repeating it for each id keeps every row
    // required in the layout.
    view = finder.findRequiredView(source, R.id.two_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.three_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.four_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.five_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.six_ll, "method 'pick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick(p0);
      }
    });
  }

  /**
   * Clears the eight stored views; the row containers were never stored, so nothing about them
   * needs clearing.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.startDateTv = null;
    target.endDateTv = null;
  }
}
