/*
 * Connects the five view fields of ReceivableAccountLayout to views in its layout: the account
 * RecyclerView, the total text and the three receivable amount texts. bind finds each resource id
 * in the source through the finder, which reports the named field when a view is absent, and casts
 * the view to the field's type. unbind sets all five fields back to null, so the layout no longer
 * holds its views through them.
 */
package com.eltatro.lczydl.fads_app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

public class ReceivableAccountLayout$$ViewBinder<T extends ReceivableAccountLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receivableaccount_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.<RecyclerView>castView(view, R.id.receivableaccount_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.<TextView>castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.countTotalAmount_tv, "field 'countTotalAmountTv'");
    target.countTotalAmountTv = finder.<TextView>castView(view, R.id.countTotalAmount_tv, "field 'countTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.countPaidAmount_tv, "field 'countPaidAmountTv'");
    target.countPaidAmountTv = finder.<TextView>castView(view, R.id.countPaidAmount_tv, "field 'countPaidAmountTv'");
    view = finder.findRequiredView(source, R.id.countArrearageAllAmount_tv, "field 'countArrearageAllAmountTv'");
    target.countArrearageAllAmountTv = finder.<TextView>castView(view, R.id.countArrearageAllAmount_tv, "field 'countArrearageAllAmountTv'");
  }

  @Override public void unbind(T target) {
    target.myRecyclerView = null;
    target.totalTv = null;
    target.countTotalAmountTv = null;
    target.countPaidAmountTv = null;
    target.countArrearageAllAmountTv = null;
  }
}
