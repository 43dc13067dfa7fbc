/*
 * Shows a paged list of policy articles fetched from the server and opens a detail screen for the
 * tapped item. Each page is fetched by a background BaseTask that posts the session id, the fixed
 * category id and pageNumber, then stores that page's articles and the server's total count. On
 * success the page is merged into dataSource, which the adapter displays. Pull-to-refresh restarts
 * at page 1, and load-more moves to the next page until the list holds count items. pageNumber,
 * count and dataSource are shared between the scroll callbacks and the task callbacks.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.EconomicsListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ArticleModel;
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

/**
 * 经济政策数据库
 */
public class MinEconomicPolicyDatabaseActivity extends BaseAppCompatActivity {
    @Bind(R.id.economic_policy_database_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * This list is handed to the adapter and is only cleared or appended to, never replaced, so
     * the adapter always shows this same list.
     */
    private List<ArticleModel> dataSource = new ArrayList<ArticleModel>();
    private EconomicsListAdapter adapter;
    /**
     * pageNumber is a 1-based page index; it goes up before a load-more request and back down when
     * that request fails.
     */
    private int pageNumber = 1;
    private String searchArticleCatId = "20";
    /**
     * articleList holds the latest page parsed by the background task; updateView merges it into
     * dataSource.
     */
    private List<ArticleModel> articleList;
    private String articleId;
    /**
     * count is the total number of items reported by the server, and it stays 0 until the first
     * successful load.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_economic_policy_database_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.economic_policy_database);
        adapter = new EconomicsListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setPushRefreshEnable(true);
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataSource, and the tapped article's id goes to the detail
                // screen under the extra key "article".
                articleId = dataSource.get(position).getArticleId();
                Intent intent = new Intent(MinEconomicPolicyDatabaseActivity.this, MinEconomicPolicyDatabaseDetailActivity.class);
                intent.putExtra("article", articleId);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求网络加载数据
     */
    @Override
    public void initData() {
        // Requests page 1 with the loading indicator shown.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            //刷新的时候把list清空
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Turns push loading back on, since reaching the end on an earlier pull turned it off.
            myRecyclerView.setPushRefreshEnable(true);
            //重新从网络上拿数据
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, MinEconomicPolicyDatabaseActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Paging stops when the list size equals the server total. For example, with count 25
            // and pages of 10, 10 and 5 items, the third load brings the size to 25, and the next
            // pull shows the toast and turns push loading off. Before any successful load both
            // values are 0, so paging stops at once.
            if (dataSource.size() == count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                // pageNumber goes up before the request and is rolled back on failure, so
                // after an error the next load asks for the same page again.
                pageNumber++;
                myRecyclerView.setPushRefreshEnable(true);
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, MinEconomicPolicyDatabaseActivity.this);
                task.execute();
            }
        }
    }

    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            super.doOnPreExecute(MinEconomicPolicyDatabaseActivity.this, isLoading, obj);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.ERROR;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("searchArticleCatId", searchArticleCatId);
                argsMap.put("pageNumber", pageNumber + "");
                String url = "biz/finanacePolicy/findList.do";
                array = HttpNet.doPost(MinEconomicPolicyDatabaseActivity.this, url, argsMap);
                result = checkhead(array);
                if (result.equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                // The page sits under List.onePage and the total under List.page.count. A missing
                // node or a non-numeric count throws, and the request then ends as ERROR.
                String listNode = ju.readTree(array[1], "List");
                String onePageNode = ju.readTree(listNode, "onePage");
                String page = ju.readTree(listNode, "page");
                count = Integer.parseInt(ju.readTree(page, "count"));
                articleList = ju.readValue(onePageNode, List.class, ArticleModel.class);
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                //连接异常时执行
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            updateView();
            // setPullLoadMoreCompleted is called on success, error and cancel alike, so the
            // refresh or load-more spinner always ends.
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
         * Page 1 replaces the list and later pages append to it. An empty or null page leaves the
         * current items in place but still notifies the adapter.
         */
        public void updateView() {
            if (pageNumber == 1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            if (articleList != null && articleList.size() > 0) {
                dataSource.addAll(articleList);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
