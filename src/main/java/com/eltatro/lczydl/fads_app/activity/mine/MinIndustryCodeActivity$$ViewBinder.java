/*
 * ButterKnife binder that, after the base binding, stores the PullLoadMoreRecyclerView with id
 * industry_code_view in the activity's myRecyclerView field, and clears that field again in
 * unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MinIndustryCodeActivity$$ViewBinder<T extends MinIndustryCodeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // If this id is missing, findRequiredView throws, naming this field.
        view = finder.findRequiredView(source, R.id.industry_code_view, "field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view, R.id.industry_code_view, "field 'myRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myRecyclerView = null;
    }
}
