/*
 * Shows a paged list of news articles fetched from the server. initData starts a BaseTask with
 * LocaleTaskListener; its background step posts sessionId, the article category id and pageNumber,
 * then reads the page rows into articleList and the total into count. On success, updateView
 * replaces dataSource on page 1 and appends on later pages. Pulling down resets to page 1, and
 * pulling up raises pageNumber until dataSource holds count rows. Tapping a row opens the detail
 * screen with that article's id. pageNumber, count and articleList are shared between the list
 * callbacks and the task.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IndustryInformationListAdapter;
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
 * 行业资讯
 */
public class MinIndustryInformationActivity extends BaseAppCompatActivity {

    /**
     * Total article count from the latest response; onLoadMore compares it with dataSource.size()
     * to stop paging. It is 0 until the first success.
     */
    private int count;
    private List<ArticleModel> dataSource=new ArrayList<>();
    @Bind(R.id.industry_information_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    private IndustryInformationListAdapter adapter;
    /**
     * Rows of the most recently fetched page, overwritten by each successful response and consumed
     * by updateView.
     */
    private List<ArticleModel> articleList;
    private int pageNumber=1;
    private String articleId;
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Sent unchanged as the searchArticleCatId parameter with every list request.
     */
    private String searchArticleCatId = "30";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_industry_information_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.industry_information);

        adapter = new IndustryInformationListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setPushRefreshEnable(true);
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataSource, the same list the adapter draws, so it picks
                // the tapped article.
                articleId = dataSource.get(position).getArticleId();
                Intent intent = new Intent(MinIndustryInformationActivity.this,MinIndustryInformationDetailActivity.class);
                // The detail activity receives the article id under the key "article".
                intent.putExtra("article",articleId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The first load, for page 1.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    /**
     * 列表回调接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * 列表上拉下拉刷新
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // The list is emptied at once, so it stays blank until the refreshed first page
            // arrives.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, MinIndustryInformationActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // For example, with count 25 and 20 rows shown, pageNumber goes to 2 and the next page
            // is requested. Once 25 rows are shown, pull-up is turned off and a completion toast
            // appears.
            if(dataSource.size() == count ){
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            }else {
                // The page number is raised before the request, so the task fetches the next page.
                // Its rows are appended in updateView; a failed request lowers it again.
                pageNumber++;
                myRecyclerView.setPushRefreshEnable(true);
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, MinIndustryInformationActivity.this);
                task.execute();
            }

        }
    }

    /**
     * Callbacks that BaseTask drives for one page request; array keeps the raw response, whose
     * body is in array[1].
     */
    private class LocaleTaskListener extends BaseTaskListener{
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Always use this listener's own loading flag
            super.doOnPreExecute(MinIndustryInformationActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;

            try {

                // pageNumber is read when the request is built, so the value set by onRefresh or
                // onLoadMore decides which page is fetched.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("searchArticleCatId", searchArticleCatId);
                argsMap.put("pageNumber", pageNumber+"");
                String url = "biz/finanaceNews/findList.do";
                array = HttpNet.doPost(MinIndustryInformationActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String listNode = ju.readTree(array[1], "List");
                    String onePageNode = ju.readTree(listNode, "onePage");
                    String page = ju.readTree(listNode,"page");
                    // If page.count is missing or not a number, parseInt throws, which is caught
                    // below and turns the result into ERROR.
                    count = Integer.parseInt(ju.readTree(page,"count"));
                    articleList = ju.readValue(onePageNode, List.class,ArticleModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }

        /**
         * The list is updated before the pull state ends, so new rows are in place when the
         * indicator clears.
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
         * On page 1 the list is replaced, and on later pages the new rows are appended. An empty
         * or null page still notifies the adapter but adds nothing.
         */
        public void updateView() {
            // Clearing here makes the first page replace any rows, including those kept from
            // before a refresh.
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
