/*
 * Wires the income details screen's views to IncomeDetailsActivity fields and click handlers. bind
 * runs the parent binder first. It then looks up each view id in the source, casts the view and
 * stores it on the target. Two ids also get debounced click listeners, which call date() and
 * deleteBtn(). unbind calls the parent and then clears every field that bind set, but it leaves
 * the listeners on the views.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * The type parameter lets this binder serve IncomeDetailsActivity or any subclass of it, while the
 * parent binder does whatever binding BaseAppCompatActivity needs.
 */
public class IncomeDetailsActivity$$ViewBinder<T extends IncomeDetailsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so anything it sets on the target is in place before this
    // screen's fields are filled.
    super.bind(finder, target, source);

    View view;
    // If the id is absent from the layout, findRequiredView throws an exception that names the
    // quoted field, so a missing view fails at bind time instead of becoming a null later.
    view = finder.findRequiredView(source, R.id.water_record_number_tv, "field 'waterTv'");
    target.waterTv = finder.castView(view, R.id.water_record_number_tv, "field 'waterTv'");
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
    // The id money_tv is bound to the EditText field moneyEt. castView checks the view against the
    // field's type, so the view under this id must be EditText-compatible.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.money_tv, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    target.supplierEt = finder.castView(view, R.id.supplier_name_enter_edt, "field 'supplierEt'");
    view = finder.findRequiredView(source, R.id.things_name_edt, "field 'thingsEt'");
    target.thingsEt = finder.castView(view, R.id.things_name_edt, "field 'thingsEt'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.start_date_iv, "field 'startIv'");
    target.startIv = finder.castView(view, R.id.start_date_iv, "field 'startIv'");
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.date_of_entry_ll, "field 'entryLl' and method 'date'");
    target.entryLl = finder.castView(view, R.id.date_of_entry_ll, "field 'entryLl'");
    // DebouncingOnClickListener drops further clicks that arrive before the current click has been
    // handled, so a double tap opens only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.date();
      }
    });
    view = finder.findRequiredView(source, R.id.account_iv, "field 'accountIv'");
    target.accountIv = finder.castView(view, R.id.account_iv, "field 'accountIv'");
    view = finder.findRequiredView(source, R.id.account_type_ll, "field 'accountLl'");
    target.accountLl = finder.castView(view, R.id.account_type_ll, "field 'accountLl'");
    view = finder.findRequiredView(source, R.id.voucher_iv, "field 'voucherIv'");
    target.voucherIv = finder.castView(view, R.id.voucher_iv, "field 'voucherIv'");
    view = finder.findRequiredView(source, R.id.voucher_ll, "field 'voucherLl'");
    target.voucherLl = finder.castView(view, R.id.voucher_ll, "field 'voucherLl'");
    // delete_btn has no field and only gets a click listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteBtn();
      }
    });
  }

  /**
   * Nulling the fields drops the target's references to the views. The listeners set in bind stay
   * on the views and still reference target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.waterTv = null;
    target.eventNameTv = null;
    target.startTv = null;
    target.endTv = null;
    target.voucherTv = null;
    target.accountTv = null;
    target.moneyEt = null;
    target.supplierEt = null;
    target.thingsEt = null;
    target.remarkEt = null;
    target.startIv = null;
    target.entryLl = null;
    target.accountIv = null;
    target.accountLl = null;
    target.voucherIv = null;
    target.voucherLl = null;
  }
}
