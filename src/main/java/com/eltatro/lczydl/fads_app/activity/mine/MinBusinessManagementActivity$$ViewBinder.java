/*
 * Binds MinBusinessManagementActivity's views once the base binder has run. Each of the six form
 * fields is looked up by id, cast to the field's declared type and assigned. The business-type row
 * gets a click listener that calls business(), and the industry-code row gets one that calls
 * code(). unbind runs the base unbind and then nulls the six view fields; the click listeners stay
 * attached to their views.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinBusinessManagementActivity$$ViewBinder<T extends MinBusinessManagementActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // inflated layout, so binding stops at the first missing view instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.layout_company_name_edt, "field 'companyNameEdt'");
        target.companyNameEdt = finder.castView(view, R.id.layout_company_name_edt, "field 'companyNameEdt'");
        view = finder.findRequiredView(source, R.id.layout_registered_address_edt, "field 'registeredAddressEdt'");
        target.registeredAddressEdt = finder.castView(view, R.id.layout_registered_address_edt, "field 'registeredAddressEdt'");
        view = finder.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'");
        target.phoneEdt = finder.castView(view, R.id.phone_edt, "field 'phoneEdt'");
        view = finder.findRequiredView(source, R.id.email_edt, "field 'emailEdt'");
        target.emailEdt = finder.castView(view, R.id.email_edt, "field 'emailEdt'");
        view = finder.findRequiredView(source, R.id.business_types_et, "field 'businessTypesEt'");
        target.businessTypesEt = finder.castView(view, R.id.business_types_et, "field 'businessTypesEt'");
        view = finder.findRequiredView(source, R.id.industry_codes_et, "field 'industryCodesEt'");
        target.industryCodesEt = finder.castView(view, R.id.industry_codes_et, "field 'industryCodesEt'");
        view = finder.findRequiredView(source, R.id.business_type_ll, "method 'business'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts MinBusinessTypeActivity once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.business();
            }
        });
        view = finder.findRequiredView(source, R.id.industry_codes_ll, "method 'code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields are cleared here; the two anonymous listeners still hold target until
        // their views are released.
        target.companyNameEdt = null;
        target.registeredAddressEdt = null;
        target.phoneEdt = null;
        target.emailEdt = null;
        target.businessTypesEt = null;
        target.industryCodesEt = null;
    }
}
