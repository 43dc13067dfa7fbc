/*
 * Shows one income transfer record that the caller passes in as an intent extra, and lets the user
 * edit it on the server or delete it there. On creation it fills the labels from that record and
 * starts a background request that loads the account and project lists the account pickers hand
 * on. The single menu item toggles between view and edit mode, and the title string records which
 * mode is current. Edit mode unlocks the fields and wires the account pickers, whose results come
 * back through onActivityResult. Leaving edit mode copies the visible values into fields and posts
 * an update, and the delete button posts a delete; each request closes the screen when it
 * succeeds.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.BusinessDataIncomeListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
import com.eltatro.lczydl.fads_app.model.ProjectVoModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入转账详情activity
 */
public class IncomeTransferDetailsActivity extends BaseAppCompatActivity {
    //流水号
    @Bind(R.id.water_record_number_tv)
    public TextView waterTv;
    //项目名称
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;
    //更新时间
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    //日期
    @Bind(R.id.call_data_tv)
    public TextView dataTv;
    //调出账户
    @Bind(R.id.call_out_tv)
    public TextView callOutTv;
    //调入账户
    @Bind(R.id.call_in_tv)
    public TextView callInTv;
    //收入金额
    @Bind(R.id.money_tv)
    public EditText moneyEt;
    //备注
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;
    //编辑日期取值按钮
    @Bind(R.id.call_data_iv)
    public ImageView dateIv;
    //编辑日期布局
    @Bind(R.id.call_data_ll)
    public LinearLayout dataLl;
    //编辑调出按钮
    @Bind(R.id.call_out_iv)
    public ImageView callOutIv;
    //编辑调出布局
    @Bind(R.id.call_out_ll)
    public LinearLayout callOutLl;
    //编辑调入按钮
    @Bind(R.id.call_in_iv)
    public ImageView callInIv;
    //编辑调入布局
    @Bind(R.id.call_in_ll)
    public LinearLayout callInLl;
    //项目类型编号 转账：30
    private String projectTypeNo = "30";
    //传递值 项目编号
    private String projectNo;
    //传递值 收入交易日期
    private String date;
    //传递值 凭证
    private String voucher = "";
    //传递值 账户编号
    private String accountNo;
    //传递值 账户类型
    private String accountType;
    //传递值 业务数据编号 收入
    private String businessDataNo;
    //传递值 客户编号 收入
    private String customerNo;
    //传递值 产品编号 收入
    private String productsNo;
    //传递值 调出账户 收入
    private String diaoChuAccountNo;
    //传递值 调入账户 收入
    private String diaoRuAccountNo;
    //传递值 收支金额
    private String money;
    //传递值 备注
    private String remarks;
    //调出列表的数据
    List<AccountModel> accountList;
    /**
     * Filled from the projectVoList node of the initial page response in LocaleTaskListener.
     */
    List<ProjectVoModel> projectVoList;


    private BusinessDataIncomeListAdapter adapter;
    private String accountName;
    public String incomeStartTime;
    public String incomeEndTime;
    public String starttime;
    public String endtime;
    //页码
    private int pageNumber = 1;
    //分页总数
    private int count;
    //所有集合的集合
    private List<BusinessDataModel> businessDataList;
    //会话ID
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    //传入的显示数据
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    private String flag;
    /**
     * Mode flag holding either the edit or the save string. It stays null until initMenu runs, and
     * doOperation, date() and the picker listeners all call equals on it.
     */
    private String title;


    /**
     * initView writes to the bound view fields, so the layout has to be set before it is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_transfer_details_activity);
        initView();
        initData();

    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.transfer_of_funds_details);
        // Starts loading accountList in the background. Until that task finishes, the picker
        // listeners pass a null accountList to the picker screens.
        LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(localeTaskListener, this);
        baseTask.execute();
        // The amount and remark start read-only; only doOperation's edit branch enables them.
        moneyEt.setEnabled(false);
        remarkEt.setEnabled(false);
        Intent intent = getIntent();
        // The caller must supply this extra. A missing extra gives a null dataModel, and the
        // getter calls below then fail.
        BusinessDataModel dataModel = (BusinessDataModel) intent.getSerializableExtra("businessDataList");
        businessDataNo = dataModel.getBusinessDataNo();
        customerNo = dataModel.getCustomerNo();
        productsNo = dataModel.getProductsNo();
        diaoChuAccountNo = dataModel.getDiaoChuAccountNo();
        diaoRuAccountNo = dataModel.getDiaoRuAccountNo();
        projectNo = dataModel.getProjectNo();
        // These six values go straight into the request maps of the update and delete tasks, so
        // null is replaced by an empty string here.
        if(businessDataNo == null){
            businessDataNo = "";
        }
        if(customerNo == null){
            customerNo = "";
        }
        if(productsNo == null){
            productsNo = "";
        }
        if(diaoChuAccountNo == null){
            diaoChuAccountNo = "";
        }
        if(diaoRuAccountNo == null){
            diaoRuAccountNo = "";
        }
        if(projectNo == null){
            projectNo = "";
        }
        waterTv.setText(dataModel.getBusinessDataNo());//流水号
        eventNameTv.setText(dataModel.getProjectName());//项目名称
        startTv.setText(dataModel.getUpdateTime());//更新时间
        dataTv.setText(dataModel.getDate());//收入日期
        callOutTv.setText(dataModel.getDiaoChuAccountName());// 调出账户
        callInTv.setText(dataModel.getDiaoRuAccountName());//调入账户
        moneyEt.setText(dataModel.getAmount());//收入金额
        remarkEt.setText(dataModel.getRemark());//备注

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMenu() {
        super.initMenu();
        // This puts the item in its first state, edit, and title mirrors that label so doOperation
        // can tell the two states apart.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
        title = getResources().getString(R.string.edit );
    }

    /**
     * Each menu tap flips the mode. On the first tap title equals the edit string, so the item
     * becomes save and the inputs unlock. On the next tap the else branch relocks them and uploads
     * the values.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (title.equals(getResources().getString(R.string.edit))) {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.preservations);
            title = getResources().getString(R.string.preservations);
            dateIv.setVisibility(View.VISIBLE);
            callOutIv.setVisibility(View.VISIBLE);
            callInIv.setVisibility(View.VISIBLE);
            moneyEt.setEnabled(true);
            remarkEt.setEnabled(true);
            // The listeners are attached again on every switch into edit mode. Each one re-checks
            // title, so after the screen returns to view mode a tap on a row does nothing.
            callOutLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals(getResources().getString(R.string.preservations))) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeTransferDetailsActivity.this, IncomeNameActivity.class);
                        intent.putExtra("accountList", (Serializable) accountList);
                        // Request code 2 pairs with the result code 2 handled in onActivityResult
                        // for the outgoing account.
                        startActivityForResult(intent, 2);
                    }
                }
            });
            callInLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals(getResources().getString(R.string.preservations))) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeTransferDetailsActivity.this, IncomeInNameActivity.class);
                        intent.putExtra("accountList", (Serializable) accountList);
                        // Request code 7 pairs with the result code 7 handled in onActivityResult
                        // for the incoming account.
                        startActivityForResult(intent, 7);
                    }
                }
            });
        } else {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
            title = getResources().getString(R.string.edit);
            dateIv.setVisibility(View.GONE);
            callOutIv.setVisibility(View.GONE);
            callInIv.setVisibility(View.GONE);
            moneyEt.setEnabled(false);
            remarkEt.setEnabled(false);
            // These fields must be set before the task starts, because LocaleUpListener reads them
            // on its background thread rather than reading the views.
            date = dataTv.getText().toString();
            money = moneyEt.getText().toString();
            remarks = remarkEt.getText().toString();
            LocaleUpListener upListener = new LocaleUpListener(true);
            BaseTask baseTask = new BaseTask(upListener, this);
            baseTask.execute();
        }

    }

    //选择账户回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Code 2 updates the outgoing account, code 7 the
        // incoming one, and any other code leaves all state unchanged. Both branches overwrite the
        // shared accountNo and accountType, so the later pick wins.
        switch (resultCode) {
            case 2:
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountType = data.getStringExtra("accountType");
                    diaoChuAccountNo = data.getStringExtra("diaoChuAccountNo");
                    callOutTv.setText(accountName);
                }
                break;
            case 7:
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountType = data.getStringExtra("accountType");
                    diaoRuAccountNo = data.getStringExtra("diaoRuAccountNo");
                    callInTv.setText(accountName);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }




    //编辑日期的取值按钮
    @OnClick(R.id.call_data_ll)
    public void date() {
        // Works only in edit mode. In view mode the click on the date row is ignored.
        if (title.equals(getResources().getString(R.string.preservations))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_data_time, null);
            final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
            builder.setView(view);
            // The picker always opens on today's date, not on the date currently shown in dataTv.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            int curDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.init(curYear, curMonth, curDayOfMonth, null);
            //setInputType(0) 隐藏软键盘
            int inType = dataTv.getInputType();
            dataTv.setInputType(InputType.TYPE_NULL);
            dataTv.setInputType(inType);
            //所有的属性都赋值好后，开始创建Dialog
            builder.setTitle("选取收入日期");
            builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StringBuffer sb = new StringBuffer();
                    // DatePicker months run from 0, so +1 is needed. For example, month index 2
                    // and day 7 are written as -03-07 after the year, zero-padded to two digits
                    // each.
                    sb.append(String.format("%d-%02d-%02d",
                            datePicker.getYear(),
                            datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth()
                    ));
                    dataTv.setText(sb);
                    // The dialog has only a positive button. Closing it any other way leaves
                    // dataTv unchanged.
                    dialog.cancel();

                }
            });
            Dialog dialog = builder.create();
            dialog.show();
        }
    }
    //删除按钮
    @OnClick(R.id.delete_btn)
    public void deleteBtn() {
        // The delete is sent at once with no confirmation step, and its result is handled in
        // LocaleDeleteListener.
        LocaleDeleteListener deleteListener = new LocaleDeleteListener(true);
        BaseTask baseTask = new BaseTask(deleteListener, this);
        baseTask.execute();
    }

    /**
     * 异步请求接口 返回：调出账户
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Stored from the constructor and passed to the base doOnPreExecute in place of the
         * argument it receives, as is the activity instead of the passed context.
         */
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(IncomeTransferDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);
                String url = "biz/business/initPage.do";
                array = HttpNet.doPost(IncomeTransferDetailsActivity.this, url, argsMap);
                // checkhead inspects the response header. On ERROR no body parsing happens.
                // Otherwise array[1] holds the JSON body read below.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    //集合的集合
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String list = ju.readTree(array[1], "projectVoList");
                    String accountlist = ju.readTree(array[1], "accountList");
                    // accountList is assigned on the background thread and is later read by the
                    // picker listeners on the UI thread.
                    accountList = ju.readValue(accountlist, List.class, AccountModel.class);
                    projectVoList = ju.readValue(list, List.class, ProjectVoModel.class);
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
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
     * 异步请求接口 返回：保存回调
     */
    private class LocaleUpListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleUpListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(IncomeTransferDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // Sends every field of the record. billTypeNo always carries voucher, which
                // nothing in this class changes from an empty string.
                argsMap.put("businessDataNo", businessDataNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("date", date);
                argsMap.put("billTypeNo", voucher);
                // accountNo and accountType are set only by onActivityResult, so if no account was
                // picked they go out as null.
                argsMap.put("accountNo", accountNo);
                argsMap.put("accountType", accountType);
                argsMap.put("customerNo", customerNo);
                argsMap.put("productsNo", productsNo);
                argsMap.put("diaoChuAccountNo", diaoChuAccountNo);
                argsMap.put("diaoRuAccountNo", diaoRuAccountNo);
                argsMap.put("remark", remarks);
                argsMap.put("amount", money);
                String url = "biz/queryBData/upBusiness.do";
                array = HttpNet.doPost(IncomeTransferDetailsActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // On success a toast is shown and the screen closes, so the edited record is not shown
            // again here.
            super.doOnPostExecuteOK();
            ActivityHelper.addToast(R.string.save_success);
            finish();

        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            // On failure the screen stays in view mode showing the edited values, and the user
            // must tap edit and then save again to retry.
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }
    }

    /**
     * 异步请求接口 返回：删除回调
     */
    private class LocaleDeleteListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleDeleteListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(IncomeTransferDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // The delete needs only the session and the record number, which initView set to
                // an empty string if the record had none.
                argsMap.put("businessDataNo", businessDataNo);
                String url = "biz/queryBData/delBusiness.do";
                array = HttpNet.doPost(IncomeTransferDetailsActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The reply is read as List.onePage for the records and List.page.count for
                    // the total. If count is missing or not numeric, parseInt throws and the catch
                    // reports ERROR even though the server answered.
                    String list = ju.readTree(array[1], "List");
                    String onePage = ju.readTree(list, "onePage");
                    String page = ju.readTree(list, "page");
                    count = Integer.parseInt(ju.readTree(page,"count"));
                    businessDataList = ju.readValue(onePage, List.class, BusinessDataModel.class);
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // A successful delete closes the screen with no toast, unlike a successful save.
            finish();

        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            // Only the delete task adds its own failure toast on top of the base error handling.
            ActivityHelper.addToast("失败了，请稍后再试吧！");
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }
    }
}
