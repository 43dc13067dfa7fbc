/*
 * Lets the user pick an industry from the locally stored IndustryAverageModel table and return the
 * choice to the caller. initView loads every row into dataSource once and attaches the adapter
 * built on that list. An item tap records selectedPosition and has the adapter highlight it. The
 * check menu item's doOperation returns the 1-based position as the result Intent's data with
 * result code 2, then finishes. Pull-to-refresh and load-more only end the list's progress state
 * and reload nothing.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IndustryCodeListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.IndustryAverageModelDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 行业编码
 */
public class MinIndustryCodeActivity extends BaseAppCompatActivity {


    /**
     * The same list object the adapter was built with, so filling it and notifying the adapter
     * changes what is drawn.
     */
    private List<IndustryAverageModel> dataSource=new ArrayList<>();
    private IndustryCodeListAdapter adapter;
    private int currentPage=1;
    /**
     * Defaults to 0, so confirming without tapping any row returns "1".
     */
    private int selectedPosition;
    private String totalCount;
    @Bind(R.id.industry_code_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    public String industryNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_industry_code_activity);
        initView();
        initData();
    }
    @Override
    public void initView() {
        setTitle(R.string.industry_code);
        adapter = new IndustryCodeListAdapter(this,dataSource);
        adapter.setMinIndustryCodeActivity(this);
        List<IndustryAverageModel> industryAverageListModelList = queryForAllIndustry();
        // Rows are added before setAdapter; if the query failed the list stays empty.
        dataSource.addAll(industryAverageListModelList);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityHelper.addToast("cftyfujy");
                // The adapter is told the new selection, then notifyDataSetChanged redraws every
                // row so the old highlight clears.
                adapter.setSelectedPosition(position);
                selectedPosition = position;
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
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }


    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // The selected industry is returned as its 1-based position
        industryNo = (selectedPosition+1)+"";
        // For example, a tap on position 4 gives industryNo "5"; Uri.parse turns it into a
        // relative Uri that the caller reads back as the Intent data.
        Uri data = Uri.parse(industryNo);
        Intent result = new Intent(null, data);
        // The result code is 2, not RESULT_OK, so the caller must check for 2.
        setResult(2, result);
        finish();
    }

    /**
     * Reads every row of the local industry table. On SQLException the returned list is empty.
     */
    private List<IndustryAverageModel> queryForAllIndustry() {
        List<IndustryAverageModel> industryAverageListModelList=new ArrayList<>();
        try {
            Dao industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
            // On success this replaces the empty default list with all stored rows.
            industryAverageListModelList = industryAverageModelDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  industryAverageListModelList;
    }

    /**
     * 列表点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Implemented by the anonymous listener in initView and handed to the adapter through
         * setOnItemClickListener.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 列表上拉下拉刷新
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Resets the page counter and ends the refresh indicator; the list keeps the rows
            // loaded in initView.
            currentPage=1;
            myRecyclerView.setPullLoadMoreCompleted();

        }

        @Override
        public void onLoadMore() {
            myRecyclerView.setPullLoadMoreCompleted();
            // Turns off pull-up after the first attempt, since every row is already shown.
            myRecyclerView.setPushRefreshEnable(false);
        }
    }
}
