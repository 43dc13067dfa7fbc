/*
 * Shows one business record passed in through the intent, lets the user edit some of its fields,
 * and saves or deletes it on the server. initView fills the views from the BusinessDataModel and
 * starts a background fetch of the project and account lists. The menu item toggles between a
 * read-only mode and an edit mode, and the title string is the mode flag that the pickers and date
 * dialog check. Picker activities return voucher and account choices through onActivityResult, and
 * the date dialog writes into startTv. Saving copies the form into fields that LocaleUpListener
 * posts; delete posts the record number, and both close the screen on success.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.eltatro.lczydl.fads_app.FADSConstant.TaskResult;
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

public class IncomeExpensesDetailsActivity extends BaseAppCompatActivity {


    /**
     * Read once when the activity object is constructed and sent as sessionId by all three
     * requests.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.water_record_number_tv)
    public TextView waterTv;
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    public String starttime;
    @Bind(R.id.end_date_tv)
    public TextView endTv;
    public String endtime;
    @Bind(R.id.voucher_tv)
    public TextView voucherTv;
    @Bind(R.id.account_tv)
    public TextView accountTv;
    @Bind(R.id.money_tv)
    public EditText moneyEt;
    @Bind(R.id.supplier_name_enter_edt)
    public EditText supplierEt;
    @Bind(R.id.things_name_edt)
    public EditText thingsEt;
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;
    public String incomeStartTime;
    public String incomeEndTime;
    private BusinessDataIncomeListAdapter adapter;
    // 业务数据BO集合
    private List<BusinessDataModel> businessDataList;
    List<ProjectVoModel> projectVoList;
    List<AccountModel> accountList;

    private int pageNumber = 1;
    private int count;
    private List<BusinessDataModel> dataSource = new ArrayList<BusinessDataModel>();
    // 业务流水编号
    private String businessDataNo;
    private String customerNo;
    private String productsNo;
    private String diaoChuAccountNo;
    private String diaoRuAccountNo;
    private String projectNo;
    private String date;
    private String money;
    private String remarks;
    /**
     * These stay null until the account or voucher picker returns, so a save made without picking
     * sends null for accountNo, accountType and billTypeNo. accountName is only shown, never sent.
     */
    private String accountNo;
    private String accountName;
    private String voucher;
    private String accountType;
    private String projectId;
    /**
     * Sent as projectTypeNo to initPage; nothing in this class changes it.
     */
    private String projectTypeNo = "20";
    /**
     * Holds the current menu label and doubles as the mode flag: the edit string means view mode,
     * and the save string means edit mode. initMenu must set it before doOperation or date() run,
     * since both call equals on it.
     */
    private String title;
    @Bind(R.id.date_of_entry_ll)
    public LinearLayout entryLl;
    @Bind(R.id.start_date_iv)
    public ImageView startIv;
    @Bind(R.id.account_iv)
    public ImageView accountIv;
    @Bind(R.id.account_type_ll)
    public LinearLayout accountLl;
    @Bind(R.id.voucher_iv)
    public ImageView voucherIv;
    @Bind(R.id.voucher_ll)
    public LinearLayout voucherLl;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads and writes the views of this layout, so the layout must be set first.
        setContentView(R.layout.layout_income_expenses_details_activity);
        this.initView();
        this.initData();
    }

    @Override
    public void initView() {
        this.isRootView = false;
        this.setTitle(R.string.expenses_details);
        // The list fetch runs asynchronously, so accountList stays null until its doInBackground
        // has parsed the reply.
        LocaleTaskListener taskListener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(taskListener, this);
        task.execute();
        // The form opens read-only; entering edit mode later enables only money and remarks.
        moneyEt.setEnabled(false);
        supplierEt.setEnabled(false);
        thingsEt.setEnabled(false);
        remarkEt.setEnabled(false);
        Intent in = getIntent();
        // The caller must put a BusinessDataModel under this key. If it is missing, the getter
        // calls below throw a NullPointerException from onCreate.
        BusinessDataModel businessDataModel = (BusinessDataModel) in.getSerializableExtra("businessDataList");

        businessDataNo = businessDataModel.getBusinessDataNo();
        customerNo = businessDataModel.getCustomerNo();
        productsNo = businessDataModel.getProductsNo();
        diaoChuAccountNo = businessDataModel.getDiaoChuAccountNo();
        diaoRuAccountNo = businessDataModel.getDiaoRuAccountNo();
        projectNo = businessDataModel.getProjectNo();
        // Empty strings keep these keys present with a non-null value in the save request.
        if (businessDataNo == null) {
            businessDataNo = "";
        }
        if (customerNo == null) {
            customerNo = "";
        }
        if (productsNo == null) {
            productsNo = "";
        }
        if (diaoChuAccountNo == null) {
            diaoChuAccountNo = "";
        }
        if (diaoRuAccountNo == null) {
            diaoRuAccountNo = "";
        }
        if (projectNo == null) {
            projectNo = "";
        }
        waterTv.setText(businessDataModel.getBusinessDataNo());
        eventNameTv.setText(businessDataModel.getProjectName());
        // startTv shows the record's date, and on save its text becomes the "date" field, so an
        // unedited date is saved as it was.
        startTv.setText(businessDataModel.getDate());
        // The end-date view shows the record's update time and is never edited here.
        endTv.setText(businessDataModel.getUpdateTime());
        voucherTv.setText(businessDataModel.getBillTypeName());
        // Shows the transfer-out account name. The account picker replaces only this text and
        // accountNo/accountType, so diaoChuAccountNo is still sent with its original value.
        accountTv.setText(businessDataModel.getDiaoChuAccountName());
        moneyEt.setText(businessDataModel.getAmount());
        supplierEt.setText(businessDataModel.getCustomerName());
        thingsEt.setText(businessDataModel.getProductsName());
        remarkEt.setText(businessDataModel.getRemark());

    }


    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // The menu starts in view mode, labelled with the edit string.
        this.setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
        //获取stirng类型
        title = getResources().getString(R.string.edit);

    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Both branches compare against the localized strings, so title must hold exactly one of
        // those two resource values.
        if (title.equals(getResources().getString(R.string.edit))) {
            this.setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.preservations);
            title = getResources().getString(R.string.preservations);
            // Only money and remarks become editable; supplier and things stay disabled. Date,
            // voucher and account change only through the dialog and pickers.
            startIv.setVisibility(View.VISIBLE);
            voucherIv.setVisibility(View.VISIBLE);
            accountIv.setVisibility(View.VISIBLE);
            moneyEt.setEnabled(true);
            remarkEt.setEnabled(true);

            // These listeners are set each time edit mode starts, and each one re-checks title, so
            // a click made in view mode does nothing.
            voucherLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals(getResources().getString(R.string.preservations))) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeExpensesDetailsActivity.this, IncomeVoucherActivity.class);
                        intent.putExtra("voucher", "voucher");
                        // Request codes 5 and 2 are never read back, because onActivityResult
                        // switches on resultCode. Each picker must therefore finish with the
                        // matching result code.
                        startActivityForResult(intent, 5);
                    }
                }
            });
            accountLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals(getResources().getString(R.string.preservations))) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeExpensesDetailsActivity.this, IncomeNameActivity.class);
                        // accountList comes from the initPage fetch. If that fetch has not
                        // finished or has failed, the picker receives null.
                        intent.putExtra("accountList", (Serializable) accountList);
                        startActivityForResult(intent, 2);
                    }
                }
            });

        } else {
            this.setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
            //获取string类型
            title = getResources().getString(R.string.edit);
            startIv.setVisibility(View.GONE);
            voucherIv.setVisibility(View.GONE);
            accountIv.setVisibility(View.GONE);
            moneyEt.setEnabled(false);
            supplierEt.setEnabled(false);
            thingsEt.setEnabled(false);
            remarkEt.setEnabled(false);

            // Form values are copied into fields on the UI thread before the task starts, because
            // doInBackground reads these fields rather than the views.
            date = startTv.getText().toString();
            money = moneyEt.getText().toString();
            remarks = remarkEt.getText().toString();

            // The screen is already back in view mode when the request goes out. On failure it
            // stays that way with the edits shown; on success the activity finishes.
            LocaleUpListener listener = new LocaleUpListener(true);
            BaseTask tasks = new BaseTask(listener, this);
            tasks.execute();
        }
    }

    /**
     * 启动另一个Activity后,回调此函数
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatch is by resultCode, not requestCode: 5 carries a voucher code in the data URI,
        // and 2 carries account extras.
        switch (resultCode) {
            case 5:
                if (data != null) {
                    // 得到返回的发票类型
                    Uri uriData = data.getData();
                    // The URI text is kept as the bill type code that save sends. Codes 2, 0 and 1
                    // show as no ticket, invoice and receipt; any other code is stored but leaves
                    // the label unchanged.
                    voucher = uriData.toString();
                    if (voucher.equals("2")) {
                        voucherTv.setText("无票");
                    } else if (voucher.equals("0")) {
                        voucherTv.setText("发票");
                    } else if (voucher.equals("1")) {
                        voucherTv.setText("收据");
                    }
                }
                break;

            case 2: // 账户名称
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountType = data.getStringExtra("accountType");
                    accountTv.setText(accountName);
                }
                break;
        }
        // The superclass still receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹开时间
     */
    @OnClick(R.id.date_of_entry_ll)
    public void date() {
        // The dialog opens only in edit mode; in view mode the click is ignored.
        if (title.equals(getResources().getString(R.string.preservations))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    IncomeExpensesDetailsActivity.this);

            View view = View.inflate(this, R.layout.dialog_data_time, null);
            final DatePicker datePicker = (DatePicker) view
                    .findViewById(R.id.date_picker);
            builder.setView(view);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // The picker starts at today's date, not at the record's date shown in startTv.
            datePicker.init(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                    null);
            int inType = startTv.getInputType(); // backup the input type
            startTv.setInputType(InputType.TYPE_NULL); // disable soft input
            startTv.setInputType(inType);
            builder.setTitle("选取支出日期");
            builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StringBuffer sb = new StringBuffer();
                    // getMonth is zero-based, hence the +1, and %02d pads to two digits, so month
                    // index 2 and day 5 give "-03-05". Save later reads this text back from
                    // startTv as the date.
                    sb.append(String.format("%d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth()));
                    startTv.setText(sb);
                    dialog.cancel();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    @OnClick(R.id.delete_btn)
    public void deleteBtn() {
        // Delete does not check title, so it works in view mode and edit mode alike.
        LocaleDeleteListener listener = new LocaleDeleteListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }


    //删除
    private class LocaleDeleteListener extends BaseTaskListener {

        //是否显示进度条
        boolean isLoading;
        String[] array;

        public LocaleDeleteListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        //此方法在线程执行前处理
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... args) {

            // The listener passes its own isLoading from the constructor, not the parameter, so
            // the constructor value decides whether progress is shown.
            super.doOnPreExecute(IncomeExpensesDetailsActivity.this,
                    this.isLoading, args);
        }

        //此方法在执行后台任务中调用
        public TaskResult doInBackground(Object... args) {
            TaskResult result = TaskResult.OK;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                // 请求参数
                argsMap.put("sessionId", sessionId);
                // Only the session and the record number identify what to delete.
                argsMap.put("businessDataNo", businessDataNo);
                // 请求地址
                String url = "biz/queryBData/delBusiness.do";
                // 调用信息获取接口
                array = HttpNet.doPost(IncomeExpensesDetailsActivity.this, url, argsMap);
                // 判断数据是否获取失败
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    result = TaskResult.ERROR;
                } else {
                    // The delete reply is parsed as a paged list: List.onePage becomes
                    // businessDataList, and List.page.count becomes count. Because any throw lands
                    // in the catch, OK needs both a passing checkhead and a reply of that shape.
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String list = ju.readTree(array[1], "List");
                    String onePage = ju.readTree(list, "onePage");
                    String page = ju.readTree(list, "page");
                    count = Integer.parseInt(ju.readTree(page, "count"));
                    businessDataList = ju.readValue(onePage, List.class,
                            BusinessDataModel.class);
                    result = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = TaskResult.ERROR;
            }
            return result;
        }

        //Activity线程执行成功之后调用此方法
        public void doOnPostExecuteOK(Object... args) {
            super.doOnPostExecuteOK();
            // Success closes the screen without a message.
            IncomeExpensesDetailsActivity.this.finish();
        }

        //Activity线程执行失败之后调用此方法
        public void doOnPostExecuteError(Object... args) {
            super.doOnPostExecuteError(args);
            // Failure keeps the record on screen and shows a try-again toast.
            ActivityHelper.addToast("失败了，请稍后再试吧！");
        }

        //Activity线程取消的时候调用此方法
        public void doOnCancelled(Object... args) {
            super.doOnCancelled(args);
        }
    }

    //保存
    private class LocaleUpListener extends BaseTaskListener {

        //是否显示进度条
        boolean isLoading;
        String[] array;

        public LocaleUpListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        //此方法在线程执行前处理
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... args) {

            super.doOnPreExecute(IncomeExpensesDetailsActivity.this,
                    this.isLoading, args);
        }

        //此方法在执行后台任务中调用
        public TaskResult doInBackground(Object... args) {
            TaskResult result = TaskResult.OK;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                // 请求参数
                argsMap.put("sessionId", sessionId);
                // Every key goes out on each save, including unchanged ones. Model values that
                // were null are sent as empty strings, while the picker fields may still be null.
                argsMap.put("businessDataNo", businessDataNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("date", date);
                argsMap.put("billTypeNo", voucher);
                argsMap.put("accountNo", accountNo);
                argsMap.put("accountType", accountType);
                argsMap.put("customerNo", customerNo);
                argsMap.put("productsNo", productsNo);
                argsMap.put("diaoChuAccountNo", diaoChuAccountNo);
                argsMap.put("diaoRuAccountNo", diaoRuAccountNo);
                argsMap.put("remark", remarks);
                // amount and date are the raw texts from the form; no format or number check
                // happens here.
                argsMap.put("amount", money);

                // 请求地址
                String url = "biz/queryBData/upBusiness.do";
                // 调用信息获取接口
                array = HttpNet.doPost(IncomeExpensesDetailsActivity.this, url, argsMap);
                // 判断数据是否获取失败
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    // Only checkhead decides the outcome; the save reply body is not read.
                    result = TaskResult.ERROR;
                } else {
                    result = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = TaskResult.ERROR;
            }
            return result;
        }

        //Activity线程执行成功之后调用此方法
        public void doOnPostExecuteOK(Object... args) {
            super.doOnPostExecuteOK();
            // The success toast is posted before finish, so it still appears after the screen
            // closes.
            ActivityHelper.addToast(R.string.save_success);
            IncomeExpensesDetailsActivity.this.finish();
        }

        //Activity线程执行失败之后调用此方法
        public void doOnPostExecuteError(Object... args) {
            // Failure adds nothing beyond the base listener, and the user's edits remain in the
            // views.
            super.doOnPostExecuteError(args);
        }

        //Activity线程取消的时候调用此方法
        public void doOnCancelled(Object... args) {
            super.doOnCancelled(args);
        }
    }

    // 获取事件列表和账户列表的异步类
    private class LocaleTaskListener extends BaseTaskListener {

        //是否显示进度条
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        //此方法在线程执行前处理
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... args) {

            super.doOnPreExecute(IncomeExpensesDetailsActivity.this,
                    this.isLoading, args);
        }

        //此方法在执行后台任务中调用
        public TaskResult doInBackground(Object... args) {
            TaskResult result = TaskResult.OK;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                // 请求参数
                argsMap.put("sessionId", sessionId);
                // Both values are sent as the fields hold them; the reply provides the lists the
                // pickers use.
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);
                // 请求地址
                String url = "biz/business/initPage.do";
                // 调用信息获取接口
                array = HttpNet.doPost(IncomeExpensesDetailsActivity.this, url, argsMap);
                // 判断数据是否获取失败
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    result = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // Both lists come from the same reply body, and accountList is what the
                    // account picker receives. A throw reports ERROR, but accountList may already
                    // be set if only the project list fails to parse.
                    String list = ju.readTree(array[1], "projectVoList");
                    String accountlist = ju.readTree(array[1], "accountList");
                    accountList = ju.readValue(accountlist, List.class,
                            AccountModel.class);
                    projectVoList = ju.readValue(list, List.class,
                            ProjectVoModel.class);
                    result = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = TaskResult.ERROR;
            }
            return result;
        }

        //Activity线程执行成功之后调用此方法
        public void doOnPostExecuteOK(Object... args) {
            // Success shows nothing; the lists simply become available to the pickers.
            super.doOnPostExecuteOK();
        }

        //Activity线程执行失败之后调用此方法
        public void doOnPostExecuteError(Object... args) {
            super.doOnPostExecuteError(args);
        }

        //Activity线程取消的时候调用此方法
        public void doOnCancelled(Object... args) {
            super.doOnCancelled(args);
        }
    }
}
