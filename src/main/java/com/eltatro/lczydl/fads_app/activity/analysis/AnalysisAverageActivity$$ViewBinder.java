/*
 * Looks up the industry and date labels of an AnalysisAverageActivity in the given source and
 * stores them on the target. It then wires taps on the industry row, the date row and the query
 * button to the target's industry(), date() and queryBtn(), and unbind clears the two labels
 * again.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * Binds the labels and the click handlers of AnalysisAverageActivity.
 */
public class AnalysisAverageActivity$$ViewBinder<T extends AnalysisAverageActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.industry_tv, "field 'industryTv'");
    target.industryTv = finder.castView(view, R.id.industry_tv, "field 'industryTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.industry_ll, "method 'industry'");
    // Debounced so that a quick double tap on the row does not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.industry();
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

    target.industryTv = null;
    target.dateTv = null;
  }
}
