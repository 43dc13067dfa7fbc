/*
 * Binds the start and end date labels and the amount and remark edit fields of an
 * IncomeNewArrearsActivity. It makes the two date labels themselves clickable, so a tap calls
 * startDate() or endDate(), and unbind clears all four fields.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * ButterKnife binder for IncomeNewArrearsActivity: the two date labels open their date dialogs.
 */
public class IncomeNewArrearsActivity$$ViewBinder<T extends IncomeNewArrearsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same view serves as both a field and a click target, so one lookup covers both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startDateTv' and method 'startDate'");
    target.startDateTv = finder.castView(view, R.id.start_date_tv, "field 'startDateTv'");
    // Debounced so that a double tap opens only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startDate();
      }
    });
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv' and method 'endDate'");
    target.endDateTv = finder.castView(view, R.id.end_date_tv, "field 'endDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.endDate();
      }
    });
    // The edit fields get no listener; their text is read when the menu action runs doOperation.
    view = finder.findRequiredView(source, R.id.money_edt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.money_edt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.remarks_edt, "field 'remarksEdt'");
    target.remarksEdt = finder.castView(view, R.id.remarks_edt, "field 'remarksEdt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.startDateTv = null;
    target.endDateTv = null;
    target.moneyEdt = null;
    target.remarksEdt = null;
  }
}
