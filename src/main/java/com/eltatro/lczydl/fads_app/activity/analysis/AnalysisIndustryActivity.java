/*
 * Lists industry averages fetched from the server and returns the tapped industry's name, number
 * and average to the caller as the activity result. initView wires the adapter to the shared
 * dataSource list and turns off both pull to refresh and push to load. It then starts a single
 * BaseTask, whose LocaleTaskListener posts sessionId and parses the induList field into
 * industryAverageList. On OK, updateView copies that list into dataSource and redraws it; on error
 * the list stays as it was.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IndustryListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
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

public class AnalysisIndustryActivity extends BaseAppCompatActivity{

    /**
     * Filled by the matching ViewBinder from R.id.average_industry_view and cleared on unbind.
     */
    @Bind(R.id.average_industry_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    /**
     * Latest parsed averages; written in doInBackground and read only by updateView after a
     * successful task.
     */
    private List<IndustryAverageModel> industryAverageList;
    private String industryName;
    private String industryNo;
    private String industryAverage;

    private IndustryListAdapter adapter;

    /**
     * Read once when the activity object is created; every request from this instance sends that
     * same session id.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * The one list the adapter shows; it is changed in place and never reassigned, because the
     * adapter holds this very instance.
     */
    private List<IndustryAverageModel> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_average_industry_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.event_name);

        adapter = new IndustryListAdapter(this,dataSource);
        // With both pull and push switched off, the list is filled by the load started at the end
        // of initView.
        myRecyclerView.setPushRefreshEnable(false);
        myRecyclerView.setPullRefreshEnable(false);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataSource, which the adapter draws, so the model matches the
                // tapped row.
                IndustryAverageModel industryAverageModel = dataSource.get(position);
                industryName = industryAverageModel.getIndustryName();
                industryNo = industryAverageModel.getIndustryNo();
                industryAverage = industryAverageModel.getIndustryAverage();

                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("industryName",industryName);
                intent.putExtra("industryAverage",industryAverage);
                intent.putExtra("industryNo",industryNo);
                // Result code 3 carries the industryName, industryAverage and industryNo extras
                // back to the starting activity.
                setResult(3,intent);
                finish();
            }
        });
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
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;

        /**
         * Passed on to the base pre-execute step in place of the flag the caller supplies.
         */
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Swaps in the activity for the given context and this listener's own isLoading for
            // the given flag.
            super.doOnPreExecute(AnalysisIndustryActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                String url = "biz/analyseIAverage/findAllIAverage.do";
                // Only sessionId is posted, so the reply is the full set of averages; checkhead
                // judges it before array[1] is parsed.
                array = HttpNet.doPost(AnalysisIndustryActivity.this, url, argsMap);

                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();

                // 行业平均值信息
                String list = ju.readTree(array[1], "induList");
                industryAverageList = ju.readValue(list, List.class, IndustryAverageModel.class);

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
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }

        /**
         * Replaces the shown rows with the fetched averages; a null or empty industryAverageList
         * leaves the list empty, and a full redraw follows.
         */
        public void updateView() {
            if (dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            if (industryAverageList != null && industryAverageList.size() > 0) {
                dataSource.addAll(industryAverageList);
            }

            adapter.notifyDataSetChanged();
        }

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Only empties dataSource and starts no new fetch; pull to refresh is switched off in
            // initView.
            dataSource.clear();
            myRecyclerView.setPushRefreshEnable(true);
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // No paging: a push to load more ends at once and keeps push loading off.
            myRecyclerView.setPullLoadMoreCompleted();
            myRecyclerView.setPushRefreshEnable(false);
        }
    }
}
