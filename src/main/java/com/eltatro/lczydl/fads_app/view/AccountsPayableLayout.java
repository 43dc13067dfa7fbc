/*
 * Shows a list of account entries with their summed total, plus three payable totals, and fills
 * itself from two server calls. initLayout must be called with the host activity after inflation.
 * It binds the views, then initView sets up the list and starts the account-chart request, and
 * initData starts the payable-summary request. Each request runs through BaseTask with a listener
 * subclass: its doInBackground posts via HttpNet and parses the reply into fields of this layout,
 * and its post-execute callbacks copy those fields into the views.
 */
package com.eltatro.lczydl.fads_app.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.AccountAdapter;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.view.layoutManager.FullyGridLayoutManager;
import com.eltatro.lczydl.fads_app.view.layoutManager.FullyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountsPayableLayout extends LinearLayout {


    @Bind(R.id.accountspayable_view)
    public RecyclerView myRecyclerView;

    @Bind(R.id.total_tv)
    public TextView totalTv;

    private AccountAdapter adapter;

    public View rootView;

    @Bind(R.id.countTotalAmount_tv)
    public TextView countTotalAmountTv;

    @Bind(R.id.countPaidAmount_tv)
    public TextView countPaidAmountTv;

    @Bind(R.id.countArrearageAllAmount_tv)
    public TextView countArrearageAllAmountTv;
    /**
     * Read once when the layout is constructed, so a session id stored later is not picked up by
     * this instance.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Nothing in this class changes this value, so it stays 1 and every chart load replaces
     * dataSource instead of appending to it.
     */
    private int pageNumber = 1;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<AccountModel> dataSource = new ArrayList<>();
    private List<AccountModel> accoutDataList;
    private Activity parentActivity = null;
    private String countTotalAmount;
    private String countPaidAmount;
    private String countArrearageAllAmount;
    private List<ArapModel> arapList;
    private String list;
    private int count;
    /**
     * Filters sent with each payable-summary request. They keep these defaults here, so the query
     * uses arapFlag "1" with empty filters.
     */
    private String arapNo = "";
    private String arapFlag = "1";
    private String searchCustomerName = "";
    private String searchProductsName = "";
    private String searchAAmount = "";
    private String searchRemark = "";
    private String searchUpdTimeStart = "";
    private String searchUpdTimeEnd = "";
    private String searchStartDate = "";
    private String searchEndDate = "";
    private FullyGridLayoutManager manager;

    public AccountsPayableLayout(Context context) {
        super(context);
    }

    public AccountsPayableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountsPayableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the activity reference. Listeners use parentActivity for their dialog and HttpNet
     * calls, so call initLayout before starting new requests.
     */
    public void releaseLayout() {
        parentActivity = null;
    }

    public void initLayout(Activity activity) {
        parentActivity = activity;
        // Binding must come before initView, which uses myRecyclerView.
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    public void initData() {
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }

    public void initView() {
        // The adapter is given dataSource itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new AccountAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(parentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        myRecyclerView.setLayoutManager(layoutManager);
        MainHomeTaskListener listener = new MainHomeTaskListener(true);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }

    /**
     * Loads the payable summary, which is three totals and one page of entries for the current
     * filters.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // The context and flag passed in are ignored. The dialog uses parentActivity and the
            // flag given to the constructor.
            super.doOnPreExecute(parentActivity, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);
                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // array[1] is parsed as the JSON reply. Its listAAVo node holds the onePage
                    // and page parts that are read below.
                    list = ju.readTree(array[1], "listAAVo");

                    countTotalAmount = ju.readTree(array[1], "countTotalAmount");
                    // Quotes are stripped so that a string value read back with its quotes, such
                    // as "1,200.00", shows as 1,200.00.
                    countTotalAmount = countTotalAmount.replace("\"", "");

                    countPaidAmount = ju.readTree(array[1], "countPaidAmount");
                    countPaidAmount = countPaidAmount.replace("\"", "");

                    countArrearageAllAmount = ju.readTree(array[1], "countArrearageAllAmount");
                    countArrearageAllAmount = countArrearageAllAmount.replace("\"", "");

                    String lists = ju.readTree(list, "onePage");
                    String page = ju.readTree(list, "page");
                    // page.count must be an integer. A missing or non-numeric value throws, and
                    // the catch below reports ERROR.
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    // The page entries are parsed into ArapModel items and stored with count. The
                    // callbacks here display only the three totals.
                    arapList = ju.readValue(lists, List.class, ArapModel.class);
                    result = FADSConstant.TaskResult.OK;
                }

            } catch (Exception e) {
                // Any exception from the request or the parsing is logged and reported as ERROR
                // instead of being thrown.
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }


        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // Called without obj, so the base class only dismisses the dialog.
            super.doOnPostExecuteOK();
            countTotalAmountTv.setText(countTotalAmount);
            countPaidAmountTv.setText(countPaidAmount);
            countArrearageAllAmountTv.setText(countArrearageAllAmount);
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            // On failure, the three totals show "0" instead of keeping their earlier values.
            countTotalAmountTv.setText("0");
            countPaidAmountTv.setText("0");
            countArrearageAllAmountTv.setText("0");
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }

    }


    /**
     * Loads the account chart list, refreshes the adapter, and shows the summed account money in
     * totalTv.
     */
    public class MainHomeTaskListener extends BaseTaskListener {

        String[] array;
        boolean isLoading;

        /**
         * The Boolean argument is unboxed, so passing null throws NullPointerException.
         */
        public MainHomeTaskListener(Boolean isLoading) {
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
                String url = "biz/index/accountChart.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String listAccoutChart = ju.readTree(array[1], "listAccoutChart");
                    // accoutDataList is replaced on each success, and updateView then copies it
                    // into dataSource.
                    accoutDataList = ju.readValue(listAccoutChart, List.class, AccountModel.class);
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
            // updateView must run first so that the sum below covers the newly loaded rows.
            updateView();
            BigDecimal total = new BigDecimal("0.0");
            for (int i = 0; i < dataSource.size(); i++) {
                // Commas are removed before parsing, so "1,000.00" and "250.5" add up from 0.0 to
                // 1250.50. A null or non-numeric amount throws here, outside doInBackground's
                // catch.
                String money = dataSource.get(i).getAccountMoney().replace(",", "");
                total = total.add(new BigDecimal(money));
                LogUtil.i(String.valueOf(total));
            }
            totalTv.setText(String.valueOf(total));
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {

            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }

        public void updateView() {
            // Old rows are cleared only for page 1. On other pages, new rows would be appended.
            if (pageNumber == 1) {
                if (dataSource != null && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }
            if (accoutDataList != null && accoutDataList.size() > 0) {
                dataSource.addAll(accoutDataList);
            }
            // This runs even when nothing was added, so a page-1 reply with an empty list leaves
            // the list empty.
            adapter.notifyDataSetChanged();
        }
    }


}
