/*
 * Connects the activity's bound view fields and click handlers to the inflated layout, and clears
 * those fields again on unbind. bind runs the parent binder first. Then, for each id, it looks up
 * a required view and casts it into the matching field. For the four tappable labels it also
 * installs a listener that calls the activity's handler. unbind mirrors this: the parent releases
 * its state first, then every field set here is nulled, so the activity holds no view references
 * afterwards.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeHaveArrearsActivity$$ViewBinder<T extends IncomeHaveArrearsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.income_expenses_type_tv, "field 'incomeTypeTv' and method 'code'");
    target.incomeTypeTv = finder.castView(view, R.id.income_expenses_type_tv, "field 'incomeTypeTv'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
    // handled, so one quick double tap opens only one picker.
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
    // This view and the ones after the voucher label get no listener; the activity fills or reads
    // them itself.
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

    // Nulling after super.unbind releases each view this binder assigned, one line per field bound
    // above.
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
