/*
 * Lets the user pick one account from a list passed in the launching Intent and returns that
 * choice to the caller. initView copies the serialized "accountList" into dataSource, which backs
 * the adapter. A row tap stores that row's name, number and type in fields and marks the row
 * selected. The check menu item then calls doOperation, which either asks the user to choose or
 * puts the stored values into a result Intent with code 2 and finishes. Pull gestures only stop
 * the list's progress indicators.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IncomeNameListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IncomeNameActivity extends BaseAppCompatActivity {

	@Bind(R.id.income_name_view)
	public PullLoadMoreRecyclerView myRecyclerView;

	/**
	 * List handed to the adapter; rows are added once in initView, and positions from row clicks
	 * index into it.
	 */
	private List<AccountModel> dataSource = new ArrayList<>();

	private IncomeNameListAdapter adapter;

	private int currentPage = 1;
	private String accountName;
	private String accountNo;
	private String accountType;
	private String balance;
	private String diaoChuAccountNo;


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_income_name_activity);

		initView();
		initData();
	}

	@Override
	public void initView() {
		setTitle(R.string.income_type);
		adapter = new IncomeNameListAdapter(this, dataSource);
		adapter.setIncomeNameActivity(this);
		// The caller must supply "accountList"; if it is absent, the cast yields null and addAll
		// throws NullPointerException.
		List<AccountModel> accountList= (List<AccountModel>) getIntent().getSerializableExtra("accountList");
		dataSource.addAll(accountList);

		myRecyclerView.setAdapter(adapter);
		myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
		myRecyclerView.setLinearLayout();

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick (View view, int position) {
				accountName = dataSource.get(position).getAccountName();
				accountNo = dataSource.get(position).getAccountNo();
				accountType = dataSource.get(position).getAccountType();
				// Holds the same account number as accountNo; the caller receives both under
				// separate extras.
				diaoChuAccountNo = dataSource.get(position).getAccountNo();
				// Storing the position lets the adapter mark the chosen row; tapping another row
				// replaces every stored value.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
			}

		});

	}

	@Override
	public void initData() {
	}

	@Override
	public void initMenu()
	{
		super.initMenu();
		TextDrawableUtil textDrawable= ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
		setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
	}

	@Override
	public void doOperation(int itemID)
	{
		super.doOperation(itemID);
		//判断是否已经选好选项
		if (accountName==null || accountName.length() <= 0){
			ActivityHelper.addToast(R.string.please_chang_list);
		}else {
			Intent intent = new Intent();
			intent.putExtra("accountName",accountName);
			intent.putExtra("accountNo",accountNo);
			intent.putExtra("accountType",accountType);
			intent.putExtra("diaoChuAccountNo",diaoChuAccountNo);
			setResult(2, intent);

			finish();
		}
	}


	class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

		@Override
		public void onRefresh() {
			// The rows came with the launching Intent, so a pull keeps them as they are.
			currentPage = 1;

			myRecyclerView.setPullLoadMoreCompleted();
		}

		@Override
		public void onLoadMore() {
			myRecyclerView.setPullLoadMoreCompleted();
			// After one load-more pull the push gesture is turned off, so the list does not ask
			// for more rows again.
			myRecyclerView.setPushRefreshEnable(false);
		}

	}

	/**
	 * 点击Item事件接口
	 */
	public static interface OnItemClickListener {

		public void onItemClick (View view, int position);
	}

}
