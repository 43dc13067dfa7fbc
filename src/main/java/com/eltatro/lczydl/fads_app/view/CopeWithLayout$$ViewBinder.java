/*
 * Fills and clears the view fields of a CopeWithLayout. bind finds each view by its id under
 * source and stores it in the matching public field, and unbind sets the same three fields back to
 * null.
 */
package com.eltatro.lczydl.fads_app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CopeWithLayout$$ViewBinder<T extends CopeWithLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent and names the quoted field in its message, so the
   * inflated layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cope_with_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.cope_with_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
  }

  @Override public void unbind(T target) {
    target.myRecyclerView = null;
    target.searchLl = null;
    target.searchTv = null;
  }
}
