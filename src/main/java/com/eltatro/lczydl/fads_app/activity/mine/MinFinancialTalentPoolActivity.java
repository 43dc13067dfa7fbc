/*
 * Lists talent pool entries page by page. A background task posts the session id and the current
 * page number to the list endpoint, parses one page plus the server's total count, and merges the
 * page into dataSource, which the adapter displays. Pull-down refresh empties the list and
 * restarts at page 1; pull-up load-more raises the page and fetches again until the list size
 * equals count. The scroll listener and the task listener share pageNumber, count, talentList and
 * dataSource, and each request reads pageNumber when doInBackground runs. Tapping a row opens the
 * detail screen for that row.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.TalentPoolListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.TalentPoolModel;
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

public class MinFinancialTalentPoolActivity extends BaseAppCompatActivity {

    /**
     * This is the 1-based page index sent to the server. Load-more raises it, and a failed or
     * cancelled request lowers it again, never below 1.
     */
    private int pageNumber = 1;
    /**
     * The total entry count taken from the server's page info on each successful request.
     * Load-more stops once dataSource holds this many rows.
     */
    private int count;
    /**
     * Holds the page that was just parsed; updateView copies it into dataSource.
     */
    private List<TalentPoolModel> talentList;
    private String personnelId;
    /**
     * The list handed to the adapter. It is changed in place and followed by notifyDataSetChanged
     * rather than replaced, so the adapter keeps showing this same list object.
     */
    private List<TalentPoolModel> dataSource = new ArrayList<>();
    private TalentPoolListAdapter adapter;
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    @Bind(R.id.financial_talent_pool_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_financial_talent_pool_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.financial_talent_pool);

        adapter = new TalentPoolListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // Load-more starts enabled. onLoadMore switches it off once every entry is loaded, and
        // refresh switches it back on.
        myRecyclerView.setPushRefreshEnable(true);
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row's personnelId is read from dataSource at the clicked position and passed
                // as the "personnelId" extra, which the detail screen reads.
                personnelId = dataSource.get(position).getPersonnelId();
                Intent intent = new Intent(MinFinancialTalentPoolActivity.this, MinFinancialTalentPoolDetailActivity.class);
                intent.putExtra("personnelId", personnelId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The first load runs with pageNumber still at 1, so updateView treats the reply as a
        // fresh first page.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    /**
     * This is the callback type passed to the adapter's setOnItemClickListener; position is the
     * tapped row's index in dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            //清除下拉加载和上拉加载产生的数据，重新加载
            dataSource.clear();
            // The rows are cleared and redrawn before the request so that old entries disappear at
            // once. Resetting pageNumber to 1 makes the reply replace the list.
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, MinFinancialTalentPoolActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            //当数据等于count时，不加载
            if (dataSource.size() == count) {
                // For example, with count 25 and 25 rows loaded, the list stops here. count starts
                // at 0, so before any successful load an empty list also matches and no request is
                // made.
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                // Raised before the request; it is lowered again if the request fails.
                pageNumber++;
                myRecyclerView.setPushRefreshEnable(true);
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, MinFinancialTalentPoolActivity.this);
                task.execute();
            }
        }
    }

    //异步加载服务器数据
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... params) {
            super.doOnPreExecute(MinFinancialTalentPoolActivity.this, isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // The page number is sent as a decimal string, for example "2" on the first
                // load-more.
                argsMap.put("pageNumber", pageNumber + "");
                String url = "biz/finance/findList.do";
                array = HttpNet.doPost(MinFinancialTalentPoolActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The body's "List" member holds both the rows ("onePage") and the page info
                    // ("page"). "count" inside the page info is parsed as an int, and a
                    // non-numeric value throws, so the task returns ERROR.
                    String listNode = ju.readTree(array[1], "List");
                    String onePageNode = ju.readTree(listNode, "onePage");
                    String page = ju.readTree(listNode, "page");
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    // The rows are read as a List of TalentPoolModel. This replaces talentList
                    // instead of adding to it, so talentList only ever holds the latest page.
                    talentList = ju.readValue(onePageNode, List.class, TalentPoolModel.class);
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            //更新数据
            updateView();
            //通用更新控件
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            // The spinner is stopped on failure too, so the list can be pulled again.
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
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
            // On page 1 the old rows are dropped before appending, so a first-page reply replaces
            // the list; later pages append. For example, pageNumber 3 with 40 rows and a 20-row
            // reply leaves 60 rows.
            if (pageNumber == 1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            if (talentList != null && talentList.size() > 0) {
                dataSource.addAll(talentList);
            }
            // The list is redrawn even when the page was empty, so a cleared list still updates on
            // screen.
            adapter.notifyDataSetChanged();
        }
    }
}
