/*
 * Collects one income or expense entry from a form and posts it to the server. initView reads the
 * "projectTypeNo" extra, sets the title and defaults, and starts a load task that fills
 * projectVoList and accountList. Tapping the type, account or voucher field opens a picker with
 * that data, and onActivityResult stores the returned ids and shows their labels. The menu action
 * in doOperation checks the required fields, copies the form into fields and runs the save task,
 * whose listener finishes the activity on success. Both inner listeners read and write the
 * activity's fields directly rather than taking parameters.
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

public class IncomeExpensesInputActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_expenses_input_activity);
        initView();
        initData();
    }

    @Bind(R.id.income_expenses_type_tv)
    public TextView incomeTypeTv;

    /**
     * Read once when the activity object is constructed and sent with both requests, so a session
     * change after that is not seen by this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.income_expenses_date_tv)
    public TextView dateTime;

    @Bind(R.id.title_of_account_expenses_tv)
    public TextView accountTv;

    @Bind(R.id.income_expenses_money_edt)
    public EditText moneyEdt;

    @Bind(R.id.income_expenses_voucher_tv)
    public TextView voucherTv;

    @Bind(R.id.income_expenses_class_tv)
    public TextView classTv;

    @Bind(R.id.income_expenses_supplier_name_edt)
    public EditText supplierNameEdt;

    @Bind(R.id.income_expenses_goods_names_edt)
    public EditText goodsNamesEdt;

    @Bind(R.id.income_expenses_remarks_edt)
    public EditText remarksEdt;

    public String projectId;

    public String flag;

    private String name;

    private String projectNo;

    private String accountName;
    private String accountNo;

    private String voucher;
    private String date;

    private String money;

    private String customerName;

    private String productsName;

    private String remark;

    /**
     * Comes from the launching intent; "10" and "20" choose the title, and the value is also
     * passed to the type picker and sent with both requests.
     */
    private String projectTypeNo;

    /**
     * Set to "0" only for the two known type codes; for any other code it stays null and is sent
     * that way.
     */
    private String typeNo;

    /**
     * Filled by the load task; until that task has finished, the list is null and accounts()
     * passes null as the extra.
     */
    List<AccountModel> accountList;

    List<ProjectVoModel> projectVoList;

    /**
     * Always "1"; only the save request sends it.
     */
    private String pageNumber = "1";

    @Override
    public void initView() {
        this.isRootView = false;
        Intent intent = getIntent();
        projectTypeNo = intent.getStringExtra("projectTypeNo");
        // equals is called on the extra itself, so the caller must supply projectTypeNo; a missing
        // extra makes this line throw.
        if (projectTypeNo.equals("10")) {
            setTitle(R.string.income_input);
            classTv.setText("无欠款");
            typeNo = "0";
        } else if (projectTypeNo.equals("20")) {
            setTitle(R.string.expenses_input);
            classTv.setText("无欠款");
            typeNo = "0";
        }
        // The load starts here instead of in initData, which is empty, and passes true so the task
        // shows its loading state.
        LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(localeTaskListener, this);
        task.execute();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.submits);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Checks run in order: type, date, account, amount, voucher. The first empty one shows a
        // toast and stops, so nothing is sent. Class, supplier, goods and remark are optional and
        // may be sent as empty strings.
        if (!TextUtils.isEmpty(incomeTypeTv.getText())) {
            if (!TextUtils.isEmpty(dateTime.getText())) {
                if (!TextUtils.isEmpty(accountTv.getText())) {
                    if (!TextUtils.isEmpty(moneyEdt.getText())) {
                        if (!TextUtils.isEmpty(voucherTv.getText())) {
                            // The view text is copied only after every check passes, because the
                            // save listener reads these fields rather than the views.
                            date = dateTime.getText().toString();
                            // money holds the amount typed in moneyEdt and is sent as "amount".
                            // The account name and number come from accountName and accountNo.
                            money = moneyEdt.getText().toString();
                            customerName = supplierNameEdt.getText().toString();
                            productsName = goodsNamesEdt.getText().toString();
                            remark = remarksEdt.getText().toString();
                            LocaleSaveTaskListener taskListener = new LocaleSaveTaskListener(true);
                            BaseTask baseTask = new BaseTask(taskListener, this);
                            baseTask.execute();
                        } else {
                            ActivityHelper.addToast("凭证不能为空！");
                        }
                    } else {
                        ActivityHelper.addToast("金额不能为空！");
                    }
                } else {
                    ActivityHelper.addToast("账户名称不能为空！");
                }
            } else {
                ActivityHelper.addToast("收入日期不能为空！");
            }
        } else {
            ActivityHelper.addToast("收入类别不能为空！");
        }
    }

    @OnClick(R.id.income_expenses_type_tv)
    public void code() {
        Intent intent = new Intent();
        intent.setClass(IncomeExpensesInputActivity.this, IncomeTypeActivity.class);
        intent.putExtra("pro", (Serializable) projectVoList);
        intent.putExtra("projectTypeNo", projectTypeNo);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.income_expenses_date_tv)
    public void date() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//定义一个弹出框对象

        final View view = View.inflate(this, R.layout.dialog_data_time, null);

        final DatePicker datePicker = ((DatePicker) view.findViewById(R.id.date_picker));
        builder.setView(view);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // The dialog always opens at today's date, not at the date already shown in dateTime.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                .get(Calendar.DAY_OF_MONTH), null);

        int inType = dateTime.getInputType();
        dateTime.setInputType(InputType.TYPE_NULL);
        dateTime.setInputType(inType);

        builder.setTitle("选取收入日期");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the +1. Month index 0 with day 7 gives
                // "-01-07", so the text is always year-MM-dd with zero padding.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                // doOperation later reads this text and sends it as "date".
                dateTime.setText(sb);

                dialog.cancel();

            }

        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.title_of_account_expenses_tv)
    public void accounts() {
        Intent intent = new Intent();
        intent.setClass(IncomeExpensesInputActivity.this, IncomeNameActivity.class);
        intent.putExtra("accountList", (Serializable) accountList);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.income_expenses_voucher_tv)
    public void voucher() {
        Intent intent = new Intent();
        intent.setClass(IncomeExpensesInputActivity.this, IncomeVoucherActivity.class);
        intent.putExtra("voucher", "voucher");
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by the result code, not the request code, so each case runs only
        // when the picker returns 1, 2 or 5. Any other code, including a cancelled picker's, falls
        // to default and changes nothing.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    // projectId holds the full text of the returned Uri. name fills the type
                    // field, and projectNo is what the save request sends as "projectNo".
                    projectId = uri.toString();
                    name = data.getStringExtra("name");
                    projectNo = data.getStringExtra("projectNo");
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
                    Uri uri = data.getData();
                    voucher = uri.toString();
                    // The codes "0", "1" and "2" map to three labels. Any other code leaves
                    // voucherTv unchanged, while voucher still holds the raw code that is sent as
                    // "billType".
                    if (voucher.equals("2")) {
                        voucherTv.setText("无票");
                    } else if (voucher.equals("0")) {
                        voucherTv.setText("发票");
                    } else if (voucher.equals("1")) {
                        voucherTv.setText("收据");
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the completed form to the save endpoint and closes the screen when the server accepts
     * it.
     */
    private class LocaleSaveTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleSaveTaskListener(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // Passes the activity as the context and the flag given to the constructor, ignoring
            // the isLoading argument.
            super.doOnPreExecute(IncomeExpensesInputActivity.this, this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;
            try {
                // The keys are the server's parameter names: voucher goes as billType, accountNo
                // as amountNo and accountName as amountType. The date-range and arrears keys are
                // always sent as empty strings.
                Map<String, String> argsMap = new HashMap();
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
                argsMap.put("stratDate", "");
                argsMap.put("endDate", "");
                argsMap.put("arapRemark", "");
                argsMap.put("totalAmount", "");
                argsMap.put("arapNo", "");

                String url = "biz/business/saveBusiness.do";
                array = HttpNet.doPost(IncomeExpensesInputActivity.this, url, argsMap);
                // If checkhead reports ERROR, the method returns early. Any exception, including
                // one from doPost, is logged and also becomes ERROR, so the form stays open with
                // its input.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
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

            // Finishing only on OK returns the user to the launching screen. The error and cancel
            // callbacks just defer to the base class.
            IncomeExpensesInputActivity.this.finish();

        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }

    /**
     * Loads the project types and accounts that the pickers need, using the type code and flag.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(IncomeExpensesInputActivity.this, this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;
            try {
                Map<String, String> argsMap = new HashMap();
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);
                String url = "biz/business/initPage.do";
                array = HttpNet.doPost(IncomeExpensesInputActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The second element of the response is read as JSON. The two subtrees are
                    // pulled out as strings and then deserialized into typed lists. An exception
                    // while parsing is caught below and becomes ERROR, and a list assigned before
                    // the failure keeps its new value.
                    String list = ju.readTree(array[1], "projectVoList");
                    String accountlist = ju.readTree(array[1], "accountList");

                    accountList = ju.readValue(accountlist, List.class, AccountModel.class);
                    projectVoList = ju.readValue(list, List.class, ProjectVoModel.class);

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
            // Nothing else happens on success; the loaded lists are used only when the user opens
            // a picker.
            super.doOnPostExecuteOK();

        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }
}
