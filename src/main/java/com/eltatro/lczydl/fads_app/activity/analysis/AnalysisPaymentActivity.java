/*
 * Collects the receivable/payable analysis filter and returns it to the caller. Only the date
 * range is kept in fields: it is preset to the current year and replaced by
 * QueryIncomeDateActivity's reply to request 3. The two radio choices are read straight from the
 * buttons when the query button is pressed.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.query.QueryIncomeDateActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;

import java.util.Calendar;

/**
 * 应收应付分析 search: receivable ("10") or payable ("20"), overdue count ("0") or amount ("1"),
 * and the date range. Returns result code 1 with "projectTypeNo", "analyseObject", "income",
 * "incomeStartTime" and "incomeEndTime".
 */
public class AnalysisPaymentActivity extends BaseAppCompatActivity {

    @Bind(R.id.payable_rb)
    public RadioButton payableRb;   //应付
    @Bind(R.id.amount_rb)
    public RadioButton amountRb;    //金额
    @Bind(R.id.date_tv)
    public TextView dateTv;         //日期

    /**
     * Stays "2" unless the date picker replies with its own value.
     */
    private String income = "2";
    private String incomeStartTime;
    private String incomeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_analysis_payment_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.collect_pay_analysis);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For year Y the range is Y-01-01 to Y-12-31, shown as one label.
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
        // Only request 3 with data is handled; any other reply, or one without data, leaves the
        // current range and income unchanged.
        if (requestCode == 3 && data != null) {
            income = data.getData().toString();
            incomeStartTime = data.getStringExtra("incomeStartTime");
            incomeEndTime = data.getStringExtra("incomeEndTime");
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
        // An unchecked payable button yields "10" and an unchecked amount button yields "0", so
        // the defaults need no separate state.
        intent.putExtra("projectTypeNo", payableRb.isChecked() ? "20" : "10");
        intent.putExtra("analyseObject", amountRb.isChecked() ? "1" : "0");
        intent.putExtra("income", income);
        intent.putExtra("incomeStartTime", incomeStartTime);
        intent.putExtra("incomeEndTime", incomeEndTime);
        // Result code 1 marks this reply as the receivable/payable search.
        setResult(1, intent);
        finish();
    }
}
