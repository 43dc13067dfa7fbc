/*
 * Copies the views of the add-account screen into the matching public fields of the activity once
 * the base class's views are bound. It also gives the account-type view a click handler that calls
 * accountClick. unbind clears the same fields again after the base unbind. Each lookup is a
 * required one: the quoted text names the field in the error raised when the layout lacks that id.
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

public class MinAccountManagementAddActivity$$ViewBinder<T extends MinAccountManagementAddActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's fields are bound first, so the subclass fields are filled on top of an
    // already bound base.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.add_account_bank_ll, "field 'accountLl'");
    target.accountLl = finder.castView(view, R.id.add_account_bank_ll, "field 'accountLl'");
    view = finder.findRequiredView(source, R.id.add_card_number_ll, "field 'cardLl'");
    target.cardLl = finder.castView(view, R.id.add_card_number_ll, "field 'cardLl'");
    view = finder.findRequiredView(source, R.id.add_account_name_edt, "field 'accountNameEdt'");
    target.accountNameEdt = finder.castView(view, R.id.add_account_name_edt, "field 'accountNameEdt'");
    view = finder.findRequiredView(source, R.id.add_account_balance_edt, "field 'accountBalanceEdt'");
    target.accountBalanceEdt = finder.castView(view, R.id.add_account_balance_edt, "field 'accountBalanceEdt'");
    // One view serves both as the accountTypesEt field and as the click target, so its lookup
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.add_account_et, "field 'accountTypesEt' and method 'accountClick'");
    target.accountTypesEt = finder.castView(view, R.id.add_account_et, "field 'accountTypesEt'");
    // ButterKnife's debouncing listener filters rapid repeat taps, so accountClick does not stack
    // several type pickers. The clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.accountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_account_bank_edt, "field 'accountBankEt'");
    target.accountBankEt = finder.castView(view, R.id.add_account_bank_edt, "field 'accountBankEt'");
    view = finder.findRequiredView(source, R.id.add_card_number_edt, "field 'cardNumberEt'");
    target.cardNumberEt = finder.castView(view, R.id.add_card_number_edt, "field 'cardNumberEt'");
    view = finder.findRequiredView(source, R.id.add_mine_remarks_edt, "field 'accountRemarksEdt'");
    target.accountRemarksEdt = finder.castView(view, R.id.add_mine_remarks_edt, "field 'accountRemarksEdt'");
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled after the base unbind; the click listener set in bind stays
    // attached to the view.
    super.unbind(target);

    target.accountLl = null;
    target.cardLl = null;
    target.accountNameEdt = null;
    target.accountBalanceEdt = null;
    target.accountTypesEt = null;
    target.accountBankEt = null;
    target.cardNumberEt = null;
    target.accountRemarksEdt = null;
  }
}
