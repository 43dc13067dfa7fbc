/*
 * Binds MinBusinessTypeActivity's two check labels and two selectable rows by id after the base
 * binder runs, and unbind nulls the same four fields after the base unbind. castView converts each
 * found view to the field's declared type: TextView for one and two, LinearLayout for the rows.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinBusinessTypeActivity$$ViewBinder<T extends MinBusinessTypeActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.one, "field 'one'");
        target.one = finder.castView(view, R.id.one, "field 'one'");
        view = finder.findRequiredView(source, R.id.two, "field 'two'");
        target.two = finder.castView(view, R.id.two, "field 'two'");
        view = finder.findRequiredView(source, R.id.small_tv, "field 'smallLin'");
        // The view with id small_tv is cast to LinearLayout for smallLin, so the layout element
        // with that id must be a LinearLayout or binding throws.
        target.smallLin = finder.castView(view, R.id.small_tv, "field 'smallLin'");
        view = finder.findRequiredView(source, R.id.commonly_tv, "field 'commonlyLin'");
        target.commonlyLin = finder.castView(view, R.id.commonly_tv, "field 'commonlyLin'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.one = null;
        target.two = null;
        target.smallLin = null;
        target.commonlyLin = null;
    }
}
