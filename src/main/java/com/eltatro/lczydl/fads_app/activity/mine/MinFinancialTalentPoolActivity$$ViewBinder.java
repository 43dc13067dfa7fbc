/*
 * Attaches the pull-to-refresh list view from the talent pool layout to the activity's
 * myRecyclerView field, reporting the quoted field name if the view is absent. It clears that
 * field after the base unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MinFinancialTalentPoolActivity$$ViewBinder<T extends MinFinancialTalentPoolActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.financial_talent_pool_management_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.financial_talent_pool_management_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
