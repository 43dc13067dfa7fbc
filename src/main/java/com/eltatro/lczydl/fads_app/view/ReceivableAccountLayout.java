/*
 * Shows a list of account balances with their summed total, plus three receivable amount totals,
 * all fetched from the server. initLayout binds the views. initView then sets the adapter over
 * dataSource with a vertical FullyLinearLayoutManager and starts the account-chart request through
 * MainHomeTaskListener, and initData starts the receivable request through LocaleTaskListener. The
 * account task fills dataSource and totalTv, while the receivable task fills the three amount
 * TextViews. The two tasks share only parentActivity, sessionId and the filter fields, so neither
 * result depends on the other.
 */
package com.eltatro.lczydl.fads_app.view;

import android.app.Activity;
import android.content.Context;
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

public class ReceivableAccountLayout extends LinearLayout {

    private List<ArapModel> arapList;
    private AccountAdapter adapter;
    /**
     * Accounts from the latest successful account-chart reply, copied into dataSource by
     * updateView.
     */
    private List<AccountModel> accoutDataList;
    @Bind(R.id.receivableaccount_view)
    public RecyclerView myRecyclerView;
    public View rootView;
    /**
     * Read once at construction and sent with both requests.
     */
    public String sessionId= SharePreferencesDao.getInstance().getSessionId();
    /**
     * Sent with the receivable request and checked by updateView. Nothing here changes it, so
     * updateView always replaces dataSource instead of appending.
     */
    private int pageNumber=1;
    /**
     * Amount strings from the receivable reply, set in doInBackground and shown in
     * doOnPostExecuteOK.
     */
    private String countTotalAmount;
    private String countPaidAmount;
    private String countArrearageAllAmount;
    private int count;
    /**
     * List the adapter shows. The same object stays with the adapter, so it is cleared and filled
     * in place.
     */
    private List<AccountModel> dataSource =new ArrayList<>();
    @Bind(R.id.countTotalAmount_tv)
    public TextView countTotalAmountTv;
    @Bind(R.id.countPaidAmount_tv)
    public TextView countPaidAmountTv;
    @Bind(R.id.countArrearageAllAmount_tv)
    public TextView countArrearageAllAmountTv;
    private Activity parentActivity = null;
    /**
     * Declared here, but initView() sets up a FullyLinearLayoutManager instead.
     */
    private FullyGridLayoutManager manager;

    /**
     * Filters sent with the receivable request. They are private and only set here, so each
     * request uses these defaults.
     */
    private String arapNo="";//管理编号
    private String arapFlag="0";//应收管理应付管理标识
    private String searchCustomerName="";//客户名称
    private String searchProductsName="";//产品名称
    private String searchAAmount="";//金额
    private String searchRemark="";//备注
    private String searchUpdTimeStart="";//应收管理更新日期开始和结束时间
    private String searchUpdTimeEnd="";
    private String searchStartDate="";//应收管理交货日期开始和结束时间
    private String searchEndDate="";
    private String searchStatus="";//销账状态
    @Bind(R.id.total_tv)
    public TextView totalTv;
    public ReceivableAccountLayout(Context context) {
        super(context);
    }

    public ReceivableAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceivableAccountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the activity reference that initLayout stored.
     */
    public void releaseLayout(){
        parentActivity=null;
    }
    /**
     * initView() starts the account-list task and initData() the totals task; their replies may
     * come back in either order.
     */
    public void initLayout(Activity activity) {
        parentActivity = activity;
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    /**
     * Starts the request for the receivable page and its three totals.
     */
    public void initData(){
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }

    /**
     * The adapter must get dataSource before any reply arrives, because updateView fills that same
     * list and notifies this adapter.
     */
    public void initView(){
        adapter = new AccountAdapter(parentActivity, dataSource);
        myRecyclerView.setAdapter(adapter);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(parentActivity);
        layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        myRecyclerView.setLayoutManager(layoutManager);
        MainHomeTaskListener listener = new MainHomeTaskListener(true);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }


    /**
     * Fetches the receivable page with its three totals. The isLoading given to the constructor
     * replaces the flag passed to doOnPreExecute.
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
                argsMap.put("sessionId",sessionId);
                argsMap.put("pageNumber", ""+pageNumber);
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag",arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName",searchProductsName);
                argsMap.put("searchStatus",searchStatus);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart",searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate",searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);
                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }else {
                    JacksonUtil ju=JacksonUtil.getInstance();
                    // The reply body holds listAAVo, with onePage rows and page.count, next to
                    // three top-level total amounts. Any missing key or unparsable count throws,
                    // and the catch turns it into ERROR.
                    String list=ju.readTree(array[1], "listAAVo");
                    countTotalAmount=ju.readTree(array[1], "countTotalAmount");
                    // Strips double quotes that the read value may carry, e.g. "1000" with quotes
                    // becomes 1000.
                    countTotalAmount=countTotalAmount.replace("\"","");
                    countPaidAmount=ju.readTree(array[1], "countPaidAmount");
                    countPaidAmount=countPaidAmount.replace("\"","");
                    countArrearageAllAmount=ju.readTree(array[1], "countArrearageAllAmount");
                    countArrearageAllAmount=countArrearageAllAmount.replace("\"","");
                    String lists=ju.readTree(list, "onePage");
                    String page=ju.readTree(list, "page");
                    count=Integer.parseInt(ju.readTree(page, "count"));
                    arapList =ju.readValue(lists, List.class, ArapModel.class);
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
            // Only the three total strings are shown. The TextViews get them on success, and an
            // error or cancel leaves their earlier text.
            countTotalAmountTv.setText(countTotalAmount);
            countPaidAmountTv.setText(countPaidAmount);
            countArrearageAllAmountTv.setText(countArrearageAllAmount);
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }

    }
    /**
     * Fetches the account chart list; unlike LocaleTaskListener, it sends only sessionId.
     */
    public class MainHomeTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;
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
                    return FADSConstant.TaskResult.ERROR;
                }else {
                    JacksonUtil ju= JacksonUtil.getInstance();
                    // listAccoutChart in the reply body is mapped to AccountModel rows, and a
                    // failure here throws and becomes ERROR.
                    String listAccoutChart=ju.readTree(array[1], "listAccoutChart");
                    accoutDataList =ju.readValue(listAccoutChart, List.class, AccountModel.class);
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
            // dataSource is refilled before summing, so the total covers exactly the rows shown.
            updateView();
            // Sums accountMoney after removing commas: "1,234.50" and "200" give 1434.50. With no
            // rows the text is 0.0. A value that is still not a number once the commas are gone
            // throws NumberFormatException here.
            BigDecimal total = new BigDecimal("0.0");
            for (int i=0; i<dataSource.size();i++){
                String money=dataSource.get(i).getAccountMoney();
                money=money.replace(",","");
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

        /**
         * 显示数据
         */
        public void updateView(){
            if (pageNumber==1) {
                if (dataSource != null) {
                    if (dataSource.size() > 0) {
                        dataSource.clear();
                    }
                }
            }
            if (accoutDataList != null) {
                if (accoutDataList.size() > 0) {
                    dataSource.addAll(accoutDataList);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
