/*
 * Binds the add screen's five form EditText fields by id after the base binder has run, and sets
 * them back to null on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinCustomerSupplierManagementAddActivity$$ViewBinder<T extends MinCustomerSupplierManagementAddActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is required. findRequiredView fails with the quoted field description if the
    // layout lacks the id, and castView returns it as the field's EditText type.
    view = finder.findRequiredView(source, R.id.supplier_name_edt, "field 'customerSupplierEt'");
    target.customerSupplierEt = finder.castView(view, R.id.supplier_name_edt, "field 'customerSupplierEt'");
    view = finder.findRequiredView(source, R.id.phone_numbers_edt, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_numbers_edt, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.enter_emails_edt, "field 'enterEmailEt'");
    target.enterEmailEt = finder.castView(view, R.id.enter_emails_edt, "field 'enterEmailEt'");
    view = finder.findRequiredView(source, R.id.enter_address_et, "field 'enterAddressEt'");
    target.enterAddressEt = finder.castView(view, R.id.enter_address_et, "field 'enterAddressEt'");
    view = finder.findRequiredView(source, R.id.enter_remark_edt, "field 'enterRemarksEt'");
    target.enterRemarksEt = finder.castView(view, R.id.enter_remark_edt, "field 'enterRemarksEt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after the base unbind drops the activity's references to the views.
    target.customerSupplierEt = null;
    target.phoneNumberEt = null;
    target.enterEmailEt = null;
    target.enterAddressEt = null;
    target.enterRemarksEt = null;
  }
}
