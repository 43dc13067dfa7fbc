/*
 * Shows paged transfer query results. initView reads the filters from the launching Intent,
 * attaches the adapter over dataSource and starts a BaseTask. That task posts the filters and
 * pageNumber to queryBusinessList.do and keeps the page's rows and the server's total count;
 * updateView then adds those rows to the list. Pull-to-refresh goes back to page 1, and load-more
 * raises pageNumber until dataSource reaches count. dataSource, pageNumber, count and
 * businessDataList are shared between the activity, the paging listener and the task listener.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataTransferOfQueryListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryTransferOfBigActivity extends BaseAppCompatActivity {

    private BusinessDataTransferOfQueryListAdapter adapter;

    @Bind(R.id.transfer_of_big_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    /**
     * The only list the adapter displays. It is cleared and appended in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<BusinessDataModel>();
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * The 1-based page the next task requests. onRefresh, onLoadMore and the failure rollbacks
     * keep it in step with dataSource.
     */
    private int pageNumber = 1;
    private String projectNo;
    private String starttime;
    private String endtime;
    private String incomeStartTime;
    private String incomeEndTime;
    private String voucher;
    private String account; //账户类型
    private String things;
    private String money;
    private String supplier;
    private String remarks;
    private String projectId;
    private String searchProjectTypeNo="30";
    /**
     * Rows of the last successful page; they are written on the background thread and copied into
     * dataSource by updateView.
     */
    private List<BusinessDataModel> businessDataList;
    /**
     * Total number of rows the server reports for the current filters; onLoadMore compares
     * dataSource's size against it.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transfer_of_big_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Every filter comes from QueryTransferOfActivity.queryBtn, and a filter the user never
        // picked arrives here as null.
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectNo = intent.getStringExtra("projectNo");
        starttime =intent.getStringExtra("starttime");
        endtime =intent.getStringExtra("endtime");
        incomeStartTime=intent.getStringExtra("incomeStartTime");
        incomeEndTime=intent.getStringExtra("incomeEndTime");
        voucher=intent.getStringExtra("voucher");
        account=intent.getStringExtra("account");
        money=intent.getStringExtra("money");
        supplier=intent.getStringExtra("supplier");
        things=intent.getStringExtra("things");
        remarks=intent.getStringExtra("remarks");
        setTitle(R.string.transfer_of_query);
        adapter = new BusinessDataTransferOfQueryListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        // The first page is requested at startup, while pageNumber is still 1.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    @Override
    public void initData() {

    }


    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // The list is emptied before the request, so it stays empty until the new first page
            // arrives. Push refresh is turned back on because onLoadMore turns it off once every
            // row has loaded.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, QueryTransferOfBigActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Paging stops once the loaded rows reach the server count, even if the counts never
            // match exactly.
            if (dataSource.size()>= count){
                myRecyclerView.setPullLoadMoreCompleted();
                // Further load-more calls stay off until onRefresh turns push refresh back on.
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            }else {
                // The page number goes up before the request, and it is rolled back if that
                // request fails.
                pageNumber = pageNumber + 1;

                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, QueryTransferOfBigActivity.this);
                task.execute();
            }

        }
    }

    /**
     * Callback shape for item taps, giving the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Runs the request for one page. The constructor's isLoading is what reaches the base
     * pre-execute hook, and array keeps the raw reply for checkhead and parsing.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(QueryTransferOfBigActivity.this, this.isLoading, obj);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // pageNumber is read here on the background thread, so the page requested is the
                // value at execution time, not at task creation.
                argsMap.put("pageNumber",pageNumber+"");
                argsMap.put("searchProjectTypeNo",searchProjectTypeNo);
                argsMap.put("searchProjectNo", projectNo);
                argsMap.put("searchBillType", "-1");
                argsMap.put("searchCustomerName", supplier);
                argsMap.put("searchProductsName", things);
                argsMap.put("searchAmount",money);
                argsMap.put("searchAccountType",account);
                argsMap.put("searchRemark",remarks);
                // The entry-date bounds filter on update time, while the income-date bounds become
                // the start and end date filters below.
                argsMap.put("searchUpdTimeStart",starttime);
                argsMap.put("searchUpdTimeEnd",endtime);
                argsMap.put("searchStartDate",incomeStartTime);
                argsMap.put("searchEndDate",incomeEndTime);
                final String url = "biz/queryBData/queryBusinessList.do";
                array = HttpNet.doPost(QueryTransferOfBigActivity.this, url, argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The reply nests the rows under List → onePage and the total under List →
                    // page → count. For example, if count is 45 and each page holds 20 rows,
                    // load-more requests pages 2 and 3, and the list stops at 45 rows.
                    String resultPage = ju.readTree(array[1], "List");
                    String onePage = ju.readTree(resultPage, "onePage");
                    String page = ju.readTree(resultPage, "page");
                    // parseInt throws on a missing or non-numeric count, and the catch below turns
                    // that into ERROR.
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    businessDataList = ju.readValue(onePage, List.class, BusinessDataModel.class);
                    return FADSConstant.TaskResult.OK;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // updateView runs before setPullLoadMoreCompleted, so the new rows are already in the
            // adapter when the loading indicator ends.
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
        /**
         * On page 1 the old rows are dropped first, so a refresh replaces the list while later
         * pages append to it. A null or empty page adds nothing but still notifies the adapter.
         * Example: on page 2, with 20 rows already shown and 20 new ones returned, dataSource
         * grows to 40.
         */
        public void updateView() {
            //更新调整数据
            if (pageNumber == 1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            if (businessDataList != null && businessDataList.size() > 0){
                dataSource.addAll(businessDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }


}
