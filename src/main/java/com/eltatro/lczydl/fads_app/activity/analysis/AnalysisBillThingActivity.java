/*
 * Shows a list of project classes fetched from the server for the project type named in the
 * launching intent, and returns the tapped row to the caller as the activity result. initView
 * wires the adapter to the shared dataSource list and registers the click and pull handlers. It
 * then starts a BaseTask whose LocaleTaskListener posts the request and parses the reply into
 * projectList. When the task reports OK, updateView copies projectList into dataSource and redraws
 * the list; on error the rows on screen stay as they were.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BillThingListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.ProjectModel;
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

public class AnalysisBillThingActivity extends BaseAppCompatActivity{

    /**
     * Filled by the matching ViewBinder from R.id.bill_thing_view and set back to null on unbind.
     */
    @Bind(R.id.bill_thing_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    private BillThingListAdapter adapter;
    /**
     * Latest parsed server rows; written in doInBackground and read only by updateView after the
     * task succeeds.
     */
    private List<ProjectModel> projectList;
    private String projectClass;
    private String projectClassName;
    private String projectClassNo;
    private String projectTypeNo;
    /**
     * Read once when the activity object is created, so every request from this instance sends the
     * same session id, even if the stored one changes later.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * The one list the adapter shows; it is cleared and refilled in place and never reassigned,
     * because the adapter was handed this very instance.
     */
    private List<ProjectModel> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_thing_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.event_name);
        // Null if the launching intent has no projectTypeNo extra; the value goes into the request
        // as it is.
        projectTypeNo = getIntent().getStringExtra("projectTypeNo");

        adapter = new BillThingListAdapter(this,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataSource, the list the adapter draws, so the tapped row and
                // this model match.
                ProjectModel projectModel = dataSource.get(position);
                projectClass = projectModel.getProjectClass();
                projectClassName = projectModel.getProjectClassName();

                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("projectClass",projectClass);
                intent.putExtra("projectClassName",projectClassName);
                intent.putExtra("projectClassNo",projectClassNo);
                // Result code 1 carries the projectClass, projectClassName and projectClassNo
                // extras, and finish hands them to the activity that started this one.
                setResult(1,intent);
                finish();
            }
        });
        // The load starts from initView, and again on each pull to refresh.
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
            super.doOnPreExecute(AnalysisBillThingActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectTypeNo",projectTypeNo);
                String url = "biz/common/findProjectClass.do";
                // checkhead first decides whether the reply counts as an error; after that,
                // array[1] is read as the JSON body.
                array = HttpNet.doPost(AnalysisBillThingActivity.this, url, argsMap);

                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();

                // 项目信息
                String list = ju.readTree(array[1], "listPro");
                projectList = ju.readValue(list, List.class, ProjectModel.class);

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
         * Replaces the shown rows with the fetched ones. With 5 rows shown and 3 fetched, the list
         * ends at 3; with a null or empty projectList, it ends empty. A full notifyDataSetChanged
         * is used because every position may have moved.
         */
        public void updateView() {
            if (dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            if (projectList != null && projectList.size() > 0) {
                dataSource.addAll(projectList);
            }

            adapter.notifyDataSetChanged();
        }

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Fetches the rows again, as initView does; updateView replaces the shown ones.
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, AnalysisBillThingActivity.this);
            task.execute();
            // The refresh indicator is closed right after the task starts, not when it finishes;
            // the rows change later, in updateView.
            myRecyclerView.setPushRefreshEnable(true);
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // No paging: a push to load more ends at once and then turns push loading off.
            myRecyclerView.setPullLoadMoreCompleted();
            myRecyclerView.setPushRefreshEnable(false);
        }
    }
}
