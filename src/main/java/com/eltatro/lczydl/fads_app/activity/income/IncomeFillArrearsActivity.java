/*
 * Shows a paged list of receivable records fetched from the server, and opens IncomeInputActivity
 * for a tapped record. initView reads arapFlag and projectTypeNo from the launching intent, wires
 * the adapter and pull listener, and starts the first fetch. Each fetch runs a BaseTask driven by
 * a LocaleTaskListener: its doInBackground posts pageNumber and the search fields, then stores the
 * returned page in arapList and the total in count. On success, updateView merges arapList into
 * dataSource. pageNumber is shared state: refresh sets it to 1, load-more raises it, and a failed
 * or cancelled fetch lowers it.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.ReiListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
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

public class IncomeFillArrearsActivity extends BaseAppCompatActivity{

    @Bind(R.id.receivable_view)
    public PullLoadMoreRecyclerView myRecyclerView;//我的应收

    @Bind(R.id.search_tv)
    public TextView searchTv;

    private Typeface typeface = null;

    /**
     * Backing list handed to ReiListAdapter; rows change only after notifyDataSetChanged, and item
     * clicks index into this same list.
     */
    private List<ArapModel> dataSource = new ArrayList<>();

    /**
     * The last fetched page and the server's total record count; onLoadMore compares count with
     * dataSource's size to decide whether more pages exist.
     */
    private List<ArapModel> arapList;
    private int count;

    private ReiListAdapter adapter;

    /**
     * Read once when the activity object is built, so every request from this instance sends the
     * same session id.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * One-based; page 1 means updateView replaces the list instead of appending to it.
     */
    private int pageNumber = 1;
    /**
     * These filters are sent as request parameters with the empty values they start with.
     */
    private String arapNo = "";
    private String searchCustomerName = "";
    private String searchProductsName = "";
    private String searchAAmount = "";
    private String searchRemark = "";
    private String searchUpdTimeStart = "";
    private String searchUpdTimeEnd = "";
    private String searchStartDate = "";
    private String searchEndDate = "";
    private String searchStatus = "";

    private String arapFlag;
    private String projectTypeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_fill_arrears_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.fill_in_arrears);
        typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        searchTv.setTypeface(typeface);

        Intent lt = getIntent();
        // getStringExtra returns null for a missing extra, and that null is then put into the
        // request map as arapFlag.
        arapFlag = lt.getStringExtra("arapFlag");
        projectTypeNo = lt.getStringExtra("projectTypeNo");

        adapter = new ReiListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(IncomeFillArrearsActivity.this, IncomeInputActivity.class);
                // The position must be an index into dataSource, and the record is passed to the
                // next screen as a Serializable extra.
                intent.putExtra("arapList", (Serializable) dataSource.get(position));
                intent.putExtra("projectTypeNo",projectTypeNo);
                startActivity(intent);
            }
        });

        // The first fetch starts with pageNumber still at 1.
        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(taskListener, this);
        task.execute();
    }

    @Override
    public void initData() {

    }

    /**
     * The anonymous click listener in initView implements this nested interface.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Clearing before the fetch leaves the list empty while the request runs, and the
            // adapter is told so; updateView clears again for page 1.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Turns push loading back on, because load-more switches it off once every record has
            // been loaded.
            myRecyclerView.setPushRefreshEnable(true);

            LocaleTaskListener taskListener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(taskListener, IncomeFillArrearsActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Example: with count 45, once three loads have filled dataSource to 45 rows, a
            // further pull stops here and no request is sent. With count 0 and an empty list,
            // load-more stops at once.
            if (dataSource.size() == count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                // The page number is raised before the fetch and lowered again if the fetch
                // fails, so a later load asks for the same page.
                pageNumber++;

                LocaleTaskListener taskListener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(taskListener, IncomeFillArrearsActivity.this);
                task.execute();
            }
        }
    }

    private class LocaleTaskListener extends BaseTaskListener{
        String[] array;
        /**
         * Every instance created in this class passes true.
         */
        boolean isLoading;

        public LocaleTaskListener(boolean isloading){
            isLoading = isloading;
        }

        @Override
        public void doOnPreExecute(Context myContext, boolean isloading, Object... params) {
            // The activity and the stored flag are passed in place of the incoming arguments.
            super.doOnPreExecute(IncomeFillArrearsActivity.this, isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = null;
            try {
                Map<String, String> argsMap = new HashMap<>();

                argsMap.put("sessionId", sessionId);
                // pageNumber is read when the request is built, so it must already have been
                // raised or reset by the caller.
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchStatus", searchStatus);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);

                String url = "biz/business/findBuluArapLists.do";
                array = HttpNet.doPost(IncomeFillArrearsActivity.this, url, argsMap);

                // When checkhead reports ERROR, the body is not parsed, and count and arapList
                // keep their previous values.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    //解析json数据
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The records sit at listAAVo.onePage and the total at listAAVo.page.count.
                    String listAAVo = ju.readTree(array[1], "listAAVo");
                    String onePage =  ju.readTree(listAAVo, "onePage");
                    String page = ju.readTree(listAAVo, "page");

                    // A count that is not numeric makes parseInt throw, and the catch below turns
                    // that into ERROR.
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    // count and arapList are written here and read by updateView and onLoadMore
                    // afterwards.
                    arapList = ju.readValue(onePage, List.class, ArapModel.class);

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
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            updateView();
            // Ends the list's refresh or load-more indicator once the rows are in place.
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            // The indicator is ended on failure too; otherwise the list would stay in its loading
            // state.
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
            // Page 1 replaces the rows and later pages append. Example: a refresh that returns 20
            // records gives 20 rows, and a load of page 2 with 20 more gives 40.
            if (pageNumber == 1) {
                if (null != dataSource && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }
            // A null or empty page leaves the existing rows as they are, but the adapter is still
            // notified.
            if (null != arapList && arapList.size() > 0) {
                dataSource.addAll(arapList);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
