/*
 * Binds the query-expenses screen's views into the activity's public fields and wires their clicks
 * to its handler methods, after first running the base class's own binding. Each view is looked up
 * by layout id and cast to its field's type. Six views get debounced click listeners that call the
 * matching activity method, and five of them are row layouts that are never stored in a field.
 * Unbinding clears the ten stored fields after the base class has unbound its own.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * The type bound lets this binder serve QueryExpensesActivity or any subclass, so every field and
 * handler it touches must stay visible to it.
 */
public class QueryExpensesActivity$$ViewBinder<T extends QueryExpensesActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so views it declares are already set when this
    // screen's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // renaming a field or id means updating the string too.
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_date_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.voucher_tv, "field 'voucherTv'");
    target.voucherTv = finder.castView(view, R.id.voucher_tv, "field 'voucherTv'");
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.account_tv, "field 'accountTv'");
    // money_tv is the one view that is both stored in a field and clickable, so the same view
    // reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv' and method 'money'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // The debouncing listener filters out rapid repeat taps, so one tap opens only one picker
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.money();
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    target.supplierEt = finder.castView(view, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    view = finder.findRequiredView(source, R.id.things_name_edt, "field 'thingsEt'");
    target.thingsEt = finder.castView(view, R.id.things_name_edt, "field 'thingsEt'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.query_btn, "field 'queryBtn' and method 'queryBtn'");
    target.queryBtn = finder.castView(view, R.id.query_btn, "field 'queryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryBtn();
      }
    });
    // The five row layouts from here down are looked up only to attach click handlers; they are
    // not stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.event_name_ll, "method 'code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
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
    view = finder.findRequiredView(source, R.id.voucher_ll, "method 'voucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voucher();
      }
    });
    view = finder.findRequiredView(source, R.id.account_type_ll, "method 'accountType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountType();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners stay attached to the views.
    target.eventNameTv = null;
    target.startTv = null;
    target.endTv = null;
    target.voucherTv = null;
    target.accountTv = null;
    target.moneyTv = null;
    target.supplierEt = null;
    target.thingsEt = null;
    target.remarkEt = null;
    target.queryBtn = null;
  }
}
