/*
 * Shows a paged list of business data records in a pull-to-refresh recycler view, fetched from
 * biz/queryBData/queryBusinessList.do with the session id and fixed filter values. initLayout
 * binds the views and starts the page 1 request. The pull listener then restarts at page 1 or
 * advances pageNumber until dataSource reaches count rows. Every request is a BaseTask running a
 * LocaleTaskListener: its background step posts and parses into businessDataList and count, and
 * its success step copies that page into dataSource, which the adapter displays. A row tap opens
 * the details screen, and the search bar opens the query screen.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeExpensesDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.query.QueryExpensesActivity;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataExpensesListAdapter;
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

/**
 * 开销业务数据分页列表
 */
public class ExpensesLayout extends LinearLayout {
    @Bind(R.id.expenses_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    private BusinessDataExpensesListAdapter adapter;
    private List<BusinessDataModel> dataSource = new ArrayList<BusinessDataModel>();
    /**
     * Taken from preferences once, at construction, and posted with every request; a later change
     * to the stored session is not seen here.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    /**
     * Page the next request fetches. onRefresh sets it to 1 and onLoadMore adds one before
     * requesting, while updateView treats 1 as a fresh list to replace.
     */
    private int pageNumber = 1;

    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    @Bind(R.id.search_tv)
    public TextView searchTv;
    private Activity parentActivity = null;

    private  List<BusinessDataModel> businessDataList;
    /**
     * Total rows the server reports for the current filters, last written by doInBackground.
     * Paging stops when dataSource.size() equals it.
     */
    private int count;

    /**
     * Filter values sent on each request as they stand: searchProjectTypeNo 20, searchBillType and
     * searchAccountType -1, and empty strings elsewhere. This class never changes them.
     */
    private String searchProjectTypeNo="20";
    private String searchProjectNo="";
    private String searchBillType="-1";
    private String searchCustomerName="";
    private String searchProductsName="";
    private String searchAmount="";
    private String searchAccountType="-1";
    private String searchRemark="";

    private String searchUpdTimeStart="";
    private String searchUpdTimeEnd="";
    private String searchStartDate="";
    private String searchEndDate="";

    private Typeface typeface = null;

    public ExpensesLayout(Context context) {
        super(context);
    }

    public ExpensesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpensesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the stored activity; the search click, row clicks, pull callbacks and tasks all use
     * parentActivity, so initLayout must run again before any of them.
     */
    public void releaseLayout() {
        parentActivity = null;
    }

    /**
     * Must be called once before use: it stores the activity, binds the views, then runs
     * initView(), which starts the first request. Binding has to come before initView() because
     * initView() uses myRecyclerView.
     */
    public void initLayout(Activity activity) {
        parentActivity = activity;
        ButterKnife.bind(this, this);
        // Loaded from the app assets on every initLayout call and set only on searchTv.
        typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");
        searchTv.setTypeface(typeface);
        initView();
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), QueryExpensesActivity.class);
                parentActivity.startActivity(intent);
            }
        });
    }

    /**
     * The adapter shares dataSource, so the task only has to change that list and call
     * notifyDataSetChanged. The listener and linear layout are set before the first request, which
     * starts here with page 1.
     */
    public void initView() {
        adapter = new BusinessDataExpensesListAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(parentActivity, IncomeExpensesDetailsActivity.class);
                // The single BusinessDataModel at the tapped position travels under the key
                // businessDataList. The cast throws ClassCastException if that model is not
                // Serializable.
                intent.putExtra("businessDataList", (Serializable) dataSource.get(position));
                parentActivity.startActivity(intent);
            }
        });

        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(taskListener, parentActivity);
        baseTask.execute();

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Cleared before page 1 is fetched, and the adapter is told at once, so the list stays
            // empty if the request fails.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener taskListener = new LocaleTaskListener(true);
            BaseTask baseTask = new BaseTask(taskListener, parentActivity);
            baseTask.execute();
        }

        @Override
        public void onLoadMore() {
            // Reaching count ends paging. For example, with count 23 and pages of 10, sizes 10 and
            // 20 fetch pages 2 and 3, and at 23 push loading is disabled and a toast shown. Before
            // any response, 0 equals 0, so this branch runs then as well.
            if (dataSource.size() == count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");

            } else {
                // Incremented before the request; a failed request steps it back.
                pageNumber++;
                LocaleTaskListener taskListener = new LocaleTaskListener(true);
                BaseTask baseTask = new BaseTask(taskListener, parentActivity);
                baseTask.execute();
            }


        }
    }


    /**
     * 开销业务数据的后台请求
     */
        private class LocaleTaskListener extends BaseTaskListener{
        /**
         * isLoading is handed to the base class in doOnPreExecute. array keeps the response from
         * HttpNet.doPost, and element 1 is read as the JSON body.
         */
        boolean isLoading=true;
        String[] array;

        public LocaleTaskListener(boolean isLoading){
           this.isLoading=isLoading;

        }

        /**
         * Replaces the caller's context and flag with parentActivity and this listener's flag.
         */
        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(parentActivity,this.isLoading,obj);

        }

        /**
         * Runs in the background: it builds the form map from pageNumber and the filters, posts
         * it, and parses the reply into the outer count and businessDataList. Every exception,
         * including a missing JSON key or a count that is not a number, is logged and turned into
         * ERROR; a field already assigned before the failure keeps its new value.
         */
        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj){
            try{
                Map<String,String> argsMap = new HashMap<String,String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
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

                // When the base class's checkhead reports ERROR, the method returns before
                // touching the body.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju=JacksonUtil.getInstance();
                // Rows sit at List.onePage and the total at List.page.count in the body.
                String list=ju.readTree(array[1], "List");
                String lists=ju.readTree(list,"onePage");//当前页数据
                String page=ju.readTree(list,"page");
                count = Integer.parseInt(ju.readTree(page, "count"));
                businessDataList = ju.readValue(lists, List.class, BusinessDataModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }

        /**
         * Runs after an OK result: the page is merged into the list first, then the pull indicator
         * is stopped.
         */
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
         * Page 1 clears the list before adding, and later pages append. Example: after page 1 with
         * 10 rows and page 2 with 10, dataSource holds 20. A null or empty page changes nothing
         * but still notifies the adapter.
         */
        public void updateView() {
            if(pageNumber==1) {
                if (dataSource != null && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }
            if(businessDataList!=null&&businessDataList.size()>0) {

                dataSource.addAll(businessDataList);

            }
            adapter.notifyDataSetChanged();
        }
    }


    }
