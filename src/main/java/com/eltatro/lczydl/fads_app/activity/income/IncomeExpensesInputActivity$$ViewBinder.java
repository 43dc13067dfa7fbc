/*
 * Connects the input activity's layout views to its public fields and wires tap handlers, then
 * clears those fields again on unbind. bind first lets the base binder handle the inherited views.
 * For each id it looks the view up as required, casts it into the matching field and, for the four
 * tappable text views, attaches a listener that calls the activity's handler. unbind mirrors this
 * by nulling the same nine fields after the base unbind.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;

public class IncomeExpensesInputActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.income.IncomeExpensesInputActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails when the id is absent from the layout; the description string only
    // names, in that failure message, the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.income_expenses_type_tv, "field 'incomeTypeTv' and method 'code'");
    target.incomeTypeTv = finder.castView(view, R.id.income_expenses_type_tv, "field 'incomeTypeTv'");
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
    // quick double tap starts the picker once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.income_expenses_date_tv, "field 'dateTime' and method 'date'");
    target.dateTime = finder.castView(view, R.id.income_expenses_date_tv, "field 'dateTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.date();
      }
    });
    view = finder.findRequiredView(source, R.id.title_of_account_expenses_tv, "field 'accountTv' and method 'accounts'");
    target.accountTv = finder.castView(view, R.id.title_of_account_expenses_tv, "field 'accountTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accounts();
      }
    });
    // This view and the four below get no listener; they are bound only so the activity can read
    // or set their text.
    view = finder.findRequiredView(source, R.id.income_expenses_money_edt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.income_expenses_money_edt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.income_expenses_voucher_tv, "field 'voucherTv' and method 'voucher'");
    target.voucherTv = finder.castView(view, R.id.income_expenses_voucher_tv, "field 'voucherTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voucher();
      }
    });
    view = finder.findRequiredView(source, R.id.income_expenses_class_tv, "field 'classTv'");
    target.classTv = finder.castView(view, R.id.income_expenses_class_tv, "field 'classTv'");
    view = finder.findRequiredView(source, R.id.income_expenses_supplier_name_edt, "field 'supplierNameEdt'");
    target.supplierNameEdt = finder.castView(view, R.id.income_expenses_supplier_name_edt, "field 'supplierNameEdt'");
    view = finder.findRequiredView(source, R.id.income_expenses_goods_names_edt, "field 'goodsNamesEdt'");
    target.goodsNamesEdt = finder.castView(view, R.id.income_expenses_goods_names_edt, "field 'goodsNamesEdt'");
    view = finder.findRequiredView(source, R.id.income_expenses_remarks_edt, "field 'remarksEdt'");
    target.remarksEdt = finder.castView(view, R.id.income_expenses_remarks_edt, "field 'remarksEdt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The base unbind runs first, then each reference is dropped so the views can be released;
    // code in the activity that touches these fields afterwards sees null.
    target.incomeTypeTv = null;
    target.dateTime = null;
    target.accountTv = null;
    target.moneyEdt = null;
    target.voucherTv = null;
    target.classTv = null;
    target.supplierNameEdt = null;
    target.goodsNamesEdt = null;
    target.remarksEdt = null;
  }
}
