/*
 * Binds the activity's recycler field to its layout view and fails at bind time if the id is
 * absent. On unbind it clears the field after the parent unbinds, so the activity keeps no view
 * reference.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeInNameActivity$$ViewBinder<T extends IncomeInNameActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.income_name_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.income_name_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
