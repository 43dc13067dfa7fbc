/*
 * Wires the five edit fields of the customer/supplier update screen into the activity once the
 * base binder has bound its own views, and clears them again on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinCustomerSupplierManagementUpdateActivity$$ViewBinder<T extends com.eltatro.lczydl.fads_app.activity.mine.MinCustomerSupplierManagementUpdateActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Each view is looked up in source by id and cast to the field's type. A missing id or a wrong
   * view type fails here with an exception naming the field from the description string, rather
   * than later when the activity reads it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.customer_supplier_name_edt, "field 'customerSupplierEt'");
    target.customerSupplierEt = finder.castView(view, R.id.customer_supplier_name_edt, "field 'customerSupplierEt'");
    view = finder.findRequiredView(source, R.id.phone_number_edt, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_edt, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.enter_email_edt, "field 'enterEmailEt'");
    target.enterEmailEt = finder.castView(view, R.id.enter_email_edt, "field 'enterEmailEt'");
    view = finder.findRequiredView(source, R.id.enter_address_edt, "field 'enterAddressEt'");
    target.enterAddressEt = finder.castView(view, R.id.enter_address_edt, "field 'enterAddressEt'");
    view = finder.findRequiredView(source, R.id.please_enter_remarks_edt, "field 'enterRemarksEt'");
    target.enterRemarksEt = finder.castView(view, R.id.please_enter_remarks_edt, "field 'enterRemarksEt'");
  }

  /**
   * Nulls the same five fields after the base unbind, so the activity keeps no references to the
   * old views; any code reading them afterwards sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.customerSupplierEt = null;
    target.phoneNumberEt = null;
    target.enterEmailEt = null;
    target.enterAddressEt = null;
    target.enterRemarksEt = null;
  }
}
