/*
 * Binds the views of IncomeInputActivity for ButterKnife. bind looks up each required view by its
 * layout id and stores it in the matching public field of the target. For the type, date, account
 * and voucher views it also attaches a click listener that calls the target's handler. unbind
 * clears the same nine fields. Both methods first call the base activity binder, so inherited
 * views are handled before these.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeInputActivity$$ViewBinder<T extends IncomeInputActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails if the id is absent from the layout; the description string is
        // used only to name the field and method in that failure.
        view = finder.findRequiredView(source, R.id.income_type_tv, "field 'incomeTypeTv' and method 'code'");
        target.incomeTypeTv = finder.castView(view, R.id.income_type_tv, "field 'incomeTypeTv'");
        // DebouncingOnClickListener ignores a second click that follows right after the first, so
        // a quick double tap runs code() only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.code();
            }
        });
        view = finder.findRequiredView(source, R.id.income_date_tv, "field 'dateTime' and method 'date'");
        target.dateTime = finder.castView(view, R.id.income_date_tv, "field 'dateTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.date();
            }
        });
        view = finder.findRequiredView(source, R.id.title_of_account_tv, "field 'accountTv' and method 'accounts'");
        target.accountTv = finder.castView(view, R.id.title_of_account_tv, "field 'accountTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.accounts();
            }
        });
        // The money, class, supplier, goods and remarks views get no listener; the activity only
        // reads or sets their text.
        view = finder.findRequiredView(source, R.id.income_money_edt, "field 'moneyEdt'");
        target.moneyEdt = finder.castView(view, R.id.income_money_edt, "field 'moneyEdt'");
        view = finder.findRequiredView(source, R.id.income_voucher_tv, "field 'voucherTv' and method 'voucher'");
        target.voucherTv = finder.castView(view, R.id.income_voucher_tv, "field 'voucherTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.voucher();
            }
        });
        view = finder.findRequiredView(source, R.id.income_class_tv, "field 'classTv'");
        target.classTv = finder.castView(view, R.id.income_class_tv, "field 'classTv'");
        view = finder.findRequiredView(source, R.id.income_supplier_name_edt, "field 'supplierNameEdt'");
        target.supplierNameEdt = finder.castView(view, R.id.income_supplier_name_edt, "field 'supplierNameEdt'");
        view = finder.findRequiredView(source, R.id.income_goods_names_edt, "field 'goodsNamesEdt'");
        target.goodsNamesEdt = finder.castView(view, R.id.income_goods_names_edt, "field 'goodsNamesEdt'");
        view = finder.findRequiredView(source, R.id.income_remarks_edt, "field 'remarksEdt'");
        target.remarksEdt = finder.castView(view, R.id.income_remarks_edt, "field 'remarksEdt'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After unbind these fields are null, so nothing that runs later may read them.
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
