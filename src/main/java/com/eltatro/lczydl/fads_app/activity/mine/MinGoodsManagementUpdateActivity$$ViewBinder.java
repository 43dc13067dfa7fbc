/*
 * ButterKnife binder for the goods update screen. After the base binding runs, bind finds the name
 * and description EditTexts by id and stores them in the activity's public fields. Unbind clears
 * both fields after the base unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinGoodsManagementUpdateActivity$$ViewBinder<T extends MinGoodsManagementUpdateActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an exception if the layout has no view with this id; the string
        // names the field in that message.
        view = finder.findRequiredView(source, R.id.goods_name_edt, "field 'goodsNameEt'");
        target.goodsNameEt = finder.castView(view, R.id.goods_name_edt, "field 'goodsNameEt'");
        view = finder.findRequiredView(source, R.id.goods_describe_edt, "field 'goodsDescribeEt'");
        target.goodsDescribeEt = finder.castView(view, R.id.goods_describe_edt, "field 'goodsDescribeEt'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.goodsNameEt = null;
        target.goodsDescribeEt = null;
    }
}
