/*
 * Binds the pull-to-load-more list of the economic policy screen into the activity's
 * myRecyclerView field after the base views, and nulls it again on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinEconomicPolicyDatabaseActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.mine.MinEconomicPolicyDatabaseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, so a successful bind never
    // leaves the field null.
    view = finder.findRequiredView(source, R.id.economic_policy_database_management_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.economic_policy_database_management_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
