/*
 * Shows the accounts passed in the launching Intent as a single-choice list and returns the chosen
 * one. Tapping a row stores that account's name, number and type and redraws the list with the row
 * marked. The check menu item then returns them with result code 7 and finishes, or shows a toast
 * when nothing has been picked. Pull gestures only end their spinner, since this screen fetches no
 * rows.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IncomeInNameListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IncomeInNameActivity extends BaseAppCompatActivity {

    @Bind(R.id.income_name_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    private IncomeInNameListAdapter adapter;
    /**
     * Filled once from the Intent and shared by reference with the adapter, so adding to it before
     * setAdapter is what puts the rows on screen.
     */
    private List<AccountModel> dataSource = new ArrayList<>();
    private int currentPage = 1;
    private String accountName;
    private String accountNo;
    private String accountType;
    private String diaoRuAccountNo;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_in_name_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.income_type);
        adapter = new IncomeInNameListAdapter(this, dataSource);
        adapter.setIncomeInNameActivity(this);
        // The caller must put accountList in the Intent, since it is handed straight to addAll.
        List<AccountModel> accountList = (List<AccountModel>)getIntent().getSerializableExtra("accountList");
        dataSource.addAll(accountList);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                accountName = dataSource.get(position).getAccountName();
                accountNo = dataSource.get(position).getAccountNo();
                accountType = dataSource.get(position).getAccountType();
                // diaoRuAccountNo receives the same account number as accountNo.
                diaoRuAccountNo= dataSource.get(position).getAccountNo();
                adapter.setSelectedPosition(position);
                // notifyDataSetChanged makes the rows rebind with the new selected position.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this,
                R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);

        // A name is needed to return a result; a null or empty name means no row with a name has
        // been tapped, so a toast is shown instead.
        if (accountName != null && accountName.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("accountName", accountName);
            intent.putExtra("accountNo", accountNo);
            intent.putExtra("accountType", accountType);
            intent.putExtra("diaoRuAccountNo", diaoRuAccountNo);
            // The caller receives these extras under result code 7.
            setResult(7,intent);
            finish();
        } else {
            ActivityHelper.addToast(R.string.please_chang_list);
        }
    }
    // 列表点击监听事件
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        // 下拉刷新监听
        @Override
        public void onRefresh() {
            // The rows came with the launching Intent, so a pull keeps them as they are.
            currentPage = 1;
            myRecyclerView.setPullLoadMoreCompleted();
        }

        // 上拉加载更多监听
        @Override
        public void onLoadMore() {
            // After one load-more attempt, push refresh is switched off, so later upward pulls no
            // longer trigger this.
            myRecyclerView.setPullLoadMoreCompleted();
            myRecyclerView.setPushRefreshEnable(false);
        }
    }
}
