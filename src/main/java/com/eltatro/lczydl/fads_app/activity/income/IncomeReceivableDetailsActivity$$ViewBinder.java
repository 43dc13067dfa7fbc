/*
 * Connects the receivable-details layout to the activity. Each of the thirteen widget fields gets
 * the view found under its ID, and clicks on the delete button are routed to deleteBtn.
 * findRequiredView throws with the quoted field or method name when an ID is missing, so the
 * layout must contain all fourteen IDs. unbind runs the base cleanup and then sets the thirteen
 * fields back to null.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeReceivableDetailsActivity$$ViewBinder<T extends IncomeReceivableDetailsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so this method only adds the details screen's
    // views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.water_record_number_tv, "field 'waterTv'");
    target.waterTv = finder.castView(view, R.id.water_record_number_tv, "field 'waterTv'");
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.date_of_receipt_tv, "field 'receiptTv'");
    target.receiptTv = finder.castView(view, R.id.date_of_receipt_tv, "field 'receiptTv'");
    view = finder.findRequiredView(source, R.id.termination_of_payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.termination_of_payment_tv, "field 'paymentTv'");
    // billingEt is cast to the field's EditText type; a view of another type under this ID makes
    // castView throw.
    view = finder.findRequiredView(source, R.id.billing_edt, "field 'billingEt'");
    target.billingEt = finder.castView(view, R.id.billing_edt, "field 'billingEt'");
    view = finder.findRequiredView(source, R.id.paid_in_amount_tv, "field 'paidTv'");
    target.paidTv = finder.castView(view, R.id.paid_in_amount_tv, "field 'paidTv'");
    view = finder.findRequiredView(source, R.id.amount_owed_tv, "field 'owedTv'");
    target.owedTv = finder.castView(view, R.id.amount_owed_tv, "field 'owedTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.record_numbers_tv, "field 'recordTv'");
    target.recordTv = finder.castView(view, R.id.record_numbers_tv, "field 'recordTv'");
    view = finder.findRequiredView(source, R.id.supplier_name_enter_tv, "field 'supplierTv'");
    target.supplierTv = finder.castView(view, R.id.supplier_name_enter_tv, "field 'supplierTv'");
    view = finder.findRequiredView(source, R.id.things_name_tv, "field 'thingsTv'");
    target.thingsTv = finder.castView(view, R.id.things_name_tv, "field 'thingsTv'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    // The delete button is looked up only to attach the listener and is not kept in a field, so
    // unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'deleteBtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // accepted one, so a quick double tap calls deleteBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.waterTv = null;
    target.eventNameTv = null;
    target.startTv = null;
    target.receiptTv = null;
    target.paymentTv = null;
    target.billingEt = null;
    target.paidTv = null;
    target.owedTv = null;
    target.stateTv = null;
    target.recordTv = null;
    target.supplierTv = null;
    target.thingsTv = null;
    target.remarkEt = null;
  }
}
