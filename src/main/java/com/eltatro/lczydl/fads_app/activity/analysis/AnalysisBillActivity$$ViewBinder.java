/*
 * Connects AnalysisBillActivity's expense radio button and three labels to their layout views. It
 * sends taps on the project class row, the project row, the date row and the query button to the
 * matching target methods, and unbind nulls the four view fields.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * Binds the fields and row handlers of AnalysisBillActivity, and through the superclass lookup of
 * AnalysisThingActivity.
 */
public class AnalysisBillActivity$$ViewBinder<T extends AnalysisBillActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Only the expense button needs a field, because the project type is derived from whether it
    // is checked.
    view = finder.findRequiredView(source, R.id.expenses_rb, "field 'expensesRb'");
    target.expensesRb = finder.castView(view, R.id.expenses_rb, "field 'expensesRb'");
    view = finder.findRequiredView(source, R.id.project_class_tv, "field 'projectClassTv'");
    target.projectClassTv = finder.castView(view, R.id.project_class_tv, "field 'projectClassTv'");
    view = finder.findRequiredView(source, R.id.project_tv, "field 'projectTv'");
    target.projectTv = finder.castView(view, R.id.project_tv, "field 'projectTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // Each required lookup throws with the quoted description if the id is absent from the layout,
    // which stops the bind before handlers are set on any later views.
    view = finder.findRequiredView(source, R.id.project_class_ll, "method 'projectClass'");
    // Debouncing keeps a double tap from launching the class picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.projectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.project_ll, "method 'project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.project();
      }
    });
    view = finder.findRequiredView(source, R.id.date_ll, "method 'date'");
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

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears only the view fields; selection state such as projectClass lives in the activity and
    // is left untouched.
    target.expensesRb = null;
    target.projectClassTv = null;
    target.projectTv = null;
    target.dateTv = null;
  }
}
