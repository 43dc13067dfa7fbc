/*
 * Connects IncomeTransferOfFundsActivity's widget fields to the views in its inflated layout and
 * wires three of them to its click handlers. bind runs the base binder first. Then, for each id,
 * it finds the view, casts it into the matching field and, for the two account labels and the date
 * label, attaches a listener that calls accountUp, accountOut or date. The lookup is required, so
 * a missing id fails with the quoted field description. unbind clears the same five fields after
 * the base unbind, so the activity no longer holds its views.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeTransferOfFundsActivity$$ViewBinder<T extends IncomeTransferOfFundsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_of_account_transfer_up_tv, "field 'upTv' and method 'accountUp'");
    target.upTv = finder.castView(view, R.id.title_of_account_transfer_up_tv, "field 'upTv'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens a single
    // picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountUp();
      }
    });
    view = finder.findRequiredView(source, R.id.title_of_account_transfer_out_tv, "field 'outTv' and method 'accountOut'");
    target.outTv = finder.castView(view, R.id.title_of_account_transfer_out_tv, "field 'outTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountOut();
      }
    });
    view = finder.findRequiredView(source, R.id.income_transfer_money_edt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.income_transfer_money_edt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.income_transfer_date_tv, "field 'dateTime' and method 'date'");
    target.dateTime = finder.castView(view, R.id.income_transfer_date_tv, "field 'dateTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.date();
      }
    });
    view = finder.findRequiredView(source, R.id.income_transfer_remarks_edt, "field 'remarksEdt'");
    target.remarksEdt = finder.castView(view, R.id.income_transfer_remarks_edt, "field 'remarksEdt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.upTv = null;
    target.outTv = null;
    target.moneyEdt = null;
    target.dateTime = null;
    target.remarksEdt = null;
  }
}
