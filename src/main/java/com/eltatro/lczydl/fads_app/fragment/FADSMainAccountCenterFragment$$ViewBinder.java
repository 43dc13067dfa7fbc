/*
 * Wires the account-center fragment to its inflated layout: bind looks up eight TextViews by
 * resource id and stores them in the fragment's public fields, then attaches click listeners to
 * six layout rows that call the fragment's navigation methods. The base binder runs first in both
 * bind and unbind, so inherited fields are handled before this class's own. unbind clears the same
 * eight fields and leaves the click listeners on the views.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseFragment$$ViewBinder;

public class FADSMainAccountCenterFragment$$ViewBinder<T extends FADSMainAccountCenterFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Called with the fragment as target and its root view as source. Every lookup is required, so a
   * layout lacking any of these ids fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted description names the field and appears only in the failure message when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.gross_income_tv, "field 'grossIncomeTv'");
    // castView converts the view to the field's declared type, TextView.
    target.grossIncomeTv = finder.castView(view, R.id.gross_income_tv, "field 'grossIncomeTv'");
    view = finder.findRequiredView(source, R.id.total_expenditure_tv, "field 'totalExpenditureTv'");
    target.totalExpenditureTv = finder.castView(view, R.id.total_expenditure_tv, "field 'totalExpenditureTv'");
    view = finder.findRequiredView(source, R.id.mine_business_management_intent_tv, "field 'businessManagementIntent'");
    target.businessManagementIntent = finder.castView(view, R.id.mine_business_management_intent_tv, "field 'businessManagementIntent'");
    view = finder.findRequiredView(source, R.id.mine_customer_supplier_management_intent_tv, "field 'customerSupplierManagementIntent'");
    target.customerSupplierManagementIntent = finder.castView(view, R.id.mine_customer_supplier_management_intent_tv, "field 'customerSupplierManagementIntent'");
    view = finder.findRequiredView(source, R.id.mine_goods_management_intent_tv, "field 'goodsManagementIntent'");
    target.goodsManagementIntent = finder.castView(view, R.id.mine_goods_management_intent_tv, "field 'goodsManagementIntent'");
    view = finder.findRequiredView(source, R.id.mine_account_management_intent_tv, "field 'accountManagementIntent'");
    target.accountManagementIntent = finder.castView(view, R.id.mine_account_management_intent_tv, "field 'accountManagementIntent'");
    view = finder.findRequiredView(source, R.id.mine_modify_password_intent_tv, "field 'modifyPasswordIntent'");
    target.modifyPasswordIntent = finder.castView(view, R.id.mine_modify_password_intent_tv, "field 'modifyPasswordIntent'");
    view = finder.findRequiredView(source, R.id.mine_set_up_intent_tv, "field 'setUpIntent'");
    target.setUpIntent = finder.castView(view, R.id.mine_set_up_intent_tv, "field 'setUpIntent'");
    // The row containers receive the clicks, not the TextViews above. The view variable is reused,
    // so only the listener keeps a link to each row.
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_mine_business_management, "method 'businessManagement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener forwards to doClick and filters rapid repeat taps, so a double
        // tap does not start the same screen twice.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.businessManagement();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_mine_customer_supplier_management, "method 'customerManagement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.customerManagement();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_mine_goods_management, "method 'goodsManagement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goodsManagement();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_mine_account_management, "method 'accountManagement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.accountManagement();
        }
      });
    // The notice row has no matching TextView field, and the bound modifyPasswordIntent label gets
    // no click handler here.
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_notice, "method 'notice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.notice();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fragment_mine_mine_set_up, "method 'setUp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setUp();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the views of a discarded layout. Any
    // use of these fields before the next bind sees null.
    target.grossIncomeTv = null;
    target.totalExpenditureTv = null;
    target.businessManagementIntent = null;
    target.customerSupplierManagementIntent = null;
    target.goodsManagementIntent = null;
    target.accountManagementIntent = null;
    target.modifyPasswordIntent = null;
    target.setUpIntent = null;
  }
}
