/*
 * Finds the payable and amount radio buttons and the date label of an AnalysisPaymentActivity and
 * assigns them to its public fields. It wires the date row and the query button to date() and
 * queryBtn(), and unbind sets the three fields back to null.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * Binds the choices, the date label and the click handlers of AnalysisPaymentActivity.
 */
public class AnalysisPaymentActivity$$ViewBinder<T extends AnalysisPaymentActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Only the second choice of each pair is bound; the activity derives the other choice from
    // these buttons being unchecked.
    view = finder.findRequiredView(source, R.id.payable_rb, "field 'payableRb'");
    target.payableRb = finder.castView(view, R.id.payable_rb, "field 'payableRb'");
    view = finder.findRequiredView(source, R.id.amount_rb, "field 'amountRb'");
    target.amountRb = finder.castView(view, R.id.amount_rb, "field 'amountRb'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.date_ll, "method 'date'");
    // Debouncing stops a double tap from opening the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.date();
      }
    });
    view = finder.findRequiredView(source, R.id.query_btn, "method 'queryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryBtn();
      }
    });
  }

  /**
   * Runs the base unbind first, then drops the three view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.payableRb = null;
    target.amountRb = null;
    target.dateTv = null;
  }
}
