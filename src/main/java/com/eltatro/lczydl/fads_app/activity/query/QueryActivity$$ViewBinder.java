/*
 * Binds QueryActivity's pull-to-refresh list from R.id.query_view into myRecyclerView after the
 * base binder runs. If the view is missing, binding fails with an error naming the field. unbind
 * clears the field so the activity drops its view reference.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class QueryActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.query.QueryActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.query_view, "field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view, R.id.query_view, "field 'myRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myRecyclerView = null;
    }
}
