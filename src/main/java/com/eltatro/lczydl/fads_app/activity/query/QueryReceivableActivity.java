/*
 * A receivable query form. Entry date, income date, state and amount rows each open a picker
 * activity for a result. onActivityResult dispatches on the result code the picker returns (2, 3,
 * 5 or 6), reads the chosen code from the returned data URI, shows a matching label and keeps the
 * code and any date extras in fields. queryBtn then packs those fields and the current text of
 * four EditTexts into extras and opens QueryReceivableBigActivity. Any picker the user never
 * visited leaves its fields null, so those extras are sent as null.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;

public class QueryReceivableActivity extends BaseAppCompatActivity {

    @Bind(R.id.start_date_tv)
    public TextView startTv;
    @Bind(R.id.end_date_tv)
    public TextView endTv;
    @Bind(R.id.state_tv)
    public TextView stateTv;
    @Bind(R.id.money_tv)
    public TextView moneyTv;
    @Bind(R.id.record_number_edt)
    public EditText recordEdt;
    @Bind(R.id.supplier_name_enter_edt)
    public EditText supplierEt;
    @Bind(R.id.things_name_edt)
    public EditText thingsEt;
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;

    /**
     * Codes returned by the pickers as data URIs, kept for onActivityResult and queryBtn.
     */
    private String start;
    private String income;
    private String state;
    private String money;

    /**
     * Snapshots of the EditText contents, refreshed on every queryBtn call.
     */
    private String supplier;
    private String things;
    private String remarks;
    private String record;

    /**
     * Date bounds from the two date pickers' extras; null until that picker returns data.
     */
    public String endtime;
    public String starttime;
    public String incomeStartTime;
    public String incomeEndTime;

    private String account;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_receivable_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // isRootView is a BaseAppCompatActivity field; this screen marks itself as not the root.
        isRootView = false;
        setTitle(R.string.receivable_query);
    }

    @Override
    public void initData() {
    }

    /**
     * Request code 2 is not checked on return; onActivityResult matches on the result code the
     * picker sets.
     */
    @OnClick(R.id.date_of_entry_ll)
    public void entry(){
        Intent intent = new Intent();
        intent.setClass(this,QueryEntryDateActivity.class);
        intent.putExtra("start","start");
        startActivityForResult(intent,2);
    }

    @OnClick(R.id.date_of_income_ll)
    public void input(){
        Intent intent = new Intent();
        intent.setClass(this,QueryIncomeDateActivity.class);
        intent.putExtra("income","income");
        startActivityForResult(intent,3);
    }

    @OnClick(R.id.state_ll)
    public void stateType(){
        Intent intent = new Intent();
        intent.setClass(this,QueryStateActivity.class);
        intent.putExtra("state","state");
        startActivityForResult(intent,5);
    }

    @OnClick(R.id.money_tv)
    public void money(){
        Intent intent = new Intent();
        intent.setClass(this,QueryMoneyActivity.class);
        intent.putExtra("money","money");
        startActivityForResult(intent,6);
    }

    /**
     * requestCode is ignored. A result code outside 2, 3, 5 and 6, or a null Intent, leaves every
     * field and label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case 2:
                if (data!=null){
                    Uri uri = data.getData();
                    start = uri.toString();
                    starttime = data.getStringExtra("starttime");
                    endtime = data.getStringExtra("endtime");

                    // Codes "1" to "6" map to all, this year, this quarter, this month, today and
                    // a specified date. Any other code is stored in start but leaves the label as
                    // it was.
                    if (start.equals("1")){
                        startTv.setText("全部");
                    }else if (start.equals("2")){
                        startTv.setText("本年");
                    }else if (start.equals("3")){
                        startTv.setText("本季");
                    }else if (start.equals("4")){
                        startTv.setText("本月");
                    }else if (start.equals("5")){
                        startTv.setText("本日");
                    }else if (start.equals("6")){
                        startTv.setText("指定日期");
                    }
                }
                break;

            case 3:
                if (data!=null){
                    Uri uri = data.getData();
                    income = uri.toString();
                    // Same mapping as case 2, but this one fills the income date fields and endTv.
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");

                    if (income.equals("1")){
                        endTv.setText("全部");
                    }else if (income.equals("2")){
                        endTv.setText("本年");
                    }else if (income.equals("3")){
                        endTv.setText("本季");
                    }else if (income.equals("4")){
                        endTv.setText("本月");
                    }else if (income.equals("5")){
                        endTv.setText("本日");
                    }else if (income.equals("6")){
                        endTv.setText("指定日期");
                    }
                }
                break;

            case 5:
                if (data!=null){
                    Uri uri = data.getData();
                    state = uri.toString();
                    // An empty code means all states, "0" not finished and "1" finished.
                    if (state.equals("")){
                        stateTv.setText("全部");
                    }else if (state.equals("0")){
                        stateTv.setText("未完");
                    }else if (state.equals("1")){
                        stateTv.setText("完结");
                    }
                }
                break;

            case 6:
                if (data!=null){
                    Uri uri = data.getData();
                    money = uri.toString();
                    // These strings match QueryMoneyActivity's constants. For example, "100000"
                    // shows 十万元以上 and is later sent as the money extra unchanged.
                    if (money.equals("")){
                        moneyTv.setText("全部");
                    }else if (money.equals("1000")){
                        moneyTv.setText("千元以上");
                    }else if (money.equals("10000")){
                        moneyTv.setText("万元以上");
                    }else if (money.equals("100000")){
                        moneyTv.setText("十万元以上");
                    }else if (money.equals("1000000")){
                        moneyTv.setText("百万元以上");
                    }
                }
                break;
        }

        // The base class still receives every result after this screen handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.query_btn)
    public void queryBtn(){
        Intent intent = new Intent();
        intent.setClass(this,QueryReceivableBigActivity.class);
        intent.putExtra("starttime",starttime);
        intent.putExtra("endtime",endtime);
        intent.putExtra("incomeStartTime",incomeStartTime);
        intent.putExtra("incomeEndTime",incomeEndTime);
        intent.putExtra("state",state);
        intent.putExtra("money",money);
        // Text is read at click time, so edits made after an earlier query are included.
        record = recordEdt.getText().toString();
        intent.putExtra("record",record);
        supplier = supplierEt.getText().toString();
        intent.putExtra("supplier",supplier);
        things = thingsEt.getText().toString();
        intent.putExtra("things",things);
        remarks = remarkEt.getText().toString();
        intent.putExtra("remarks",remarks);
        startActivity(intent);
    }
}
