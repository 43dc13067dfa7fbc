/*
 * A form for entering an amount toward the arrears of an existing record. The ArapModel passed in
 * the intent fills and locks the type, customer and goods fields, and project type "10" or "20"
 * picks the income or expense title. On creation a background task posts initPage.do and keeps the
 * returned project and account lists, which are handed to the type and account pickers. Those
 * pickers and the voucher picker report back through onActivityResult and fill shared fields. The
 * submit menu item validates them and posts them to saveBusiness.do, and a successful save closes
 * the screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.model.ProjectVoModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述： 交易登记--收入录入--费用录入
 */

public class IncomeInputActivity extends BaseAppCompatActivity {

    /**
     * The generated ViewBinder assigns these fields directly, so they must stay non-private.
     */
    @Bind(R.id.income_type_tv)
    public TextView incomeTypeTv;
    @Bind(R.id.income_date_tv)
    public TextView dateTime;
    @Bind(R.id.title_of_account_tv)
    public TextView accountTv;
    @Bind(R.id.income_money_edt)
    public EditText moneyEdt;
    @Bind(R.id.income_voucher_tv)
    public TextView voucherTv;
    @Bind(R.id.income_class_tv)
    public TextView classTv;
    @Bind(R.id.income_supplier_name_edt)
    public EditText supplierNameEdt;
    @Bind(R.id.income_goods_names_edt)
    public EditText goodsNamesEdt;
    @Bind(R.id.income_remarks_edt)
    public EditText remarksEdt;

    /**
     * Read once when the activity object is built; both requests send this value even if the
     * stored session changes later.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Always "1"; it is sent only with the save request.
     */
    private String pageNumber = "1";
    private String projectTypeNo;
    public String flag;
    public String projectId;
    private String projectNo;
    /**
     * Request values, set in initView from the ArapModel, copied from the views in doOperation, or
     * filled from picker results.
     */
    private String date;
    private String voucher;
    private String accountName;
    private String accountNo;
    private String money;
    private String remark;
    private String customerName;
    private String productsName;
    private String stratDate;
    private String endDate;
    private String totalAmount;
    private String arapNo;
    private String arapRemark;
    private String paidAmount;
    private String arrearageAmount;
    private String typeNo;
    /**
     * Both lists are filled by the init task on a background thread and stay null until it
     * succeeds.
     */
    List<ProjectVoModel> projectVoList;
    List<AccountModel> accountList;
    /**
     * name is the type chosen in the picker; amount is the arrears text without commas, used for
     * the limit check.
     */
    private String name, amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because initView writes into its views.
        setContentView(R.layout.layout_query_income_input_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        Intent intent = getIntent();
        projectTypeNo = intent.getStringExtra("projectTypeNo");
        ArapModel arapModel = (ArapModel) intent.getSerializableExtra("arapList");
        // "10" is income and "20" is expense. Any other code leaves the fields empty and typeNo
        // null, but the init task below still starts.
        if (projectTypeNo.equals("10")) {//收入录入
            setTitle(R.string.income_input);
            incomeTypeTv.setText(arapModel.getProjectName());
            supplierNameEdt.setText(arapModel.getCustomerName());
            goodsNamesEdt.setText(arapModel.getProductsName());
            incomeTypeTv.setEnabled(false);
            supplierNameEdt.setEnabled(false);
            goodsNamesEdt.setEnabled(false);
            // Both branches fix the class text and set typeNo to "2", which the save request sends
            // as typeNo.
            classTv.setText("补欠款");
            typeNo = "2";
            customerName = arapModel.getCustomerName();
            productsName = arapModel.getProductsName();
            projectNo = arapModel.getProjectNo();
            stratDate = arapModel.getStratDate();
            endDate = arapModel.getEndDate();
            totalAmount = arapModel.getTotalAmount();
            paidAmount = arapModel.getPaidAmount();
            arrearageAmount = arapModel.getArrearageAmount();
            arapNo = arapModel.getArapNo();
            arapRemark = arapModel.getRemark();
            // Null model values become empty strings, so the save map carries "" for these keys
            // instead of null.
            if (productsName == null) {
                productsName = "";
            }
            if (projectNo == null) {
                projectNo = "";
            }
            if (stratDate == null) {
                stratDate = "";
            }
            if (endDate == null) {
                endDate = "";
            }
            if (totalAmount == null) {
                totalAmount = "";
            }
            if (arapNo == null) {
                arapNo = "";
            }
            if (arapRemark == null) {
                arapRemark = "";
            }
        } else if (projectTypeNo.equals("20")) {//费用录入
            setTitle(R.string.expenses_input);
            incomeTypeTv.setText(arapModel.getProjectName());
            supplierNameEdt.setText(arapModel.getCustomerName());
            goodsNamesEdt.setText(arapModel.getProductsName());
            incomeTypeTv.setEnabled(false);
            supplierNameEdt.setEnabled(false);
            goodsNamesEdt.setEnabled(false);
            classTv.setText("补欠款");
            typeNo = "2";
            customerName = arapModel.getCustomerName();
            productsName = arapModel.getProductsName();
            projectNo = arapModel.getProjectNo();
            stratDate = arapModel.getStratDate();
            endDate = arapModel.getEndDate();
            totalAmount = arapModel.getTotalAmount();
            arrearageAmount = arapModel.getArrearageAmount();
            arapNo = arapModel.getArapNo();
            arapRemark = arapModel.getRemark();
            if (productsName == null) {
                productsName = "";
            }
            if (projectNo == null) {
                projectNo = "";
            }
            if (stratDate == null) {
                stratDate = "";
            }
            if (endDate == null) {
                endDate = "";
            }
            if (totalAmount == null) {
                totalAmount = "";
            }
            if (arapNo == null) {
                arapNo = "";
            }
            if (arapRemark == null) {
                arapRemark = "";
            }
        }
        // Runs on every initView, so each creation of the screen reloads the project and account
        // lists.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMenu() {
        super.initMenu();
        // The menu item now reads as submit; tapping it reaches doOperation.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.submits);
    }

    /**
     * itemID is not checked, so any item routed here runs this validation. Fields are tested in
     * order (type, date, account, money, voucher) and only the first empty one gets a toast;
     * remarks, class, supplier and goods may be empty.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (!TextUtils.isEmpty(incomeTypeTv.getText())) {
            if (!TextUtils.isEmpty(dateTime.getText())) {
                if (!TextUtils.isEmpty(accountTv.getText())) {
                    if (!TextUtils.isEmpty(moneyEdt.getText())) {
                        if (!TextUtils.isEmpty(voucherTv.getText())) {
                            date = dateTime.getText().toString();
                            // The entered money text is sent as "amount".
                            money = moneyEdt.getText().toString();
                            remark = remarksEdt.getText().toString();
                            // Strips thousands separators before comparing, e.g. "1,234.50"
                            // becomes 1234.50, so an entry of "1000" passes and "1300" is refused.
                            // Non-numeric text, e.g. "." or "1,000" entered as the money, makes
                            // Double.valueOf throw NumberFormatException, answered by a toast.
                            amount = arrearageAmount.replace(",", "");
                            try {
                                // Equality passes: money "500" against arrears "500.00" starts the
                                // save.
                                if (Double.valueOf(money) <= Double.valueOf(amount)) {
                                    // The save task reads date, money and remark, which are set
                                    // just above, from its background thread.
                                    LocaleSaveTaskListener listener = new LocaleSaveTaskListener(true);
                                    BaseTask task = new BaseTask(listener, this);
                                    task.execute();
                                } else {
                                    ActivityHelper.addToast("金额不能大于欠款金额，请重新输入!");
                                }
                            } catch (NumberFormatException e) {
                                ActivityHelper.addToast("金额格式不正确，请重新输入!");
                            }
                        } else {
                            ActivityHelper.addToast("凭证不能为空！");
                        }
                    } else {
                        ActivityHelper.addToast("金额不能为空！");
                    }
                }else {
                    ActivityHelper.addToast("账户名称不能为空！");
                }
            } else {
                ActivityHelper.addToast("收入日期不能为空！");
            }
        } else {
            ActivityHelper.addToast("收入类别不能为空！");
        }
    }

    @OnClick(R.id.income_type_tv)
    public void code() {
        // Opens the type picker with the loaded project list and the current type code. If the
        // init task has not finished, the list extra is null.
        Intent intent = new Intent();
        intent.setClass(this, IncomeTypeActivity.class);
        intent.putExtra("pro", (Serializable) projectVoList);
        intent.putExtra("projectTypeNo", projectTypeNo);
        startActivityForResult(intent, 1);
    }

    //日历控件
    @OnClick(R.id.income_date_tv)
    public void date() {
        // Builds a date dialog from dialog_data_time. The picked date is written to dateTime only
        // when the positive button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_data_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        builder.setView(view);
        //获取系统当前时间
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        //设置日期DatePicker的初始日期
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        // 设置dialog_time.xml界面中的TextView的点击事件
        int inType = dateTime.getInputType(); // backup the input type
        // The input type is set to TYPE_NULL and then set back right away, so the view ends with
        // its original input type.
        dateTime.setInputType(InputType.TYPE_NULL); // disable soft input
        dateTime.setInputType(inType); // restore input type

        builder.setTitle("选取收入日期");
        // 添加"确定"按钮
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 日期格式
                StringBuffer sb = new StringBuffer();
                // DatePicker months run 0 to 11, hence the +1. A month index of 2 and a day of 7
                // give text ending in "-03-07", zero-padded by %02d.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                dateTime.setText(sb);
                // 关闭日程对话框
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

    }

    //账户名称
    @OnClick(R.id.title_of_account_tv)
    public void accounts() {
        // Passes the account list loaded by the init task; it is null until that task succeeds.
        Intent intent = new Intent();
        intent.setClass(this, IncomeNameActivity.class);
        intent.putExtra("accountList", (Serializable) accountList);
        startActivityForResult(intent, 2);
    }

    //凭证
    @OnClick(R.id.income_voucher_tv)
    public void voucher() {
        // Opens the voucher picker. Its choice comes back as a code in the result data rather than
        // as display text.
        Intent intent = new Intent();
        intent.setClass(this, IncomeVoucherActivity.class);
        intent.putExtra("voucher", "voucher");
        startActivityForResult(intent, 5);
    }

    /**
     * Branches on resultCode, not requestCode; the pickers' result codes 1, 2 and 5 equal the
     * request codes used to start them. A null data leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                if (data != null) {
                    Uri uriData = data.getData();
                    // The type picker returns the project id as the data Uri's text; it is stored
                    // but not added to the save map.
                    projectId = uriData.toString();
                    name = data.getStringExtra("name");
                    incomeTypeTv.setText(name);
                }
                break;
            case 2:
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountTv.setText(accountName);
                }
                break;
            case 5:
                if (data != null) {
                    Uri uriData = data.getData();
                    voucher = uriData.toString();
                    // Code "2", "0" or "1" selects one of three labels. Any other code is still
                    // kept in voucher and sent as billType, but the text view stays as it was.
                    if (voucher.equals("2")) {
                        voucherTv.setText("无票");
                    } else if (voucher.equals("0")) {
                        voucherTv.setText("发票");
                    } else if (voucher.equals("1")) {
                        voucherTv.setText("收据");
                    }
                }
                break;
        }
        // super runs after the local handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the filled form to the save endpoint and closes the activity when the server accepts
     * it.
     */
    private class LocaleSaveTaskListener extends BaseTaskListener {

        boolean isLoading;
        String[] array;

        /**
         * 构造方法
         */
        public LocaleSaveTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean lock, Object... obj) {
            // The outer activity replaces the given context, and isLoading goes through as the
            // lock flag.
            super.doOnPreExecute(IncomeInputActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {

                // billType carries the voucher code, amountNo the account number, amountType the
                // account name, and amount the entered money text.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("date", date);
                argsMap.put("billType", voucher);
                argsMap.put("amountNo", accountNo);
                argsMap.put("amount", money);
                argsMap.put("amountType", accountName);
                argsMap.put("typeNo", typeNo);
                argsMap.put("customerName", customerName);
                argsMap.put("productsName", productsName);
                argsMap.put("remark", remark);
                argsMap.put("stratDate", stratDate);
                argsMap.put("endDate", endDate);
                argsMap.put("arapRemark", arapRemark);
                argsMap.put("totalAmount", totalAmount);
                argsMap.put("arapNo", arapNo);

                String url = "biz/business/saveBusiness.do";
                array = HttpNet.doPost(IncomeInputActivity.this, url, argsMap);
                //返回值错误
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    result = FADSConstant.TaskResult.OK;
                }
            }catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // Finishing only on OK keeps the form filled after an error so the user can submit
            // again.
            finish();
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

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    /**
     * Fetches the page setup data: the project and account lists used by the type and account
     * pickers.
     */
    private class LocaleTaskListener extends BaseTaskListener {

        boolean isLoading;
        String[] array;

        /**
         * 构造方法
         */
        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean lock, Object... obj) {
            super.doOnPreExecute(IncomeInputActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {

                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);

                String url = "biz/business/initPage.do";
                array = HttpNet.doPost(IncomeInputActivity.this, url, argsMap);
                //返回值错误
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // array[1] holds the JSON body; readTree pulls out each list as text and
                    // readValue maps it to model objects.
                    String list = ju.readTree(array[1], "projectVoList");
                    String accountlist = ju.readTree(array[1], "accountList");
                    // Assigned on the background thread; a picker opened before this point
                    // receives null.
                    accountList = ju.readValue(accountlist, List.class, AccountModel.class);
                    projectVoList = ju.readValue(list, List.class, ProjectVoModel.class);
                    result = FADSConstant.TaskResult.OK;
                }
            }catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // Nothing is shown on success; the lists are only read when a picker is opened.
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
}
