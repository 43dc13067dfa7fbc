/*
 * Binds the type picker's two check-mark text views and its cash and bank rows by required id
 * lookup, and clears those four fields on unbind after the base binder has released its own. No
 * click handlers are set here; MinAccountTypeActivity attaches the row listeners itself in
 * initView, which therefore has to run after binding.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinAccountTypeActivity$$ViewBinder<T extends MinAccountTypeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.one, "field 'one'");
        target.one = finder.castView(view, R.id.one, "field 'one'");
        view = finder.findRequiredView(source, R.id.two, "field 'two'");
        target.two = finder.castView(view, R.id.two, "field 'two'");
        view = finder.findRequiredView(source, R.id.cash_account_ll, "field 'cashLin'");
        target.cashLin = finder.castView(view, R.id.cash_account_ll, "field 'cashLin'");
        view = finder.findRequiredView(source, R.id.bank_account_ll, "field 'bankLin'");
        target.bankLin = finder.castView(view, R.id.bank_account_ll, "field 'bankLin'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.one = null;
        target.two = null;
        target.cashLin = null;
        target.bankLin = null;

    }
}
