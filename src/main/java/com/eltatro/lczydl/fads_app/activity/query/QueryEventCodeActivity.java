/*
 * Shows every stored ProjectModel row in a list and returns the one the user picks. initView reads
 * the whole table once into dataSource and hands that list to the adapter. The click listener
 * keeps location and the adapter's selected position in step. doOperation, run from the toolbar
 * check item, reads dataSource at location and then finishes.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.EventCodeListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.ProjectModelDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ProjectModel;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 事件名称: lists the projects that QueryIncomeActivity / QueryExpensesActivity have just stored in
 * the local ProjectModel table. A tap checks a row; the check item returns result code 1 with the
 * projectId as data URI and extra "projectNo".
 */
public class QueryEventCodeActivity extends BaseAppCompatActivity {

    @Bind(R.id.event_code_view)
    public PullLoadMoreRecyclerView myRecyclerView;

    /**
     * Filled once in initView; location indexes into this list, which is also the list given to
     * the adapter.
     */
    private List<ProjectModel> dataSource = new ArrayList<>();
    private EventCodeListAdapter adapter;
    /**
     * The checked row; the adapter shows row 0 checked at first.
     */
    private int location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_event_code_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.event_name);
        // A failed query is only printed: the list stays empty and the screen still opens.
        try {
            Dao<ProjectModel, ?> projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
            dataSource.addAll(projectModelDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        adapter = new EventCodeListAdapter(this, dataSource);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                location = position;
                // Redraws every row, so the previous check mark is cleared when the new one is
                // set.
                adapter.notifyDataSetChanged();
            }
        });
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setLinearLayout();
        // Both refresh gestures are off because the list is loaded only once.
        myRecyclerView.setPullRefreshEnable(false);
        myRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // With an empty table, location 0 fails this check, no result is set, and the caller gets
        // the default canceled result.
        if (location < dataSource.size()) {
            ProjectModel projectModel = dataSource.get(location);
            // The data URI is the project id itself; the project number travels as the "projectNo"
            // extra.
            Intent intent = new Intent(null, Uri.parse(projectModel.getProjectId()));
            intent.putExtra("projectNo", projectModel.getProjectNo());
            setResult(1, intent);
        }
        // Runs whether or not a result was set.
        finish();
    }

    /**
     * 列表点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Implemented in initView; position is the tapped row's index in dataSource.
         */
        void onItemClick(View view, int position);
    }
}
