/*
 * Shows a paged list of receivable records that match filters passed in the launching Intent.
 * initView reads the filters, attaches the adapter over dataSource and starts the first request.
 * Pull-to-refresh and load-more start further requests through a BaseTask running a
 * LocaleTaskListener, which posts the filters with pageNumber and parses the rows and total count;
 * updateView then replaces or extends dataSource. pageNumber, count and arapList are activity
 * state that every request reads and writes, so onLoadMore changes pageNumber before the task
 * starts and the error paths undo that change.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.ReceivableBigListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ArapModel;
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

public class QueryReceivableBigActivity extends BaseAppCompatActivity {

    @Bind(R.id.receivable_big_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    private ReceivableBigListAdapter adapter;

    /**
     * Handed to the adapter in initView; each change made to it here is followed by
     * notifyDataSetChanged.
     */
    private List<ArapModel> dataSource = new ArrayList<>();

    /**
     * Read once when the activity object is constructed, before onCreate, so every request from
     * this screen sends that same value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    public String starttime;
    public String endtime;

    public String incomeStartTime;
    public String incomeEndTime;

    private String state;
    private String money;
    private String record;
    private String supplier;
    private String things;
    private String remarks;

    /**
     * One-based page to request next; onRefresh resets it to 1, onLoadMore raises it, and the
     * error and cancel paths lower it but never below 1.
     */
    private int pageNumber = 1;

    private List<ArapModel> arapList;

    /**
     * Total row count from the last successful response, compared against dataSource size in
     * onLoadMore; it starts at 0, so a load-more before any response finds 0 >= 0 and stops.
     */
    private int count;

    /**
     * Sent unchanged as arapFlag on every request.
     */
    private String arapFlag = "0";//arap类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_receivable_big_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        final Intent intent = getIntent();
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");

        incomeStartTime = intent.getStringExtra("incomeStartTime");
        incomeEndTime = intent.getStringExtra("incomeEndTime");

        state = intent.getStringExtra("state");
        money = intent.getStringExtra("money");
        record = intent.getStringExtra("record");
        supplier = intent.getStringExtra("supplier");
        things = intent.getStringExtra("things");
        remarks = intent.getStringExtra("remarks");
        setTitle(R.string.receivable_query);
        adapter = new ReceivableBigListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        // The first page is requested here with isLoading true, since initData does nothing.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    @Override
    public void initData() {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Drives paging: refresh restarts at page 1, and load-more asks for the next page until count
     * rows are shown.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Empties and redraws the list before the request, and turns push loading back on in
            // case an earlier load-more reached the end and switched it off.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, QueryReceivableBigActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Stops once the list reaches count, even if the server count changes between pages.
            if (dataSource.size() >= count) {
                // Example: with count 25 and 25 rows shown, the pull ends, push loading stays off
                // until the next refresh, and a toast is shown.
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                // Incremented before the request and taken back on error, so a failed page is
                // asked for again on the next load-more.
                pageNumber++;
                //设置任务
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, QueryReceivableBigActivity.this);
                task.execute();
            }
        }
    }


    /**
     * 类描述：获取的数据请求
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Response from HttpNet.doPost; checkhead judges it, and element 1 holds the JSON body
         * parsed below.
         */
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            // Passes the activity as context and this listener's isLoading flag instead of the
            // arguments it receives.
            super.doOnPreExecute(QueryReceivableBigActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                // Filters whose extras were absent go in as null values, which HashMap accepts.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // Read at request time, so it already includes the increment made in onLoadMore.
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("arapNo", record);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", supplier);
                argsMap.put("searchProductsName", things);
                argsMap.put("searchStatus", state);
                argsMap.put("searchAAmount", money);
                argsMap.put("searchRemark", remarks);
                argsMap.put("searchUpdTimeStart", starttime);
                argsMap.put("searchUpdTimeEnd", endtime);
                argsMap.put("searchStartDate", incomeStartTime);
                argsMap.put("searchEndDate", incomeEndTime);
                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(QueryReceivableBigActivity.this, url, argsMap);

                // On an error head, count and arapList keep the values from the last successful
                // response.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The body nests listAAVo, which holds onePage with the rows and page with the
                    // total count; readTree returns each nested part as a string for the next
                    // lookup.
                    String listAAVo = ju.readTree(array[1], "listAAVo");
                    String onePage = ju.readTree(listAAVo, "onePage");
                    String page = ju.readTree(listAAVo, "page");
                    // A missing or non-numeric count makes parseInt throw, and the catch below
                    // turns that into ERROR before arapList is replaced.
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    arapList = ju.readValue(onePage, List.class, ArapModel.class);
                    result = FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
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
         * Page 1 replaces dataSource and later pages append to it. For example, page 1 with 10
         * rows gives 10 rows, then page 2 with 10 rows gives 20. The adapter is notified even when
         * the page was empty.
         */
        public void updateView() {
            if (pageNumber == 1) {
                if (dataSource != null && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }

            // A null or empty page adds nothing, so dataSource stays as it was.
            if (arapList != null && arapList.size() > 0) {
                dataSource.addAll(arapList);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
