/*
 * Shows a paged list of arap records in a pull-to-refresh recycler view, fetching each page from
 * biz/queryArap/loadArap.do with the session id and a fixed set of filters. initLayout binds the
 * views and requests page 1. After that, the pull listener either restarts from page 1 or asks for
 * the next page until dataSource holds count rows. Each request is a BaseTask driving a
 * LocaleTaskListener, which posts in the background, stores the parsed rows and total in the outer
 * fields, and on success merges them into dataSource, the list the adapter draws. Tapping a row
 * opens its details, and the search bar opens the query screen.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeCopeWithDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.query.QueryCopeWithActivity;
import com.eltatro.lczydl.fads_app.adapter.CopeWithListAdapter;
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

/**
 * 往来款（arap）分页列表
 */
public class CopeWithLayout extends LinearLayout {

    @Bind(R.id.cope_with_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    private CopeWithListAdapter adapter;
    private List<ArapModel> dataSource = new ArrayList<ArapModel>();
    /**
     * Read once, when the layout is constructed, and sent with every request, so a session id
     * saved later is not seen by this instance.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Page the next request asks for, starting at 1. onRefresh resets it, onLoadMore raises it,
     * and the task's error and cancel paths lower it. updateView reads 1 as replace rather than
     * append.
     */
    private int pageNumber = 1;

    private List<ArapModel> arapList;
    /**
     * Total row count from the last response that parsed that far. onLoadMore stops paging once
     * dataSource holds exactly this many rows.
     */
    private int count;

    /**
     * Filters posted with every request. None is reassigned in this class, so each call sends
     * arapFlag 1 and empty strings for the rest.
     */
    private String arapNo="";
    private String arapFlag="1";
    private String searchCustomerName="";
    private String searchProductsName="";
    private String searchAAmount="";
    private String searchRemark="";
    private String searchUpdTimeStart="";
    private String searchUpdTimeEnd="";
    private String searchStartDate="";
    private String searchEndDate="";

    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    @Bind(R.id.search_tv)
    public TextView searchTv;

    private Activity parentActivity = null;
    private Typeface typeface = null;

    public CopeWithLayout(Context context) {
        super(context);
    }

    public CopeWithLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopeWithLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the activity reference. initLayout has to run again before the click handlers, the
     * pull listener or a task are used, since they all read parentActivity.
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
        typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");
        searchTv.setTypeface(typeface);
        initView();
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), QueryCopeWithActivity.class);
                parentActivity.startActivity(intent);

            }
        });

    }

    /**
     * Hands dataSource itself to the adapter, so changes to that list show after
     * notifyDataSetChanged. It then sets the pull listener and a linear layout and starts the page
     * 1 request with the loading flag on.
     */
    public void initView() {
        adapter = new CopeWithListAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(parentActivity, IncomeCopeWithDetailsActivity.class);
                // The extra named arapList carries the single ArapModel at the tapped position.
                // The cast throws ClassCastException unless ArapModel is Serializable.
                intent.putExtra("arapList", (Serializable) dataSource.get(position));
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
            // Cleared before page 1 is fetched, and the adapter is told at once, so the list shows
            // no rows until the response arrives, and stays empty if the request fails.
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
            // Equality with count marks the end. For example, with count 25 and 10 rows per page,
            // sizes 10 and 20 request pages 2 and 3, and at 25 push loading is switched off with a
            // toast. Before the first response both values are 0, so this branch is taken then
            // too.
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
     * 查询往来款列表的后台请求
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * isLoading goes to the base class before execution. array holds the raw response, whose
         * element 1 is parsed as the JSON body.
         */
        boolean isLoading = true;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;

        }

        /**
         * Ignores the context and flag passed in and uses parentActivity and this listener's own
         * flag instead.
         */
        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(parentActivity, this.isLoading, obj);

        }

        /**
         * Runs off the UI thread. It posts the current page and filters, then writes count and
         * arapList on the outer class for the post-execute callbacks. Any exception, such as a
         * missing key or a non-numeric count, is logged and returned as ERROR; a field already
         * assigned before the failure keeps its new value.
         */
        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);
                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);

                // checkhead, from the base listener, judges the response; on ERROR the body is not
                // parsed.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();
                // The body nests this page's rows under listAAVo.onePage and the total under
                // listAAVo.page.count.
                String list = ju.readTree(array[1], "listAAVo");
                String lists = ju.readTree(list, "onePage");//当前页数据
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
         * Page 1 replaces the list and later pages append to it. An empty or null page adds
         * nothing, but the adapter is still notified, so a refresh that returns no rows leaves the
         * list visibly empty.
         */
        public void updateView() {
            if (pageNumber == 1) {
                if (dataSource != null && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }
            if (arapList != null && arapList.size() > 0) {

                dataSource.addAll(arapList);

            }
            adapter.notifyDataSetChanged();
        }
    }
}
