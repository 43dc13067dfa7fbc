/*
 * Shows a paged list of articles from one category, fetched by POST from findList.do into a
 * pull-to-refresh, load-more recycler view. initData, onRefresh and onLoadMore each start a
 * BaseTask whose LocaleTaskListener sends the current pageNumber, parses that page and the total
 * count in the background, and on success merges the page into dataSource through updateView.
 * pageNumber, count, articleList and dataSource are shared between both listeners, so a request
 * fetches whatever page pageNumber holds when doInBackground reads it. Tapping a row opens the
 * detail screen with that row's article id.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.ArticleListAdapter;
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

public class MinPlatformBaseActivity extends BaseAppCompatActivity{
    /**
     * Read once when the activity object is created; every list request sends this value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.platform_base_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    /**
     * Total article count from the server's page object; onLoadMore compares it with
     * dataSource.size() to decide whether more pages remain.
     */
    private int count;
    private ArticleListAdapter adapter;
    /**
     * Holds only the most recently parsed page; updateView copies it into dataSource.
     */
    private List<ArticleModel> articleList;
    /**
     * The adapter's backing list; it is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<ArticleModel> dataSource = new ArrayList<>();
    /**
     * 1-based page to request; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int pageNumber = 1;
    private String searchArticleCatId = "10";
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_platform_base_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.platform_base);
        // The adapter gets dataSource itself, so later changes to that list show only after
        // notifyDataSetChanged.
        adapter = new ArticleListAdapter(MinPlatformBaseActivity.this,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setPushRefreshEnable(true);
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataSource, the same list the adapter draws.
                articleId = dataSource.get(position).getArticleId();
                Intent intent = new Intent(MinPlatformBaseActivity.this,MinPlatformBaseDetailActivity.class);
                intent.putExtra("article",articleId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(taskListener,this);
        baseTask.execute();
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

        @Override
        public void onRefresh() {
            // Clearing before the request empties the screen at once; updateView clears again when
            // pageNumber is 1.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener taskListener = new LocaleTaskListener(true);
            BaseTask baseTask = new BaseTask(taskListener,MinPlatformBaseActivity.this);
            baseTask.execute();
        }

        @Override
        public void onLoadMore() {
            // Example: with count 25 and 25 rows loaded, pull-up is turned off and a toast is
            // shown; with 20 rows loaded after page 2, pageNumber becomes 3 and that page is
            // requested.
            if(dataSource.size() == count){
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else{
                pageNumber++;
                myRecyclerView.setPushRefreshEnable(true);
                LocaleTaskListener taskListener = new LocaleTaskListener(true);
                BaseTask baseTask = new BaseTask(taskListener,MinPlatformBaseActivity.this);
                baseTask.execute();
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
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            // Passes the activity and the constructor's flag instead of the context and loading
            // arguments it receives.
            super.doOnPreExecute(MinPlatformBaseActivity.this, isLoading, obj);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = null;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // Sent as a decimal string, read at the moment the background work runs.
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("searchArticleCatId",searchArticleCatId);
                String url = "biz/finanaceCompany/findList.do";
                array = HttpNet.doPost(MinPlatformBaseActivity.this, url, argsMap);
                // array[1] is parsed only when the header check passes; any network or parse
                // exception also ends as ERROR.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR))
                    result = FADSConstant.TaskResult.ERROR;
                else {
                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    // The response body nests a List object holding onePage, this page's articles,
                    // and page, whose count field gives the total.
                    String listNode = jacksonUtil.readTree(array[1], "List");
                    // 获取onePage
                    String onePage = jacksonUtil.readTree(listNode, "onePage");
                    // 获取page
                    String page = jacksonUtil.readTree(listNode, "page");
                    //获取数据总长
                    count = Integer.parseInt(jacksonUtil.readTree(page, "count"));
                    // 获取articleModel列表
                    articleList = jacksonUtil.readValue(onePage, List.class, ArticleModel.class);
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
            // Rows are merged into the adapter before the pull or load indicator is marked
            // complete.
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
            // Example: a refresh sets pageNumber to 1, so any rows still present are dropped
            // before the first page is added; for page 2 and above rows are appended.
            if (pageNumber == 1 && dataSource != null && dataSource.size()>0)
                dataSource.clear();
            // A null or empty page leaves dataSource as it is, but the adapter is still notified.
            if(articleList != null && articleList.size()>0){
                dataSource.addAll(articleList);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
