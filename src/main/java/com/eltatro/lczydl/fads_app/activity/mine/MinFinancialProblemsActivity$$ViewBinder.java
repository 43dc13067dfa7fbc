/*
 * Binds MinFinancialProblemsActivity's views by resource id and wires its row clicks, after the
 * base class binder has done its own part. bind looks up eleven text views and stores them in the
 * activity's public fields. It then puts a click listener on five row views, and each listener
 * calls one activity handler. unbind calls the base unbind and then nulls the same eleven fields,
 * so it undoes only the field half of bind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinFinancialProblemsActivity$$ViewBinder<T extends MinFinancialProblemsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * finder does the lookups inside source, and target receives the results; target is final so the
   * anonymous listeners below can call it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so any views the base class binds are set before this class's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.company_profile_tv, "field 'companyProfileIntent'");
    // castView turns the view into the field's type, TextView, and fails with the same description
    // if the view has another type.
    target.companyProfileIntent = finder.castView(view, R.id.company_profile_tv, "field 'companyProfileIntent'");
    view = finder.findRequiredView(source, R.id.business_enterprise_tv, "field 'businessEnterpriseIntent'");
    target.businessEnterpriseIntent = finder.castView(view, R.id.business_enterprise_tv, "field 'businessEnterpriseIntent'");
    view = finder.findRequiredView(source, R.id.business_partner_tv, "field 'businessPartnerIntent'");
    target.businessPartnerIntent = finder.castView(view, R.id.business_partner_tv, "field 'businessPartnerIntent'");
    view = finder.findRequiredView(source, R.id.qualification_honor_tv, "field 'qualificationHonorIntent'");
    target.qualificationHonorIntent = finder.castView(view, R.id.qualification_honor_tv, "field 'qualificationHonorIntent'");
    view = finder.findRequiredView(source, R.id.staff_introduction_tv, "field 'staffIntroductionIntent'");
    target.staffIntroductionIntent = finder.castView(view, R.id.staff_introduction_tv, "field 'staffIntroductionIntent'");
    view = finder.findRequiredView(source, R.id.company_name_tv, "field 'companyNameTv'");
    target.companyNameTv = finder.castView(view, R.id.company_name_tv, "field 'companyNameTv'");
    view = finder.findRequiredView(source, R.id.company_address_tv, "field 'companyAddressTv'");
    target.companyAddressTv = finder.castView(view, R.id.company_address_tv, "field 'companyAddressTv'");
    view = finder.findRequiredView(source, R.id.company_content_name_tv, "field 'companyContentNameTv'");
    target.companyContentNameTv = finder.castView(view, R.id.company_content_name_tv, "field 'companyContentNameTv'");
    view = finder.findRequiredView(source, R.id.company_content_number_tv, "field 'companyContentNumberTv'");
    target.companyContentNumberTv = finder.castView(view, R.id.company_content_number_tv, "field 'companyContentNumberTv'");
    view = finder.findRequiredView(source, R.id.online_consulting_tv, "field 'onlineConsultingTv'");
    target.onlineConsultingTv = finder.castView(view, R.id.online_consulting_tv, "field 'onlineConsultingTv'");
    view = finder.findRequiredView(source, R.id.website_tv, "field 'websiteTv'");
    target.websiteTv = finder.castView(view, R.id.website_tv, "field 'websiteTv'");
    // Click handlers are attached to the ..._ll ids, which differ from the ..._tv ids bound to the
    // fields above.
    view = finder.findRequiredView(source, R.id.company_profile_ll, "method 'companyProfileClick'");
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The view argument p0 is ignored; the handler reads everything it needs from the
        // activity's own state.
        target.companyProfileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.business_enterprise_ll, "method 'consultancyBusinessClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consultancyBusinessClick();
      }
    });
    view = finder.findRequiredView(source, R.id.business_partner_ll, "method 'consultancyPartnerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consultancyPartnerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_honor_ll, "method 'consultancyHonorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consultancyHonorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.staff_introduction_ll, "method 'consultancyMemberInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consultancyMemberInfoClick();
      }
    });
  }

  /**
   * Reverses bind for the fields: the base unbind runs first, then this class's eleven references
   * are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields keeps the activity from holding views after unbinding; the click
    // listeners set in bind are not removed here.
    target.companyProfileIntent = null;
    target.businessEnterpriseIntent = null;
    target.businessPartnerIntent = null;
    target.qualificationHonorIntent = null;
    target.staffIntroductionIntent = null;
    target.companyNameTv = null;
    target.companyAddressTv = null;
    target.companyContentNameTv = null;
    target.companyContentNumberTv = null;
    target.onlineConsultingTv = null;
    target.websiteTv = null;
  }
}
