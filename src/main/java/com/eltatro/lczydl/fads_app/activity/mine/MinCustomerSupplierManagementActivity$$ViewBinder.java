/*
 * Binds the activity's pull-to-load list to myRecyclerView after the base binder has bound its own
 * views, and clears that field again on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinCustomerSupplierManagementActivity$$ViewBinder<T extends MinCustomerSupplierManagementActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.customer_supplier_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.customer_supplier_view, "field 'myRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myRecyclerView = null;
  }
}
