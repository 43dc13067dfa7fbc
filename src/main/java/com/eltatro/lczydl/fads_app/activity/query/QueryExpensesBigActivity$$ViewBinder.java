/*
 * Binds the activity's myRecyclerView field to the query_big_view view once the superclass
 * bindings are in place, and clears that field again on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class QueryExpensesBigActivity$$ViewBinder<T extends QueryExpensesBigActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails if the layout has no query_big_view.
        view = finder.findRequiredView(source,R.id.query_big_view,"field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view,R.id.query_big_view,"field 'myRecyclerView'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the reference after the superclass unbind stops it from holding the released
        // view.
        target.myRecyclerView = null;
    }
}
