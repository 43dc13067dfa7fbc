/*
 * Binds the average_industry_view layout view into AnalysisIndustryActivity's myRecyclerView after
 * the base class binds its own fields, failing if the view is absent. unbind runs the base unbind
 * and then clears that field, so the activity drops its reference to the view.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

public class AnalysisIndustryActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.analysis.AnalysisIndustryActivity> extends com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.average_industry_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.average_industry_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
