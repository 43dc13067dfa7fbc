/*
 * Shares three string fields between initView, onActivityResult and queryBtn: the income value and
 * the start and end dates, which the query button copies unchanged into its result.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.query.QueryIncomeDateActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;

import java.util.Calendar;

/**
 * 利润分析 search: picks the date range (this year until changed, through QueryIncomeDateActivity)
 * and returns result code 8 with "income", "incomeStartTime" and "incomeEndTime".
 */
public class AnalysisProfitActivity extends BaseAppCompatActivity {

    @Bind(R.id.date_tv)
    public TextView dateTv;   //日期

    /**
     * "2" is sent if the date picker never replies with data.
     */
    private String income = "2";
    private String incomeStartTime;
    private String incomeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_analysis_profit_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.profit_analysis);
        // Calendar.getInstance uses the device's default time zone, so the preset year follows the
        // device clock; year Y yields Y-01-01 to Y-12-31.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        incomeStartTime = year + "-01-01";
        incomeEndTime = year + "-12-31";
        dateTv.setText(incomeStartTime + " 至 " + incomeEndTime);
    }

    @Override
    public void initData() {
    }

    /**
     * 日期
     */
    @OnClick(R.id.date_ll)
    public void date() {
        Intent intent = new Intent(this, QueryIncomeDateActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and replies without data fall through to the superclass without
        // changing the range.
        if (requestCode == 3 && data != null) {
            income = data.getData().toString();
            incomeStartTime = data.getStringExtra("incomeStartTime");
            incomeEndTime = data.getStringExtra("incomeEndTime");
            // An empty start date is labeled 全部 instead of showing an empty range.
            dateTv.setText("".equals(incomeStartTime) ? "全部" : incomeStartTime + " 至 " + incomeEndTime);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询按钮
     */
    @OnClick(R.id.query_btn)
    public void queryBtn() {
        Intent intent = new Intent();
        intent.putExtra("income", income);
        intent.putExtra("incomeStartTime", incomeStartTime);
        intent.putExtra("incomeEndTime", incomeEndTime);
        // Result code 8 identifies this form's reply.
        setResult(8, intent);
        finish();
    }
}
