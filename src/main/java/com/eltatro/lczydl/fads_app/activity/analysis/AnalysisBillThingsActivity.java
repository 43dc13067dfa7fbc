/*
 * Shows every project in the project class named in the launching intent, fetched from the server,
 * and returns the tapped project to the caller as the activity result. initView wires the adapter
 * to the shared dataSource list, registers the click and pull handlers, and starts a BaseTask.
 * That task's LocaleTaskListener posts sessionId and projectClass, then parses the reply into
 * projectList. On OK, updateView copies projectList into dataSource and redraws the list; on error
 * the shown rows are kept. A pull to refresh runs the same task again.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BillThingsListAdapter;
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

public class AnalysisBillThingsActivity extends BaseAppCompatActivity {

    /**
     * Filled by the matching ViewBinder from R.id.bill_things_view and set back to null on unbind.
     */
    @Bind(R.id.bill_things_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    private BillThingsListAdapter adapter;
    /**
     * Latest parsed server rows; written in doInBackground and read only by updateView after a
     * successful task.
     */
    private List<ProjectModel> projectList;
    private String projectName;
    private String projectNo;
    /**
     * Seeds the request from the intent, then is overwritten by the tapped row's class just before
     * the result is sent.
     */
    private String projectClass;
    private String projectClassName;
    private String projectClassNo;
    private String projectTypeNo;

    /**
     * Read once when the activity object is created; every request from this instance sends that
     * same session id.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * The one list the adapter shows; it is cleared and refilled in place and never reassigned,
     * because the adapter holds this very instance.
     */
    private List<ProjectModel> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_things_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.event_name);
        // Null if the intent has no projectClass extra; the value goes into the request as it is.
        projectClass = getIntent().getStringExtra("projectClass");

        adapter = new BillThingsListAdapter(this,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataSource, the same list the adapter draws, so the model
                // matches the tapped row.
                ProjectModel projectModel = dataSource.get(position);
                projectClass = projectModel.getProjectClass();
                projectClassName = projectModel.getProjectClassName();
                projectName = projectModel.getProjectName();
                projectNo = projectModel.getProjectNo();

                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.putExtra("projectClass",projectClass);
                intent.putExtra("projectName",projectName);
                intent.putExtra("projectNo",projectNo);
                // Result code 3 carries the projectClass, projectName and projectNo extras back to
                // the starting activity; projectClassName is read from the row but not sent.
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
            super.doOnPreExecute(AnalysisBillThingsActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectClass",projectClass);
                String url = "biz/common/findAllProject.do";
                // checkhead judges the reply first; only after that is array[1] treated as the
                // JSON body.
                array = HttpNet.doPost(AnalysisBillThingsActivity.this, url, argsMap);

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
         * Swaps the shown rows for the fetched ones. With 4 rows shown and 7 fetched, the list
         * ends at 7; with a null or empty projectList, it ends empty. A full redraw is needed
         * since any position may have changed.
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
            BaseTask task = new BaseTask(listener, AnalysisBillThingsActivity.this);
            task.execute();
            // The indicator is closed as soon as the task starts; the new rows arrive later,
            // through updateView.
            myRecyclerView.setPushRefreshEnable(true);
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // No paging: a push to load more finishes at once and turns push loading off.
            myRecyclerView.setPullLoadMoreCompleted();
            myRecyclerView.setPushRefreshEnable(false);
        }
    }
}
