/*
 * Connects the query form's widgets to a QueryCopeWithActivity target. bind calls super.bind first
 * so the base activity's views are bound first. It then looks up each view by id in source, casts
 * it into the matching public field, and attaches click listeners that forward to the target's
 * picker and query methods. unbind calls super.unbind and then clears only the eight fields set
 * here. bind must run after the layout is set, because every lookup is required.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import com.eltatro.lczydl.fads_app.R;

public class QueryCopeWithActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.query.QueryCopeWithActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: if the id is absent from source, the finder fails, and the quoted
    // text names the field or method that needed the view in that error.
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_date_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    // money_tv is both the field that shows the chosen amount range and the click target for
    // money(). The other pickers are reached through their row containers instead.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv' and method 'money'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not start the picker twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.money();
      }
    });
    view = finder.findRequiredView(source, R.id.record_number_edt, "field 'recordEdt'");
    target.recordEdt = finder.castView(view, R.id.record_number_edt, "field 'recordEdt'");
    view = finder.findRequiredView(source, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    target.supplierEt = finder.castView(view, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    view = finder.findRequiredView(source, R.id.things_name_edt, "field 'thingsEt'");
    target.thingsEt = finder.castView(view, R.id.things_name_edt, "field 'thingsEt'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    // These three rows and the query button are bound for clicks only, with no field on the
    // target, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.date_of_entry_ll, "method 'entry'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.entry();
      }
    });
    view = finder.findRequiredView(source, R.id.date_of_income_ll, "method 'input'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.input();
      }
    });
    view = finder.findRequiredView(source, R.id.state_ll, "method 'stateType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.stateType();
      }
    });
    view = finder.findRequiredView(source, R.id.query_btn, "method 'queryBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.queryBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.startTv = null;
    target.endTv = null;
    target.stateTv = null;
    target.moneyTv = null;
    target.recordEdt = null;
    target.supplierEt = null;
    target.thingsEt = null;
    target.remarkEt = null;
  }
}
