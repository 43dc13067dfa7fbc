/*
 * Shows a paged list of business income records that match search criteria passed in by the
 * launching Intent. initView reads the criteria, attaches the adapter to the pull-to-refresh list
 * and starts the first task; PullLoadMoreListener starts later tasks for a refresh or the next
 * page. Each LocaleTaskListener posts the criteria with the current pageNumber and parses the rows
 * and the server's total count, and on success updateView replaces or extends dataSource.
 * pageNumber, count, businessDataList and dataSource are shared between the gesture listener and
 * the task callbacks, so a page number is advanced before a request and rolled back if that
 * request fails.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataIncomeQueryListAdapter;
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

public class QueryActivity extends BaseAppCompatActivity {
    @Bind(R.id.query_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    /**
     * Backing list shown by the adapter. It is only cleared and refilled in place, never
     * reassigned, because the adapter holds this same list object.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    /**
     * Rows from the latest successful response, written by doInBackground and copied into
     * dataSource by updateView.
     */
    private List<BusinessDataModel> businessDataList;

    private String projectId;
    private String voucher;
    private String account;
    private String money;
    private String supplier;
    private String things;
    private String remarks;
    private String projectNo;
    private String incomeStartTime;
    private String incomeEndTime;
    private String starttime;
    private String endtime;

    /**
     * Read once when the activity object is created; every request reuses this value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    /**
     * Page number sent with each request, starting at 1; changed only by refresh, load-more and
     * the error and cancel rollbacks.
     */
    private int pageNumber = 1;

    /**
     * Sent unchanged as searchProjectTypeNo in every request.
     */
    private String searchProjectTypeNo = "10";
    private String searchProjectNo = "";
    private String searchCustomerName = "";
    private String searchProductsName = "";
    private String searchRemark = "";

    private BusinessDataIncomeQueryListAdapter adapter;

    /**
     * Server's total row count from the last successful response, compared with dataSource.size()
     * to decide when paging ends.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectNo = intent.getStringExtra("projectNo");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        incomeStartTime = intent.getStringExtra("incomeStartTime");
        incomeEndTime = intent.getStringExtra("incomeEndTime");
        voucher = intent.getStringExtra("voucher");
        account = intent.getStringExtra("account");
        money = intent.getStringExtra("money");
        supplier = intent.getStringExtra("supplier");
        things = intent.getStringExtra("things");
        remarks = intent.getStringExtra("remarks");

        setTitle(R.string.income_query);

        adapter = new BusinessDataIncomeQueryListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        // The first page is requested as soon as the list is set up, without waiting for a pull.
        LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(localeTaskListener, this);
        task.execute();
    }

    @Override
    public void initData() {


    }

    /**
     * Handles the list's pull-down refresh and push-up load-more gestures.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // The list is emptied and the adapter told at once, so old rows vanish while page 1
            // loads, even if that request then fails.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Re-enables load-more, which onLoadMore turns off once all rows are loaded.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(localeTaskListener, QueryActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Stops paging once the loaded rows reach the server's total. Before the first
            // response count is 0, so this only matches an empty list.
            if (dataSource.size() >= count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                // If the request fails, pageNumber is taken back, so the next load-more asks for
                // the same page again.
                pageNumber++;
                LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(localeTaskListener, QueryActivity.this);
                task.execute();
            }
        }
    }

    private class LocaleTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... args) {
            // Passes this listener's own loading flag and the activity as context, not the values
            // it receives.
            super.doOnPreExecute(QueryActivity.this, this.isLoading, args);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... args) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                String url;
                // Criteria extras missing from the Intent are null, and they are put into the map
                // as null.
                map.put("sessionId", sessionId);
                map.put("pageNumber", "" + pageNumber);
                map.put("searchProjectTypeNo", searchProjectTypeNo);
                map.put("searchProjectNo", projectNo);
                map.put("searchBillType", voucher);
                map.put("searchCustomerName", supplier);
                map.put("searchProductsName", things);
                map.put("searchAmount", money);
                map.put("searchAccountType", account);
                map.put("searchRemark", remarks);
                map.put("searchUpdTimeStart", starttime);
                map.put("searchUpdTimeEnd", endtime);

                map.put("searchStartDate", incomeStartTime);
                map.put("searchEndDate", incomeEndTime);

                url = "biz/queryBData/queryBusinessList.do";

                // array[1] is read below as the JSON body; only checkhead's result decides whether
                // the response counts as an error.
                array = HttpNet.doPost(QueryActivity.this, url, map);

                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The body nests the rows under List.onePage and the total under
                    // List.page.count. A missing or non-numeric count makes parseInt throw, and
                    // the catch turns that into ERROR.
                    String resultPage = ju.readTree(array[1], "List");
                    String onePage = ju.readTree(resultPage, "onePage");
                    String page = ju.readTree(resultPage, "page");
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    businessDataList = ju.readValue(onePage, List.class, BusinessDataModel.class);

                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.e(ex.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... args) {
            // The base method is called without the received args.
            super.doOnPostExecuteOK();
            updateView();
            // Stop the refresh / load-more indicator
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... args) {

            super.doOnPostExecuteError(args);

            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }

        }

        @Override
        public void doOnCancelled(Object... args) {

            super.doOnCancelled(args);

            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }

        /**
         * On page 1 the old rows are replaced; later pages are appended. For example, with count
         * 25 and 10 rows per page, page 1 leaves 10 rows, page 2 makes 20 and page 3 makes 25. The
         * next load-more then finds 25 >= 25 and stops.
         */
        public void updateView() {
            if (pageNumber == 1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            // An empty or missing page leaves dataSource as it is, but the adapter is still
            // notified.
            if (businessDataList != null && businessDataList.size() > 0) {
                dataSource.addAll(businessDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback for a click on a list item, giving the clicked view and its position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
