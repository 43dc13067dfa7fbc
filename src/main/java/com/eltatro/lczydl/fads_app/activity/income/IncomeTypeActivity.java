/*
 * Lets the user pick one income or expense project from a grouped list passed in by the caller and
 * returns it as the activity result. initView builds a flat row list from the project classes in
 * the launching Intent, with a title row before each class's projects, and gives it to the
 * adapter. Clicks on project rows record the choice and highlight it. The confirm menu item then
 * returns the choice, or shows a toast when none was made.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.IncomeTypeListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ProjectVoModel;
import com.eltatro.lczydl.fads_app.model.ProjectVoModel.ListProjectBean;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IncomeTypeActivity extends BaseAppCompatActivity {
    @Bind(R.id.income_type_view)//布局
    public PullLoadMoreRecyclerView myRecyclerView;

    /**
     * Callback the adapter calls with the clicked row's position in dataSource.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private IncomeTypeListAdapter adapter;
    private List<ListProjectBean> dataSource = new ArrayList<>();
    /**
     * Reset on pull-to-refresh but not otherwise read here.
     */
    private int currentPage = 1;
    private String name;
    private String projectId;
    private String projectNo;
    private String projectTypeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_type_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        projectTypeNo = getIntent().getStringExtra("projectTypeNo");
        // Type 20 shows the expense title and 10 the income title; any other value keeps the
        // default title.
        if (projectTypeNo.equals("20")) {
            setTitle(R.string.expenses_type);
        } else if (projectTypeNo.equals("10")) {
            setTitle(R.string.income_type);
        }
        adapter = new IncomeTypeListAdapter(this, dataSource);
        adapter.setIncomeTypeActivity(this);
        List<ProjectVoModel> list = (List<ProjectVoModel>) getIntent().getSerializableExtra("pro");
        // Flattens the groups: for example, two classes with 3 and 2 projects give 7 rows, with
        // titles at positions 0 and 4, so adapter positions index dataSource directly.
        for (int i = 0; i < list.size(); i++) {
            ListProjectBean modelTitle = new ListProjectBean();
            modelTitle.setProjectName(list.get(i).getProjectClassName());
            modelTitle.setIsTitle(true);
            dataSource.add(modelTitle);
            List<ListProjectBean> listName = list.get(i).getListProject();

            for (int j = 0; j < listName.size(); j++) {
                ListProjectBean model = listName.get(j);
                // The project beans from the Intent are reused and marked as non-title rows.
                model.setIsTitle(false);
                dataSource.add(model);
            }
        }
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();


        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Title rows cannot be selected; picking a project overwrites any earlier choice.
                if (dataSource.get(position).isTitle() == false) {
                    name = dataSource.get(position).getProjectName();
                    projectId = dataSource.get(position).getProjectId();
                    projectNo = dataSource.get(position).getProjectNo();
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }

            }
        });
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
        // A choice exists only once a project row has been clicked.
        if (name != null && name.length() > 0) {
            // The project id travels as the result Intent's data Uri, alongside the name and
            // projectNo extras, with result code 1.
            Uri typeUri = Uri.parse(projectId);
            Intent intent = new Intent(null, typeUri);
            intent.putExtra("name", name);
            intent.putExtra("projectNo", projectNo);
            setResult(1, intent);
            this.finish();
        } else {
            ActivityHelper.addToast(R.string.please_chang_list);
        }

    }

    class PullLoadMoreListener implements com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // The rows came with the launching Intent, so a pull keeps them as they are.
            currentPage = 1;
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // Ends the load indicator at once and turns push loading off, since all rows are
            // already present.
            myRecyclerView.setPullLoadMoreCompleted();
            myRecyclerView.setPushRefreshEnable(false);
        }

    }
}
