/*
 * Lets the user build a query on one screen. Four rows open picker screens with
 * startActivityForResult. onActivityResult turns each returned code into a Chinese label and keeps
 * the raw values in fields of this activity. queryBtn sends those values, together with the four
 * text fields, to QueryCopeWithBigActivity, which runs the search. A filter that was never picked
 * is passed on as null.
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

/**
 * 应收应付查询
 */
public class QueryCopeWithActivity extends BaseAppCompatActivity {
	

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
	 * Date bounds returned as extras by the entry-date and income-date pickers. They are forwarded
	 * unchanged and stay null until the matching picker answers.
	 */
	public String starttime;
	public String endtime;
	public String incomeStartTime;
	public String incomeEndTime;
	
	
	/**
	 * Raw codes taken from each picker's result Uri. state and money are sent to the query as they
	 * are, while start and income only choose the labels shown.
	 */
	private String start;
	private String income;
	private String state;
	private String money;
    private String record;
    private String supplier;
    private String things;
    private String remarks;
	

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_query_receivable_activity);
		initView();
		initData();
	}

	@Override
	public void initView() {
		isRootView = false;
		setTitle(R.string.cope_with_query);
	}

	@Override
	public void initData() {

	}

	/**
	 * 入账日期
	 */
	@OnClick(R.id.date_of_entry_ll)
	public void entry() {
		Intent intent = new Intent();
		intent.setClass(this, QueryEntryDateActivity.class);
		intent.putExtra("start", "start");
		// 2 is the request code, but onActivityResult branches on the result code, so this picker
		// must also finish with 2 for its answer to be shown.
		startActivityForResult(intent, 2);
	}

	/**
	 * 回款日期
	 */
	@OnClick(R.id.date_of_income_ll)
	public void input() {
		Intent intent = new Intent();
		intent.setClass(this, QueryIncomeDateActivity.class);
		intent.putExtra("income", "income");
		startActivityForResult(intent, 3);
	}

	/**
	 * 状态
	 */
	@OnClick(R.id.state_ll)
	public void stateType() {
		Intent intent = new Intent();
		intent.setClass(this, QueryStateActivity.class);
		intent.putExtra("state", "state");
		startActivityForResult(intent, 5);
	}

	/**
	 * 金额
	 */
	@OnClick(R.id.money_tv)
	public void money() {
		Intent intent = new Intent();
		intent.setClass(this, QueryMoneyActivity.class);
		intent.putExtra("money", "money");
		startActivityForResult(intent, 6);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The case is chosen by resultCode, not requestCode. Only results 2, 3, 5 and 6 change
		// anything; any other code, such as Activity.RESULT_CANCELED (0), falls through and keeps
		// the earlier choice.
		switch (resultCode) {

		// 入账日期
		case 2:
			if (data != null) {
				Uri uri = data.getData();
				start = uri.toString();
				starttime = data.getStringExtra("starttime");
				endtime = data.getStringExtra("endtime");
				// Codes 1 to 6 map to labels; for example, a Uri of 4 shows 本月. Any other code
				// still stores start and the two times but leaves the label as it was.
				if (start.equals("1")) {
					startTv.setText("全部");
				} else if (start.equals("2")) {
					startTv.setText("本年");
				} else if (start.equals("3")) {
					startTv.setText("本季");
				} else if (start.equals("4")) {
					startTv.setText("本月");
				} else if (start.equals("5")) {
					startTv.setText("本日");
				} else if (start.equals("6")) {
					startTv.setText("指定日期");
				}
			}
			break;

		// 回款日期
		case 3:
			if (data != null) {
				Uri uri = data.getData();
				income = uri.toString();
				incomeStartTime = data.getStringExtra("incomeStartTime");
				incomeEndTime= data.getStringExtra("incomeEndTime");
				if (income.equals("1")) {
					endTv.setText("全部");
				} else if (income.equals("2")) {
					endTv.setText("本年");
				} else if (income.equals("3")) {
					endTv.setText("本季");
				} else if (income.equals("4")) {
					endTv.setText("本月");
				} else if (income.equals("5")) {
					endTv.setText("本日");
				} else if (income.equals("6")) {
					endTv.setText("指定日期");
				}
			}
			break;

		case 5:
			if (data != null) {
				Uri uri = data.getData();
				state = uri.toString();
				// Blank, 0 and 1 are the only status codes with a label. The stored string, blank
				// or not, is what queryBtn later sends as state.
				if (state.equals("")) {
					stateTv.setText("全部");
				} else if (state.equals("0")) {
					stateTv.setText("未完");
				} else if (state.equals("1")) {
					stateTv.setText("完结");
				}
			}
			break;

		case 6:
			if (data != null) {
				Uri uri = data.getData();
				money = uri.toString();
				// The money codes are thresholds; for example, 10000 shows 万元以上. The raw string is
				// what the results screen later sends as searchAAmount.
				if (money.equals("")) {
					moneyTv.setText("全部");
				} else if (money.equals("1000")) {
					moneyTv.setText("千元以上");
				} else if (money.equals("10000")) {
					moneyTv.setText("万元以上");
				} else if (money.equals("100000")) {
					moneyTv.setText("十万元以上");
				} else if (money.equals("1000000")) {
					moneyTv.setText("百万元以上");
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 查询
	 */
	@OnClick(R.id.query_btn)
	public void queryBtn() {
		Intent intent = new Intent();
		intent.setClass(this, QueryCopeWithBigActivity.class);
		intent.putExtra("starttime", starttime);
		intent.putExtra("endtime", endtime);
		intent.putExtra("incomeStartTime", incomeStartTime);
		intent.putExtra("incomeEndTime", incomeEndTime);
		intent.putExtra("state", state);
		intent.putExtra("money", money);
		// The four text fields are read at click time, so edits made after any picker returned are
		// included. Each assignment also keeps a copy of the text in this activity's fields.
		intent.putExtra("record", record=recordEdt.getText().toString());
		intent.putExtra("supplier", supplier=supplierEt.getText().toString());
		intent.putExtra("things", things=thingsEt.getText().toString());
		intent.putExtra("remarks", remarks=remarkEt.getText().toString());
		startActivity(intent);

	}
}
