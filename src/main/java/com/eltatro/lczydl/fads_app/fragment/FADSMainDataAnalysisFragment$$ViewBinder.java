/*
 * Binds the data analysis fragment's four analysis lists, its search icon text and its search row
 * to their layout ids, and clears them again on unbind.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseFragment$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FADSMainDataAnalysisFragment$$ViewBinder<T extends FADSMainDataAnalysisFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The base binder runs first so inherited fields are set before these. findRequiredView throws
   * with the quoted field name when an id is missing from the inflated layout. castView converts
   * the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.analysis_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.analysis_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.thing_view, "field 'meRecyclerView'");
    target.meRecyclerView = finder.castView(view, R.id.thing_view, "field 'meRecyclerView'");
    view = finder.findRequiredView(source, R.id.average_view, "field 'averageRecyclerView'");
    target.averageRecyclerView = finder.castView(view, R.id.average_view, "field 'averageRecyclerView'");
    view = finder.findRequiredView(source, R.id.profit_view, "field 'profitRecyclerView'");
    target.profitRecyclerView = finder.castView(view, R.id.profit_view, "field 'profitRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
  }

  /**
   * The base unbind runs first. Then each reference this binder set is dropped, so the fragment
   * keeps no views from a layout it has let go.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.myRecyclerView = null;
    target.meRecyclerView = null;
    target.averageRecyclerView = null;
    target.profitRecyclerView = null;
    target.searchTv = null;
    target.searchLl = null;
  }
}
