/*
 * Shows a paged, pull-to-refresh list of business income records fetched from the server, and
 * opens detail or search screens from it. initLayout must run first: it binds the views, loads the
 * icon font and calls initView, which wires the adapter and starts the first page request. Each
 * request is a BaseTask driven by LocaleTaskListener. Its doInBackground posts the search fields
 * and pageNumber and stores count and businessDataList, and its updateView merges them into
 * dataSource, the list the adapter shows. PullLoadMoreListener moves pageNumber: refresh resets it
 * to 1, and load-more raises it until dataSource reaches count.
 */
package com.eltatro.lczydl.fads_app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.income.IncomeDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.query.QueryIncomeActivity;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataIncomeListAdapter;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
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

public class IncomeLayout extends LinearLayout {

    @Bind(R.id.income_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    /**
     * Rows the adapter displays. The same list object is handed to the adapter, so it is only
     * cleared and appended to, never replaced.
     */
    private List<BusinessDataModel> dataSource =new ArrayList<>();
    private BusinessDataIncomeListAdapter adapter;
    /**
     * Rows of the most recent successful reply, written by doInBackground and copied into
     * dataSource by updateView.
     */
    private List<BusinessDataModel> businessDataList;
    /**
     * Read once when the layout is constructed; every request sends this value.
     */
    public String sessionId= SharePreferencesDao.getInstance().getSessionId();
    /**
     * Total number of rows the server reports for the current search. It is 0 until the first
     * reply, so a load-more before then counts as finished.
     */
    private int count;
    /**
     * Page to request next; starts at 1 and is moved by refresh, load-more and failed requests.
     */
    private int pageNumber=1;
    private String businessDataNo;

    /**
     * Search filters sent with every request. They are private and only set here, so each request
     * carries these default values.
     */
    private String searchProjectTypeNo = "10";
    private String searchProjectNo = "";//项目编号
    private String searchBillType = "-1";//账务类型
    private String searchCustomerName = "";//客户名称
    private String searchProductsName = "";//产品名称
    private String searchAmount = "";//金额
    private String searchAccountType = "-1";//账户类型
    private String searchRemark = "";//可输入备注
    private String searchUpdTimeStart = "";//建档开始和结束时间
    private String searchUpdTimeEnd = "";
    private String searchStartDate = "";//费用明细时间
    private String searchEndDate = "";
    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    @Bind(R.id.search_tv)
    public TextView searchTv;
    private Activity parentActivity = null;
    private Typeface typeface = null;
    public IncomeLayout(Context context) {
        super(context);
    }

    public IncomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the activity reference that initLayout stored.
     */
    public void releaseLayout(){
        parentActivity=null;
    }
    public void initLayout(final Activity activity) {
        parentActivity = activity;
        ButterKnife.bind(this, this);
        // searchTv is given this asset font, so its text draws with that font's glyphs.
        typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");
        searchTv.setTypeface(typeface);
        initView();
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), QueryIncomeActivity.class);
                parentActivity.startActivity(intent);
            }
        });
    }




    /**
     * Hands the shared dataSource to the adapter, sets a linear layout on the list and starts the
     * first request while pageNumber is still 1.
     */
    public void initView(){
        adapter = new BusinessDataIncomeListAdapter(parentActivity,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(parentActivity, IncomeDetailsActivity.class);
                // The tapped row goes to the details screen as a Serializable extra, so the cast
                // throws ClassCastException if BusinessDataModel is not Serializable.
                intent.putExtra("businessDataList", (Serializable) dataSource.get(position));
                // The whole list is sent in its string form, not as objects.
                intent.putExtra("dataSource",String.valueOf(dataSource));
                parentActivity.startActivity(intent);
            }
        });

        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }
    /**
     * Callback type passed to the adapter for row taps; position indexes dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Clearing here and resetting to page 1 means updateView clears again, which does no
            // harm on an empty list. The adapter is told at once, so it shows no stale rows.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber=1;
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener, parentActivity);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Loading is finished when the loaded rows equal the server count. With count 25, at
            // 25 rows it stops and disables pushing; at 20 rows it raises pageNumber, e.g. from 2
            // to 3, and requests that page.
            if (dataSource.size() == count) {
                myRecyclerView.setPullLoadMoreCompleted();
                myRecyclerView.setPushRefreshEnable(false);
                ActivityHelper.addToast("加载完成");
            } else {
                //没显示完 页数累加 显示新页面内容
                pageNumber++;
                LocaleTaskListener listener = new LocaleTaskListener(true);
                BaseTask task = new BaseTask(listener, parentActivity);
                task.execute();
            }
        }
    }

    /**
     * Runs one page request. The isLoading given to the constructor replaces the flag passed to
     * doOnPreExecute, and the context is always parentActivity.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(parentActivity, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("searchProjectTypeNo", searchProjectTypeNo);
                argsMap.put("searchProjectNo", searchProjectNo);
                argsMap.put("searchBillType", searchBillType);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchAmount", searchAmount);
                argsMap.put("searchAccountType", searchAccountType);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);
                String url = "biz/queryBData/queryBusinessList.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);
                // checkhead judges the raw reply, and array[1] is only read once that check
                // passes.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }else {
                    JacksonUtil ju= JacksonUtil.getInstance();
                    // The reply body holds List, which contains onePage (the rows) and page (with
                    // count). A missing key, a non-numeric count or a mapping failure throws, and
                    // the catch turns it into ERROR.
                    String list=ju.readTree(array[1], "List");
                    String lists=ju.readTree(list, "onePage");
                    String page=ju.readTree(list, "page");
                    // count is written before businessDataList, so if the rows then fail to parse,
                    // count has still changed.
                    count=Integer.parseInt(ju.readTree(page, "count"));
                    businessDataList =ju.readValue(lists, List.class, BusinessDataModel.class);
                }
                result = FADSConstant.TaskResult.OK;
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
            // Rows are merged first, then the refresh or load-more spinner is stopped.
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
         * On page 1 the list is replaced by the reply's rows; on later pages the rows are
         * appended. A null or empty reply adds nothing, but the adapter is still notified, so page
         * 1 with no rows leaves an empty list.
         */
        public void updateView(){
            if (pageNumber==1) {
                if (dataSource != null) {
                    if (dataSource.size() > 0) {
                        dataSource.clear();
                    }
                }
            }
            if (businessDataList != null) {
                if (businessDataList.size() > 0) {
                    dataSource.addAll(businessDataList);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
