/*
 * Shows a menu of five categories: initView sets the title and applies the shared typeface to the
 * five labels, and each row tap starts a different activity through an explicit Intent with no
 * extras. Apart from the title, typeface and these navigation calls, the screen loads nothing
 * itself.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;

public class MinNoticeActivity extends BaseAppCompatActivity {

    @Bind(R.id.mine_financial_problems_intent_tv)
    public TextView financialProblemsIntent;
    @Bind(R.id.mine_financial_talent_pool_intent_tv)
    public TextView financialTalentPoolIntent;
    @Bind(R.id.mine_platform_base_intent_tv)
    public TextView platformBaseIntent;
    @Bind(R.id.mine_economic_policy_database_intent_tv)
    public TextView economicPolicyDatabaseIntent;
    @Bind(R.id.mine_industry_information_tv)
    public TextView industryInformationIntent;

    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_notice_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Set before setTitle so the base class treats this as a non-root screen.
        isRootView = false;
        setTitle(R.string.notice);
        // The labels must already be bound here, because setTypeface is called on each of them and
        // a null field would throw.
        financialProblemsIntent.setTypeface(typeface);
        financialTalentPoolIntent.setTypeface(typeface);
        platformBaseIntent.setTypeface(typeface);
        economicPolicyDatabaseIntent.setTypeface(typeface);
        industryInformationIntent.setTypeface(typeface);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.layout_mine_financial_problems_ll)
    public void mineFinancialProblems() {
        // An explicit Intent with only a target class, so the opened screen receives no data from
        // this one.
        Intent intent = new Intent();
        intent.setClass(this, MinFinancialProblemsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_mine_financial_talent_pool_ll)
    public void financialTalentPool() {
        Intent intent = new Intent();
        intent.setClass(this, MinFinancialTalentPoolActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_mine_platform_base_ll)
    public void platformBase() {
        Intent intent = new Intent();
        intent.setClass(this, MinPlatformBaseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_mine_economic_policy_database_ll)
    public void economicPolicyDatabase() {
        Intent intent = new Intent();
        intent.setClass(this, MinEconomicPolicyDatabaseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_mine_industry_information_ll)
    public void industryInformation() {
        Intent intent = new Intent();
        intent.setClass(this, MinIndustryInformationActivity.class);
        startActivity(intent);
    }
}
