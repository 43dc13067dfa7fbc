/*
 * Shows a paged list of ArapModel receivable records in a pull-to-refresh, load-more list filled
 * from the loadArap endpoint. The host activity calls initLayout first: it binds the views, sets
 * the icon font and calls initView, which wires up the adapter, the pull listener and the row
 * click, then starts the first fetch. Each fetch runs a BaseTask with a new LocaleTaskListener;
 * its doInBackground posts the session, pageNumber and filter fields, then stores the server total
 * in count and the page in arapList. On success, updateView merges that page into dataSource, the
 * list the adapter shows.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeReceivableDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.query.QueryReceivableActivity;
import com.eltatro.lczydl.fads_app.adapter.ReceivableListAdapter;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ArapModel;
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

public class ReceivableLayout extends LinearLayout {

    @Bind(R.id.receivable_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    @Bind(R.id.search_tv)
    public TextView searchTv;

    /**
     * The adapter holds this same list; this class only clears it and appends to it, never
     * replaces it, so the adapter's reference stays valid.
     */
    private List<ArapModel> dataSource = new ArrayList<>();

    /**
     * Read once when the layout is constructed; every request from this instance sends that value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * 1-based page for the next request. onRefresh resets it to 1, onLoadMore raises it, and a
     * failed or cancelled request lowers it while it is above 1.
     */
    private int pageNumber = 1;

    private ReceivableListAdapter adapter;
    /**
     * Total of matching records from the last successful parse. It starts at 0, so a load-more
     * before any response, with no rows held, counts as finished.
     */
    private int count;
    /**
     * Page most recently parsed by doInBackground and merged by updateView. It is assigned last,
     * so a failed request leaves it unchanged.
     */
    private List<ArapModel> arapList;

    /**
     * Filters sent with every request. Nothing in this class changes them, so each request uses
     * arapFlag "0" and empty values for the rest.
     */
    private String arapNo = "";
    private String arapFlag = "0";
    private String searchCustomerName = "";
    private String searchProductsName = "";
    private String searchAAmount = "";
    private String searchRemark = "";
    private String searchUpdTimeStart = "";
    private String searchUpdTimeEnd = "";
    private String searchStartDate = "";
    private String searchEndDate = "";

    private String searchStatus="";

    /**
     * Set by initLayout and cleared by releaseLayout. The adapter, the tasks, the intents and the
     * font all use it, so initLayout must run before anything else here.
     */
    private Activity parentActivity = null;
    private Typeface typeface=null;

    public ReceivableLayout(Context context) {
        super(context);
    }

    public ReceivableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceivableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 释放Layout
     */
    public void releaseLayout() {
        // Only the activity reference is dropped; the views, the adapter and the rows stay as they
        // are.
        parentActivity = null;
    }

    public void initLayout(Activity activity) {
        parentActivity = activity;
        // This layout is both the target and the view source, so the three ids must be its
        // descendants. Binding must come before setTypeface and initView, which use the bound
        // fields.
        ButterKnife.bind(this, this);

        // 从assets目录加载图标字体
        typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");

        searchTv.setTypeface(typeface);

        // The first fetch starts here, before the search click listener is set.
        initView();
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // No result is read back from the query screen, so the filter fields keep their
                // values.
                Intent intent = new Intent(getContext(), QueryReceivableActivity.class);
                parentActivity.startActivity(intent);
            }
        });
    }

    public void initView() {

        // The adapter receives dataSource itself, so later changes to the list need only
        // notifyDataSetChanged.
        adapter = new ReceivableListAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(parentActivity, IncomeReceivableDetailsActivity.class);
                // position indexes dataSource directly, the list the adapter draws, and the row's
                // ArapModel goes along as a Serializable extra under "arapList".
                intent.putExtra("arapList", (Serializable) dataSource.get(position));
                parentActivity.startActivity(intent);
            }
        });

        // First fetch: pageNumber is still 1, so updateView treats the result as a fresh list.
        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(taskListener, parentActivity);
        baseTask.execute();

    }

    /**
     * Handed to the adapter's setOnItemClickListener; position is the row index into dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Receives the list's pull-down refresh and push-up load-more gestures, and turns each into a
     * fetch.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {

            // Cleared before the request so that page 1 replaces the list instead of appending to
            // it; the adapter is told at once, so it shows no stale rows.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Turns load-more back on, since onLoadMore switches it off once every record is held.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener taskListener = new LocaleTaskListener(true);
            BaseTask baseTask = new BaseTask(taskListener, parentActivity);
            baseTask.execute();

        }

        @Override
        public void onLoadMore() {

            // Example: with count 45 and 45 rows held, loading ends, load-more stays off until the
            // next refresh, and a toast appears. With 20 rows held, pageNumber goes from 1 to 2
            // and that page is fetched.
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
     * Carries out one request: doInBackground builds and sends it, and the outcome callbacks
     * update the rows and the page counter. Every fetch creates a new instance.
     */
    private class LocaleTaskListener extends BaseTaskListener {

        /**
         * Raw reply from HttpNet.doPost; element 1 holds the JSON body parsed below.
         */
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            // The flag passed in is replaced by this listener's isLoading, and the context by
            // parentActivity.
            super.doOnPreExecute(parentActivity, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            try {

                // pageNumber is read here, when the request is built, so the reset or increment
                // made just before execute is the page requested.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchStatus", searchStatus);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);

                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);

                // checkhead comes from BaseTaskListener; returning ERROR here leaves count and
                // arapList untouched.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();
                // listAAVo holds onePage, the record array, and page, whose count is the total.
                // count is set before onePage is parsed, so it can change even when that parse
                // throws.
                String list = ju.readTree(array[1], "listAAVo");
                String lists = ju.readTree(list, "onePage");
                String page = ju.readTree(list, "page");
                count = Integer.parseInt(ju.readTree(page, "count"));
                arapList = ju.readValue(lists, List.class, ArapModel.class);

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
            // On page 1 the result replaces the rows; later pages are appended. For example, page
            // 3's rows follow the 40 already held.
            if (pageNumber==1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            // An empty or missing page adds nothing, but the adapter is still notified.
            if (arapList != null && arapList.size() > 0) {
                dataSource.addAll(arapList);
            }
            adapter.notifyDataSetChanged();
        }

    }

}
