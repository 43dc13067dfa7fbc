/*
 * Binds the receivable query form's eight views, four TextViews and four EditTexts, into
 * QueryReceivableActivity. It also attaches debounced click listeners that forward clicks to the
 * activity's five handler methods. The money_tv view is both a bound field and a click target,
 * while the other clickable rows are looked up only to attach a listener. Unbinding clears the
 * fields but leaves the listeners on the views.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class QueryReceivableActivity$$ViewBinder<T extends QueryReceivableActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_date_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    // The description names both the field and the method because this one view serves as both.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv' and method 'money'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.money();
      }
    });
    // The four EditTexts are read only when queryBtn runs.
    view = finder.findRequiredView(source, R.id.record_number_edt, "field 'recordEdt'");
    target.recordEdt = finder.castView(view, R.id.record_number_edt, "field 'recordEdt'");
    view = finder.findRequiredView(source, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    target.supplierEt = finder.castView(view, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    view = finder.findRequiredView(source, R.id.things_name_edt, "field 'thingsEt'");
    target.thingsEt = finder.castView(view, R.id.things_name_edt, "field 'thingsEt'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    // This view and the next three are needed only for their clicks, so none of them is stored in
    // a field.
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
    // Opens the state picker through stateType().
    view = finder.findRequiredView(source, R.id.state_ll, "method 'stateType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stateType();
      }
    });
    // Forwards to queryBtn(), which gathers all filters and starts the result screen.
    view = finder.findRequiredView(source, R.id.query_btn, "method 'queryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryBtn();
      }
    });
  }

  /**
   * Only the eight fields are cleared; listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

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
