/*
 * ButterKnife binder for the industry news screen. Bind runs the base binding and then stores the
 * required industry_information_management_view list in myRecyclerView. Unbind nulls that field
 * after the base unbind, so the activity drops its view reference.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MinIndustryInformationActivity$$ViewBinder<T extends MinIndustryInformationActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.industry_information_management_view, "field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view, R.id.industry_information_management_view, "field 'myRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myRecyclerView = null;
    }
}
