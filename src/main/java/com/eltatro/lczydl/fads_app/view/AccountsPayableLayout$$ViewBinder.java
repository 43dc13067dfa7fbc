/*
 * Binds the five views of AccountsPayableLayout by resource id. bind looks each id up in source
 * through the ButterKnife finder, casts it to the field's type and assigns it to the target. A
 * missing id makes findRequiredView fail, using the quoted field name in its message. unbind sets
 * the same five fields back to null.
 */
package com.eltatro.lczydl.fads_app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

public class AccountsPayableLayout$$ViewBinder<T extends AccountsPayableLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accountspayable_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.accountspayable_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.countTotalAmount_tv, "field 'countTotalAmountTv'");
    target.countTotalAmountTv = finder.castView(view, R.id.countTotalAmount_tv, "field 'countTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.countPaidAmount_tv, "field 'countPaidAmountTv'");
    target.countPaidAmountTv = finder.castView(view, R.id.countPaidAmount_tv, "field 'countPaidAmountTv'");
    view = finder.findRequiredView(source, R.id.countArrearageAllAmount_tv, "field 'countArrearageAllAmountTv'");
    target.countArrearageAllAmountTv = finder.castView(view, R.id.countArrearageAllAmount_tv, "field 'countArrearageAllAmountTv'");
  }

  /**
   * After unbind the fields are null, so the layout must not use them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.myRecyclerView = null;
    target.totalTv = null;
    target.countTotalAmountTv = null;
    target.countPaidAmountTv = null;
    target.countArrearageAllAmountTv = null;
  }
}
