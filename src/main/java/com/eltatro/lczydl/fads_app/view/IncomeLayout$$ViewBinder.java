/*
 * Connects the three view fields of IncomeLayout to views in its layout by resource id: the
 * pull-to-load list, the search row and the search text. bind finds each id in the source through
 * the finder, which reports the named field when a view is absent, then casts the view to the
 * field's type. unbind sets the same three fields back to null.
 */
package com.eltatro.lczydl.fads_app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IncomeLayout$$ViewBinder<T extends IncomeLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.<PullLoadMoreRecyclerView>castView(view, R.id.income_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.<LinearLayout>castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.<TextView>castView(view, R.id.search_tv, "field 'searchTv'");
  }

  @Override public void unbind(T target) {
    target.myRecyclerView = null;
    target.searchLl = null;
    target.searchTv = null;
  }
}
