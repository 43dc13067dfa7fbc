/*
 * Wires the transfer query screen's views and click handlers onto a QueryTransferOfActivity. bind
 * looks up each required view in the source by id, casts it into the matching public field of the
 * target, and attaches click listeners that call the target's handler methods. unbind nulls those
 * same five fields. Both methods call the base binder first, so the base class's views are bound
 * before these and cleared before these.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;

public class QueryTransferOfActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.query.QueryTransferOfActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.account_tv, "field 'accountTv'");
    // money_tv is both stored as a field and made clickable, so tapping the amount text itself
    // opens the amount picker through money().
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv' and method 'money'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a quick double tap does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.money();
      }
    });
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_date_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    // The four rows from here on are only click targets and get no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.date_of_entry_ll, "method 'entry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.entry();
      }
    });
    view = finder.findRequiredView(source, R.id.date_of_income_ll, "method 'input'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.input();
      }
    });
    view = finder.findRequiredView(source, R.id.account_type_ll, "method 'accountType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountType();
      }
    });
    view = finder.findRequiredView(source, R.id.query_btn, "method 'queryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryBtn();
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.accountTv = null;
    target.moneyTv = null;
    target.startTv = null;
    target.endTv = null;
    target.remarkEt = null;
  }
}
