/*
 * Looks up income_name_view in the source and stores it in the activity's myRecyclerView, throwing
 * if the view is absent; unbind clears that field after the base class's own cleanup.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class IncomeNameActivity$$ViewBinder<T extends IncomeNameActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its views first, so this method only adds this screen's own view.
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
