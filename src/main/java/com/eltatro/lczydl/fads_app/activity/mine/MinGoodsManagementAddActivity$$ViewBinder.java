/*
 * Butter Knife binder for the add-product screen: after the base class's bindings it finds the
 * goods_edt and description_edt views, casts them into the target's goodsEt and descriptionEt
 * fields, and sets both fields back to null on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinGoodsManagementAddActivity$$ViewBinder<T extends MinGoodsManagementAddActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.goods_edt, "field 'goodsEt'");
        target.goodsEt = finder.castView(view, R.id.goods_edt, "field 'goodsEt'" );
        // Both views are required, so bind fails if either id is missing from the layout.
        view = finder.findRequiredView(source, R.id.description_edt, "field 'descriptionEt'");
        target.descriptionEt = finder.castView(view, R.id.description_edt, "field 'descriptionEt'" );
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.goodsEt =null;
        target.descriptionEt =null;
    }
}
