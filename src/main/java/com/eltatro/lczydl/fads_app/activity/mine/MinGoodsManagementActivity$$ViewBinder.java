/*
 * Butter Knife binder for the goods list screen: after the base class's bindings it finds the
 * mine_goods_management_view view, casts it into the target's myRecyclerView field, and sets that
 * field back to null on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinGoodsManagementActivity$$ViewBinder<T extends MinGoodsManagementActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails rather than returning null when the id is absent, so bind never
        // leaves myRecyclerView unset.
        view = finder.findRequiredView(source, R.id.mine_goods_management_view, "field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view, R.id.mine_goods_management_view, "field 'myRecyclerView'" );
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myRecyclerView =null;
    }
}
