/*
 * Binds IncomeTypeActivity's recycler field to the required income_type_view view after the base
 * binding; unbind clears it after the base unbind so the activity stops holding the view.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeTypeActivity$$ViewBinder<T extends IncomeTypeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.income_type_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.income_type_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
