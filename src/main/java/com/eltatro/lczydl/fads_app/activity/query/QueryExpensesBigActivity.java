/*
 * Shows a paged list of expense business records fetched from the server, filtered by criteria
 * that arrive as intent extras. initView reads those criteria, attaches the adapter and starts the
 * first page request. Pull-to-refresh and push-to-load-more change pageNumber and start a new
 * BaseTask with a LocaleTaskListener. The listener posts the criteria, parses the records and the
 * server's total count, and updateView merges them into the shared dataSource list. pageNumber,
 * count and businessDataList are shared between the pull listener and every task, so each request
 * reads whatever pageNumber held when it started.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataExpensesQueryListAdapter;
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

public class QueryExpensesBigActivity extends BaseAppCompatActivity {
    /**
     * The adapter displays this same list, so it is only mutated in place: cleared for page 1 and
     * appended to for later pages.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    @Bind(R.id.query_big_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    private BusinessDataExpensesQueryListAdapter adapter;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private String projectId;
    private String incomeStartTime;
    private String incomeEndTime;
    private String voucher;
    private String account;
    private String money;
    private String supplier;
    private String things;
    private String remarks;
    private String projectNo;
    private String starttime;
    private String endtime;
    /**
     * Read once, when the activity object is built, so a session stored later is not used by this
     * screen.
     */
    public String sessionId= SharePreferencesDao.getInstance().getSessionId();
    /**
     * Pages are numbered from 1, and the value is sent as text with every request.
     */
    private int pageNumber=1;
    /**
     * Sent unchanged as the project type of every request.
     */
    private String searchProjectTypeNo="20";
    private String searchProjectNo="";
    private String searchCustomerName ="";
    private String searchProductsName="";
    private String searchRemark="";
    /**
     * The server's total record count from the last parsed page, compared with the loaded size to
     * decide when loading more stops.
     */
    private int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_expenses_big_activity);
        // initView also starts the first request, so it must run after setContentView has bound
        // myRecyclerView.
        initView();
        initData();
    }

    @Override
    public void initView() {
        Intent intent= getIntent();
        // An absent extra leaves its field null, and that null is then put into the request map.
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

        setTitle(R.string.expenses_query);
        // The adapter is given the dataSource list itself, so later changes show after
        // notifyDataSetChanged.
        adapter = new BusinessDataExpensesQueryListAdapter(this,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        LocaleTaskListener listener= new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener,this);
        task.execute();
    }
    @Override
    public void initData() {

    }
    /**
     * Holds only the page from the latest successful parse; updateView copies it into dataSource.
     */
    private List<BusinessDataModel> businessDataList;
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener
    {

        @Override
        public void onRefresh() {
            // The list is emptied at once and pageNumber is reset before the task starts, so the
            // request asks for page 1.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Turns push loading back on after onLoadMore switched it off on the last page.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener= new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener,QueryExpensesBigActivity.this);
            task.execute();

        }

        @Override
        public void onLoadMore() {
            // all records reported by the server are already loaded
            if (dataSource.size() >= count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            }else{
                // Incremented before the request and taken back if it fails, so a failed load is
                // asked for again on the next push.
                pageNumber ++ ;
                // For example, with count 45 and 40 rows loaded, page 3 is requested; at 45 rows
                // the branch above stops loading instead.
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener,QueryExpensesBigActivity.this);
                task.execute();
            }

        }
    }
    private class LocaleTaskListener extends BaseTaskListener{
        boolean isLoading;
        public LocaleTaskListener(boolean isLoading){
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... params) {
            // The flag and context passed in are ignored in favour of this listener's own
            // isLoading flag and the activity.
            super.doOnPreExecute(QueryExpensesBigActivity.this, isLoading, params);
        }
        String[] array;
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String,String> argsMap=new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // pageNumber is read when the task body runs, so it reflects the latest increment
                // or reset.
                argsMap.put("pageNumber",pageNumber+"");
                argsMap.put("searchProjectTypeNo",searchProjectTypeNo);
                // The local criteria are renamed here to the server's parameter names, for example
                // voucher becomes searchBillType.
                argsMap.put("searchProjectNo",projectNo);
                argsMap.put("searchBillType",voucher);
                argsMap.put("searchCustomerName",supplier);
                argsMap.put("searchProductsName",things);
                argsMap.put("searchAmount",money);
                argsMap.put("searchAccountType",account);
                argsMap.put("searchRemark",remarks);
                argsMap.put("searchUpdTimeStart",starttime);
                argsMap.put("searchUpdTimeEnd",endtime);
                argsMap.put("searchStartDate",incomeStartTime);
                argsMap.put("searchEndDate",incomeEndTime);

                String url="biz/queryBData/queryBusinessList.do";
                array= HttpNet.doPost(QueryExpensesBigActivity.this,url,argsMap);
                // Only when the header check does not report ERROR is array[1] treated as the JSON
                // body.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The records come from List.onePage and the total from List.page.count.
                    String resultPage = ju.readTree(array[1],"List");
                    String onePage = ju.readTree(resultPage,"onePage");
                    String page =ju.readTree(resultPage,"page");
                    // A missing or non-numeric count makes parseInt throw, which the catch below
                    // turns into ERROR.
                    count =Integer.parseInt(ju.readTree(page,"count"));
                    // count is set before this parse, so a failure here leaves the new count
                    // together with the previous page's list.
                    businessDataList= ju.readValue(onePage,List.class,BusinessDataModel.class);

                }
            }catch(Exception e) {
                // Any exception in building, sending or parsing becomes an ERROR result rather
                // than reaching the caller.
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // The rows are merged before the loading indicator is cleared.
            updateView();
            myRecyclerView.setPullLoadMoreCompleted();
        }
        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                // For example, a failed request for page 3 leaves pageNumber at 2, and the next
                // push increments it to 3 again; page 1 never drops to 0.
                pageNumber--;
            }
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
        public void updateView() {

            // Page 1 replaces the list, so a first load or refresh never shows stale rows.
            if(pageNumber==1)
            {
                if(dataSource!=null&&dataSource.size()>0)
                {
                    dataSource.clear();
                }
            }
            // An empty or null page leaves the rows as they were, but the adapter is still
            // notified.
            if(businessDataList!=null&&businessDataList.size()>0) {
                dataSource.addAll(businessDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
