/*
 * Collects one income or expense entry marked as having arrears and posts it to the server. On
 * creation it reads the arrears period, total, note and type code from the launching Intent. A
 * background task then fetches the project and account lists that the type and account pickers are
 * launched with. The pickers, a date dialog and a voucher picker write their choices back through
 * onActivityResult into fields and labels. The submit menu item copies the form text into fields
 * and starts a second task, which posts everything and closes the screen on success.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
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

public class IncomeHaveArrearsActivity extends BaseAppCompatActivity{

    @Bind(R.id.income_expenses_type_tv)
    public TextView incomeTypeTv;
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


    /**
     * Read once when the activity instance is created and sent with both requests.
     */
    public String sessionId= SharePreferencesDao.getInstance().getSessionId();
    /**
     * No code in this class assigns flag; the init request sends its current value.
     */
    public String flag;
    /**
     * Never reassigned in this class, so the save request always sends page number 1.
     */
    private String pageNumber="1";
    private String projectTypeNo;
    public String projectId;
    private String projectNo;
    private String name;
    private String accountName;
    private String accountNo;
    private String date;
    private String voucher;
    private String money;
    private String typeNo;
    private String start;
    private String end;
    private String remarksThing;
    private String customerName;
    private String productsName;
    private String totalAmount;
    private String remark;

    /**
     * Filled by LocaleTaskListener on its background thread and handed to the pickers; both stay
     * null until that task has parsed a reply.
     */
    List<AccountModel> accountList;
    List<ProjectVoModel> projectVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_have_arrears_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView=false;
        Intent intent = this.getIntent();
         // These extras are kept as they are and only forwarded in the save request, as stratDate,
         // endDate, totalAmount and arapRemark.
         start = intent.getStringExtra("start");
         end = intent.getStringExtra("end");
         totalAmount = intent.getStringExtra("money");
         remarksThing = intent.getStringExtra("remarksThing");
        projectTypeNo= intent.getStringExtra("projectTypeNo");
        // The launching Intent must carry projectTypeNo, since equals is called on it. "10" picks
        // the income title and "20" the expenses title; both set the same arrears label and typeNo
        // "1". Any other code leaves the title, label and typeNo unset.
        if(projectTypeNo.equals("10")){
            setTitle(R.string.income_input);
            classTv.setText("有欠款");
            typeNo="1";
        }else if (projectTypeNo.equals("20")){
            setTitle(R.string.expenses_input);
            classTv.setText("有欠款");
            typeNo="1";
        }
        // Starts loading the project and account lists right away; code() and accounts() forward
        // whatever has arrived by the time they are tapped.
        LocaleTaskListener localeTaskListener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(localeTaskListener,this);
        task.execute();
    }



    @Override
    public void initData() {

    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Turns the shared menu item into the submit action handled by doOperation.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.submits);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Form text is copied into fields on the UI thread before the task starts, because the
        // save task's background method reads these fields rather than the views.
        date = dateTime.getText().toString();
        money = moneyEdt.getText().toString();
        customerName = supplierNameEdt.getText().toString();
        productsName = goodsNamesEdt.getText().toString();
        remark = remarksEdt.getText().toString();
        LocaleSaveTaskListener localeSaveTaskListener = new LocaleSaveTaskListener(true);
        BaseTask saveTask = new BaseTask(localeSaveTaskListener,this);
        saveTask.execute();

    }


    @OnClick(R.id.income_expenses_type_tv)
    public void code(){
        Intent newIntent = new Intent();
        newIntent.setClass(IncomeHaveArrearsActivity.this, IncomeTypeActivity.class);
        // The project list goes to the picker as a Serializable extra; onActivityResult handles
        // the picker's reply when it returns result code 1.
        newIntent.putExtra("pro",(Serializable) projectVoList);
        newIntent.putExtra("projectTypeNo",projectTypeNo);
        startActivityForResult(newIntent, 1);

    }
    @OnClick(R.id.income_expenses_date_tv)
    public void date(){
        AlertDialog.Builder builder;
        final DatePicker datePicker;
        builder = new AlertDialog.Builder(IncomeHaveArrearsActivity.this);
        View view = View.inflate(this, R.layout.dialog_data_time, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        builder.setView(view);
        // The picker opens on today's date from the device clock.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        int inType = dateTime.getInputType(); // backup the input type
        dateTime.setInputType(InputType.TYPE_NULL); // disable soft input
        dateTime.setInputType(inType); // restore input type
        builder.setTitle("选取收入日期");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months start at 0, so one is added; with zero padding, month index 2
                // and day 5 come out as -03-05 after the year.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                dateTime.setText(sb);
                // cancel() closes the dialog once the label is set; there is no negative button,
                // so backing out leaves the label unchanged.
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

    }
    @OnClick(R.id.title_of_account_expenses_tv)
    public void accounts(){
        Intent newIntent = new Intent();
        newIntent.setClass(IncomeHaveArrearsActivity.this, IncomeNameActivity.class);
        // The account list from the init task goes to the picker, whose reply onActivityResult
        // reads under result code 2.
        newIntent.putExtra("accountList",(Serializable) accountList);
        startActivityForResult(newIntent, 2);
    }
    @OnClick(R.id.income_expenses_voucher_tv)
    public void voucher(){
        Intent newIntent = new Intent();
        newIntent.setClass(IncomeHaveArrearsActivity.this, IncomeVoucherActivity.class);
        // The "voucher" extra is a fixed marker; the chosen code comes back as the reply's data
        // Uri under result code 5.
        newIntent.putExtra("voucher","voucher");
        startActivityForResult(newIntent, 5);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code each picker sets; a null reply changes nothing.
        switch (resultCode){
            case 1:
                if (data != null) {
                    // 返回时需要收入项目的编码和收入项目的名称
                    Uri uriData = data.getData();
                    // The project id travels as the data Uri's string form, with the display name
                    // and project number as extras.
                    projectId = uriData.toString();
                     name = data.getStringExtra("name");
                    projectNo = data.getStringExtra("projectNo");
                    incomeTypeTv.setText(name);
                }
                break;
            case 2:
                if (data != null) {
                    // 返回时需要账户的编码和账户的名称
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountTv.setText(accountName);
                }
                break;
            case 5:
                if (data != null) {
                    Uri uriData = data.getData();
                    voucher = uriData.toString();
                    // Maps the voucher codes "2", "0" and "1" to fixed labels; any other code is
                    // still stored and sent as billType but leaves the label unchanged.
                    if(voucher.equals("2")){
                        voucherTv.setText("无票");
                    }else if(voucher.equals("0")){
                        voucherTv.setText("发票");
                    }else if(voucher.equals("1")){
                        voucherTv.setText("收据");
                    }
                }
                break;
        }
        // super runs after the local handling, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Background loader for the initial page: posts the session, type code and flag, then parses
     * the reply into projectVoList and accountList.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Raw reply from HttpNet.doPost; its second element holds the JSON body that is parsed.
         */
        String[] array;
        private boolean isLoading;
        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... params) {
            super.doOnPreExecute(IncomeHaveArrearsActivity.this,
                    this.isLoading, params);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;//数据初始化成功
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectTypeNo",projectTypeNo);
                argsMap.put("flag",flag);
                String url = "biz/business/initPage.do";
                array = HttpNet.doPost(IncomeHaveArrearsActivity.this, url, argsMap);
                // A reply that checkhead rejects, or any exception while posting or parsing,
                // yields ERROR and leaves both lists as they were.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;//数据同步失败
                }else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // readTree pulls each named node out of the body as text, then readValue turns
                    // that text into a list of the model type.
                    String list = ju.readTree(array[1],"projectVoList");
                    String accountlist = ju.readTree(array[1],"accountList");
                    accountList=ju.readValue(accountlist, List.class, AccountModel.class);
                    projectVoList = ju.readValue(list, List.class, ProjectVoModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;//数据同步失败
            }
            return result;
        }
        @Override
        public void doOnPostExecuteOK(Object... params) {
            // Nothing runs here beyond the base class; the lists were already stored in
            // doInBackground.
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
    /**
     * Posts the arrears record.
     */
    private class LocaleSaveTaskListener extends BaseTaskListener {
        /**
         * Holds the raw save reply; only its status is checked.
         */
        String[] array;
        private boolean isLoading;
        public LocaleSaveTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... params) {
            super.doOnPreExecute(IncomeHaveArrearsActivity.this,
                    this.isLoading, params);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;
            try {
                Map<String,String> argsMap = new HashMap<>();
                // Sends the session, the picker choices, the copied form text and the launch
                // extras; values never picked go in as null, and arapNo is always sent empty.
                argsMap.put("sessionId",sessionId);
                argsMap.put("pageNumber",pageNumber);
                argsMap.put("projectTypeNo",projectTypeNo);
                argsMap.put("projectNo",projectNo);
                argsMap.put("date",date);
                argsMap.put("billType",voucher);
                argsMap.put("amountNo",accountNo);
                argsMap.put("amount",money);
                argsMap.put("amountType",accountName);
                argsMap.put("typeNo",typeNo);
                argsMap.put("customerName",customerName);
                argsMap.put("productsName",productsName);
                argsMap.put("remark",remark);
                argsMap.put("stratDate",start);
                argsMap.put("endDate",end);
                argsMap.put("arapRemark",remarksThing);
                argsMap.put("totalAmount",totalAmount);
                argsMap.put("arapNo","");
                String url = "biz/business/saveBusiness.do";
                array = HttpNet.doPost(IncomeHaveArrearsActivity.this, url, argsMap);
                // Only checkhead's verdict matters here; the reply body is not read.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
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
            // Closes the form only after the server accepted the record; on error or cancel the
            // activity stays open with its input intact.
            IncomeHaveArrearsActivity.this.finish();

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
