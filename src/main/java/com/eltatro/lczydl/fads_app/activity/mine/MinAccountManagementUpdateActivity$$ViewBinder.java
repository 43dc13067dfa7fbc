/*
 * Connects the update-account screen's fields to its layout for Butter Knife: bind looks up each
 * required view by id, casts it to the field's declared type and stores it on the target, and
 * unbind clears the same eight fields. The account-type text view is the one view that also gets a
 * click handler, which calls the target's account method. Both methods call the base binder first,
 * so the base class's own views are bound before these and released before these fields are
 * nulled.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinAccountManagementUpdateActivity$$ViewBinder<T extends MinAccountManagementUpdateActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the layout has no view with this id, and the quoted text
        // names the field in that error message; castView then checks the view against the field's
        // type.
        view = finder.findRequiredView(source, R.id.layout_mine_account_name_edt, "field 'accountNameEdt'");
        target.accountNameEdt = finder.castView(view, R.id.layout_mine_account_name_edt, "field 'accountNameEdt'");
        view = finder.findRequiredView(source, R.id.layout_mine_account_balance_edt, "field 'accountBalanceEdt'");
        target.accountBalanceEdt = finder.castView(view, R.id.layout_mine_account_balance_edt, "field 'accountBalanceEdt'");
        view = finder.findRequiredView(source, R.id.mine_account_tv, "field 'accountTypesEt' and method 'account'");
        target.accountTypesEt = finder.castView(view, R.id.mine_account_tv, "field 'accountTypesEt'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after the first, so a quick double tap starts the type picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.account();
            }
        });
        view = finder.findRequiredView(source, R.id.account_bank_edt, "field 'accountBankEt'");
        target.accountBankEt = finder.castView(view, R.id.account_bank_edt, "field 'accountBankEt'");
        view = finder.findRequiredView(source, R.id.card_number_edt, "field 'cardNumberEt'");
        target.cardNumberEt = finder.castView(view, R.id.card_number_edt, "field 'cardNumberEt'");
        view = finder.findRequiredView(source, R.id.account_remarks_edt, "field 'accountRemarksEdt'");
        target.accountRemarksEdt = finder.castView(view, R.id.account_remarks_edt, "field 'accountRemarksEdt'");
        view = finder.findRequiredView(source, R.id.account_bank_ll, "field 'accountLl'");
        target.accountLl = finder.castView(view, R.id.account_bank_ll, "field 'accountLl'");
        view = finder.findRequiredView(source, R.id.card_number_ll, "field 'cardLl'");
        target.cardLl = finder.castView(view, R.id.card_number_ll, "field 'cardLl'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields lets the views be released while the target object itself lives on.
        target.accountNameEdt = null;
        target.accountBalanceEdt = null;
        target.accountTypesEt = null;
        target.accountBankEt = null;
        target.cardNumberEt = null;
        target.accountRemarksEdt = null;
        target.accountLl = null;
        target.cardLl = null;

    }
}
