/*
 * Connects the five label TextViews on the notice menu to the activity's fields and puts a click
 * listener on each of five row containers, each listener calling one navigation method on the
 * activity. The clickable views are the row layouts, not the labels, so a tap anywhere on a row
 * counts. Unbind clears the five label fields; the row listeners stay set on their views.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinNoticeActivity$$ViewBinder<T extends MinNoticeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The labels are held as fields so the activity can style them; these views get no listeners.
    view = finder.findRequiredView(source, R.id.mine_financial_problems_intent_tv, "field 'financialProblemsIntent'");
    target.financialProblemsIntent = finder.castView(view, R.id.mine_financial_problems_intent_tv, "field 'financialProblemsIntent'");
    view = finder.findRequiredView(source, R.id.mine_financial_talent_pool_intent_tv, "field 'financialTalentPoolIntent'");
    target.financialTalentPoolIntent = finder.castView(view, R.id.mine_financial_talent_pool_intent_tv, "field 'financialTalentPoolIntent'");
    view = finder.findRequiredView(source, R.id.mine_platform_base_intent_tv, "field 'platformBaseIntent'");
    target.platformBaseIntent = finder.castView(view, R.id.mine_platform_base_intent_tv, "field 'platformBaseIntent'");
    view = finder.findRequiredView(source, R.id.mine_economic_policy_database_intent_tv, "field 'economicPolicyDatabaseIntent'");
    target.economicPolicyDatabaseIntent = finder.castView(view, R.id.mine_economic_policy_database_intent_tv, "field 'economicPolicyDatabaseIntent'");
    view = finder.findRequiredView(source, R.id.mine_industry_information_tv, "field 'industryInformationIntent'");
    target.industryInformationIntent = finder.castView(view, R.id.mine_industry_information_tv, "field 'industryInformationIntent'");
    // findRequiredView throws if the row id is missing, so every row must exist in the layout for
    // bind to succeed.
    view = finder.findRequiredView(source, R.id.layout_mine_financial_problems_ll, "method 'mineFinancialProblems'");
    // DebouncingOnClickListener drops clicks that come before the previous click has been handled,
    // so a double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineFinancialProblems();
      }
    });
    // Same pattern as the row above, one listener per row, each calling a different method on the
    // target.
    view = finder.findRequiredView(source, R.id.layout_mine_financial_talent_pool_ll, "method 'financialTalentPool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.financialTalentPool();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mine_platform_base_ll, "method 'platformBase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.platformBase();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mine_economic_policy_database_ll, "method 'economicPolicyDatabase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.economicPolicyDatabase();
      }
    });
    // The row id and the method are paired here; changing either side requires keeping this
    // pairing in step with the activity's @OnClick ids.
    view = finder.findRequiredView(source, R.id.layout_mine_industry_information_ll, "method 'industryInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.industryInformation();
      }
    });
  }

  /**
   * Only the label fields are nulled; the listener objects still reference the target through
   * their captured variable.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.financialProblemsIntent = null;
    target.financialTalentPoolIntent = null;
    target.platformBaseIntent = null;
    target.economicPolicyDatabaseIntent = null;
    target.industryInformationIntent = null;
  }
}
