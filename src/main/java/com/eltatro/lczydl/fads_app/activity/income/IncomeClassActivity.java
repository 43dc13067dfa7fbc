/*
 * Lets the user pick one of three options and sends the choice back to the calling activity.
 * Tapping a row shows that row's marker and hides the other two, so marker visibility is the only
 * record of the selection. When doOperation runs, the first visible marker picks the code "-1",
 * "0" or "1". That code goes back as the result Intent's data with result code 6, and the activity
 * finishes. If no marker is visible, doOperation returns nothing and the screen stays open.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;

public class IncomeClassActivity extends BaseAppCompatActivity{

	/**
	 * These codes are the only values sent back; the caller reads them from the result Intent's
	 * data URI.
	 */
	private static final String ONE = "-1";
	private static final String TWO = "0";
	private static final String THREE = "1";
	@Bind(R.id.one)
	public TextView one;
	@Bind(R.id.two)
	public TextView two;
	@Bind(R.id.three)
	public TextView three;
	@Bind(R.id.one_ll)
	public LinearLayout oneLl;
	@Bind(R.id.two_ll)
	public LinearLayout twoLl;
	@Bind(R.id.three_ll)
	public LinearLayout threeLl;
	/**
	 * This holds the last code chosen in doOperation, and is null until a choice is sent.
	 */
	public String arrears;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView uses the bound view fields right away, so the layout must be set before it is
		// called.
		setContentView(R.layout.layout_income_class_activity);
		initView();
		initData();
	}
	public void initMenu(){
		super.initMenu();
		// The menu item shows a check icon drawn from a string resource rather than a text title.
		TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
		setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
	}
	public void doOperation(int itemID) {
		super.doOperation(itemID);
		// Markers are checked in order one, two, three, so if more than one were visible the first
		// would win.
		if(one.getVisibility()==View.VISIBLE){
			arrears = ONE;
			// Uri.parse keeps the code as plain text, so "-1" comes back as the data string "-1".
			Uri data = Uri.parse(arrears);
			Intent result = new Intent(null, data);
			// The result code is 6, not RESULT_OK, so the caller has to check for 6 to receive
			// this choice.
			setResult(6, result);
			finish();
		}else if(two.getVisibility()==View.VISIBLE){
			arrears = TWO;
			Uri data = Uri.parse(arrears);
			Intent result = new Intent(null, data);
			setResult(6, result);
			finish();
		}else if(three.getVisibility()==View.VISIBLE){
			arrears = THREE;
			Uri data = Uri.parse(arrears);
			Intent result = new Intent(null, data);
			setResult(6, result);
			finish();
		}
	}
	public void initView() {
		setTitle(R.string.voucher);
		// The typeface field comes from the base activity and is applied to all three markers.
		one.setTypeface(typeface);
		two.setTypeface(typeface);
		three.setTypeface(typeface);

		// Each row's listener sets all three markers at once, so after any tap exactly one marker
		// is visible.
		oneLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setVisibility(View.VISIBLE);
				two.setVisibility(View.GONE);
				three.setVisibility(View.GONE);
			}
		});
		twoLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setVisibility(View.GONE);
				two.setVisibility(View.VISIBLE);
				three.setVisibility(View.GONE);
			}
		});
		threeLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setVisibility(View.GONE);
				two.setVisibility(View.GONE);
				three.setVisibility(View.VISIBLE);
			}
		});

	}
	/**
	 * Empty, because no data is loaded for this screen.
	 */
	public void initData() {

	}

}
