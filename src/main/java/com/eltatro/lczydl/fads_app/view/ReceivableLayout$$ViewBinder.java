/*
 * Connects ReceivableLayout's three public view fields to the child views with the matching ids
 * when ButterKnife.bind is called on the layout, and sets them back to null on unbind. Each lookup
 * is required, so a missing id stops binding with an error.
 */
package com.eltatro.lczydl.fads_app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ReceivableLayout$$ViewBinder<T extends ReceivableLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message, when the id is absent or its view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.receivable_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.receivable_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
  }

  /**
   * After this, the layout holds no references to these three views.
   */
  @Override public void unbind(T target) {
    target.myRecyclerView = null;
    target.searchLl = null;
    target.searchTv = null;
  }
}
