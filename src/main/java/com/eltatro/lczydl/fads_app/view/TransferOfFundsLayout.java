/*
 * Lists BusinessDataModel fund-transfer records in a pull-to-refresh, load-more list filled from
 * the queryBusinessList endpoint. initLayout must be called first: it binds the views, applies the
 * icon font and calls initView, which attaches the adapter, the pull listener and the row click,
 * then starts the first fetch. Each fetch runs a BaseTask with a new LocaleTaskListener, whose
 * doInBackground posts the session, pageNumber and filter fields, then saves the server total in
 * count and the page in businessDataList. On success, updateView merges that page into dataSource,
 * the adapter's list.
 */
package com.eltatro.lczydl.fads_app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.income.IncomeTransferDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.query.QueryTransferOfActivity;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataTransferOfListAdapter;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferOfFundsLayout extends LinearLayout {

    @Bind(R.id.transfer_of_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    @Bind(R.id.search_tv)
    public TextView searchTv;

    /**
     * Shared with the adapter; this class only clears it and appends to it, never reassigns it, so
     * the adapter always sees current rows after a notify.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();

    /**
     * Taken from the preferences when the layout is constructed and sent unchanged with every
     * request from this instance.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * 1-based page for the next request. onRefresh sets it to 1, onLoadMore increments it, and the
     * error and cancel callbacks decrement it while it is above 1.
     */
    private int pageNumber = 1;
    private BusinessDataTransferOfListAdapter adapter;
    /**
     * Last page parsed by doInBackground and copied in by updateView. It is assigned at the end of
     * parsing, so a failed request leaves it unchanged.
     */
    private List<BusinessDataModel> businessDataList;
    /**
     * Server-reported total of matching records; load-more stops once dataSource reaches this
     * size.
     */
    private int count;

    /**
     * Filters sent with every request. Nothing in this class changes them, so each request sends
     * project type "30", "-1" for bill type and account type, and empty values elsewhere.
     */
    private String searchProjectTypeNo = "30";
    private String searchProjectNo = "";//项目编码
    private String searchBillType = "-1";//单据类型
    private String searchCustomerName = "";//客户名称
    private String searchProductsName = "";//项目名称
    private String searchAmount = "";//金额
    private String searchAccountType = "-1";//收付标记
    private String searchRemark = "";//摘要（合同摘要）
    private String searchUpdTimeStart = "";
    private String searchUpdTimeEnd = "";
    private String searchStartDate = "";//开始日期
    private String searchEndDate = "";//结束日期

    /**
     * Assigned in initLayout and cleared in releaseLayout. The adapter, the tasks, the intents and
     * the font all depend on it, so initLayout must come before any other call.
     */
    private Activity parentActivity = null;
    private Typeface typeface=null;
    public TransferOfFundsLayout(Context context) {
        super(context);
    }

    public TransferOfFundsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferOfFundsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 释放Layout
     */
    public void releaseLayout() {
        // Only the activity is released; the views, the adapter and the loaded rows remain.
        parentActivity = null;
    }

    public void initLayout(Activity activity) {
        parentActivity = activity;
        // This layout serves as both the target and the view root, so the ids must be inside it.
        // Binding has to come before setTypeface and initView, which use the bound fields.
        ButterKnife.bind(this, this);

        // 从assets目录加载图标字体
        typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");
        searchTv.setTypeface(typeface);

        // The first request is issued here, before the search row gets its click listener.
        initView();
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The query screen is started without asking for a result, so the filters here
                // keep their values.
                Intent intent = new Intent(getContext(), QueryTransferOfActivity.class);
                parentActivity.startActivity(intent);
            }
        });
    }

    public void initView() {

        // The adapter holds the same dataSource list, so changing that list and calling
        // notifyDataSetChanged is enough to update the rows.
        adapter = new BusinessDataTransferOfListAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(parentActivity, IncomeTransferDetailsActivity.class);
                // position indexes dataSource, the list the adapter draws, and the selected
                // BusinessDataModel goes along as a Serializable extra under "businessDataList".
                intent.putExtra("businessDataList", (Serializable) dataSource.get(position));
                parentActivity.startActivity(intent);
            }
        });

        // Initial fetch with pageNumber 1, so its result becomes the whole list.
        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(taskListener, parentActivity);
        baseTask.execute();

    }

    /**
     * Given to the adapter's setOnItemClickListener; position is the index into dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Turns the list's pull-down and push-up gestures into page requests.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {

            // Clearing first makes the refreshed page 1 replace the old rows rather than append;
            // the adapter is told at once, so it shows no stale rows.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Turns load-more back on after onLoadMore switched it off at the end of the data.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener taskListener = new LocaleTaskListener(true);
            BaseTask baseTask = new BaseTask(taskListener, parentActivity);
            baseTask.execute();

        }

        @Override
        public void onLoadMore() {

            // Stops once the rows held reach the server's total.
            if (dataSource.size() >= count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {

                // A failed request steps it back, so that page is asked for again.
                pageNumber++;
                LocaleTaskListener taskListener = new LocaleTaskListener(true);
                BaseTask baseTask = new BaseTask(taskListener, parentActivity);
                baseTask.execute();

            }
        }
    }

    /**
     * Handles one request: doInBackground sends it and parses the reply, and the outcome callbacks
     * update the list and the page counter. A new instance is made for each fetch.
     */
    private class LocaleTaskListener extends BaseTaskListener {

        /**
         * Reply from HttpNet.doPost; element 1 is the JSON body read below.
         */
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            // This listener's own isLoading flag and parentActivity replace the values passed in.
            super.doOnPreExecute(parentActivity, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            try {

                // pageNumber is read when the request is built, so the page set just before
                // execute is the one requested.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", "" + pageNumber);

                argsMap.put("searchProjectTypeNo", searchProjectTypeNo);
                argsMap.put("searchProjectNo", searchProjectNo);
                argsMap.put("searchBillType", searchBillType);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchAmount", searchAmount);
                argsMap.put("searchAccountType", searchAccountType);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);

                String url = "biz/queryBData/queryBusinessList.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);

                // checkhead is inherited from BaseTaskListener; an ERROR here returns before count
                // or businessDataList change.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();
                // The body's List object holds onePage, the records, and page, whose count is the
                // total. count is stored before the records are parsed, so it can change even when
                // that parse fails.
                String list = ju.readTree(array[1], "List");
                String lists = ju.readTree(list, "onePage");
                String page = ju.readTree(list, "page");
                count = Integer.parseInt(ju.readTree(page, "count"));
                businessDataList = ju.readValue(lists, List.class, BusinessDataModel.class);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }

            return FADSConstant.TaskResult.OK;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // The rows are merged and the adapter notified before the list is told that loading
            // has finished.
            updateView();
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }


        public void updateView() {
            // Page 1 replaces the rows and later pages are appended. For example, page 2's rows
            // follow the first page's rows.
            if (pageNumber==1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            // An empty or null page adds nothing, though the adapter is still notified.
            if (businessDataList != null && businessDataList.size() > 0) {
                dataSource.addAll(businessDataList);
            }
            adapter.notifyDataSetChanged();
        }

    }
}
