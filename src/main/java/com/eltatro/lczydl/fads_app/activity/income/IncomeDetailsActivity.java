/*
 * Shows one income record passed in the launching Intent and lets the user edit, save or delete it
 * through the server. On creation it starts a background initPage request that fills accountList
 * for the account picker. It then copies the record into the views and into the string fields that
 * the requests send. The title string is the mode flag shared by the menu handler, the picker row
 * listeners and date(). The first menu press enters edit mode, and the next press reads the edited
 * views and posts an update. Save and delete each close the activity when their request succeeds.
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

/**
 * 收入详情页面
 */

public class IncomeDetailsActivity extends BaseAppCompatActivity{

    /**
     * ButterKnife fills these fields through IncomeDetailsActivity$$ViewBinder, which assigns them
     * directly, so they cannot be private. They are null before binding and after unbind.
     */
    @Bind(R.id.water_record_number_tv)
    public TextView waterTv;//流水号
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    @Bind(R.id.end_date_tv)
    public TextView endTv;
    @Bind(R.id.voucher_tv)
    public TextView voucherTv;  //凭证
    @Bind(R.id.account_tv)
    public TextView accountTv;//账户类型
    @Bind(R.id.money_tv)
    public EditText moneyEt;
    @Bind(R.id.supplier_name_enter_edt)
    public  EditText supplierEt;
    @Bind(R.id.things_name_edt)
    public  EditText  thingsEt;
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;

    @Bind(R.id.start_date_iv)
    public ImageView startIv;
    @Bind(R.id.date_of_entry_ll)
    public LinearLayout entryLl;
    @Bind(R.id.account_iv)
    public ImageView accountIv;
    @Bind(R.id.account_type_ll)
    public LinearLayout accountLl;
    @Bind(R.id.voucher_iv)
    public ImageView voucherIv;
    @Bind(R.id.voucher_ll)
    public LinearLayout voucherLl;

    /**
     * Read once when the activity object is constructed, so a session id stored later is not seen
     * by this screen's requests.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Sent unchanged as projectTypeNo in the initPage request.
     */
    private String projectTypeNo ="10";
    private String  flag;
    List<ProjectVoModel> projectVoList;
    List<AccountModel> accountList;
    /**
     * initView turns these two, along with customerNo, productsNo and both transfer account
     * numbers, from null into empty strings before the update and delete requests use them.
     */
    private String businessDataNo,projectNo;
    private String date;//收入日期
    private String voucher;//凭证
    /**
     * accountNo and accountType stay null until an account is picked in edit mode, and the update
     * request sends them as they are.
     */
    private String accountNo,accountName,accountType;//账户
    private String customerNo;//供应商
    private String productsNo;//物料名称
    private String diaoChuAccountNo;//拨出账户
    private String diaoRuAccountNo;//拨入账户
    private String remarks;//备注
    private String money;
    /**
     * Holds either the edit or the save menu label, and comparing it to those resources is how the
     * screen tells view mode from edit mode. It is first set in initMenu, and doOperation, date()
     * and the row listeners all read it.
     */
    private String  title;//编辑  保存
    public String starttime;
    public String endtime;
    private String projectId;
    private BusinessDataIncomeListAdapter adapter;
    private  List<BusinessDataModel>  businessDataList;
    private  List<BusinessDataModel>  dataSource=new ArrayList<>();
    private int  pageNumber=1;  //请求第几页
    private int  count;         // 共有多少条数据
    public  String incomeStartTime;
    public  String incomeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_details_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.income_details);
        // Loads accountList and projectVoList in the background. The rest of initView does not
        // wait for it, so the account picker gets whatever accountList holds when it is opened.
        BaseTaskListener listener=new LocaleTaskListener(true);
        BaseTask task=new BaseTask(listener,this);
        task.execute();

        // All four inputs start disabled because the screen opens in view mode. Edit mode later
        // enables only money and remark.
        moneyEt.setEnabled(false);
        supplierEt.setEnabled(false);
        thingsEt.setEnabled(false);
        remarkEt.setEnabled(false);
        Intent intent =this.getIntent();
        // The record arrives as a Serializable extra under the key businessDataList, even though
        // it is a single BusinessDataModel.
        BusinessDataModel businessDataModel =(BusinessDataModel) intent.getSerializableExtra("businessDataList");
        businessDataNo =businessDataModel.getBusinessDataNo();
        customerNo =businessDataModel.getCustomerNo();
        productsNo =businessDataModel.getProductsNo();
        diaoChuAccountNo =businessDataModel.getDiaoChuAccountNo();
        diaoRuAccountNo =businessDataModel.getDiaoRuAccountNo();
        projectNo =businessDataModel.getProjectNo();
        // Nulls become empty strings, so these six values are never null when they go into the
        // update or delete request maps.
        if (businessDataNo==null){
            businessDataNo="";
        }
        if (customerNo==null){
            customerNo="";
        }
        if (productsNo==null){
            productsNo="";
        }
        if (diaoChuAccountNo==null){
            diaoChuAccountNo="";
        }
        if (diaoRuAccountNo==null){
            diaoRuAccountNo="";
        }
        if (projectNo==null){
            projectNo="";
        }
        // The views show the model's raw getter values, not the normalized fields above.
        waterTv.setText(businessDataModel.getBusinessDataNo());
        eventNameTv.setText(businessDataModel.getProjectName());
        // startTv holds the income date. date() overwrites it in edit mode, and the save branch
        // reads it back as the date to send.
        startTv.setText(businessDataModel.getDate());
        endTv.setText(businessDataModel.getUpdateTime());
        voucherTv.setText(businessDataModel.getBillTypeName());
        // The account shown is the record's diaoRu account name. Picking an account replaces this
        // text and sets accountNo and accountType.
        accountTv.setText(businessDataModel.getDiaoRuAccountName());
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
        // The menu starts in view mode: the item reads edit and title is set to match, which
        // doOperation depends on.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
        title = getResources().getString(R.string.edit);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // The edit label means the screen is in view mode, so this branch enters edit mode.
        // Otherwise the press is treated as a save.
        if (title.equals(getResources().getString(R.string.edit))) {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.preservations);
            title = getResources().getString(R.string.preservations);
            startIv.setVisibility(View.VISIBLE);
            voucherIv.setVisibility(View.VISIBLE);
            accountIv.setVisibility(View.VISIBLE);
            // Only amount and remark become editable. Supplier and item names stay disabled, and
            // the voucher, account and date values change through pickers.
            moneyEt.setEnabled(true);
            remarkEt.setEnabled(true);
//选择凭证
            voucherLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(title.equals(getResources().getString(R.string.preservations))) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeDetailsActivity.this, IncomeVoucherActivity.class);
                        intent.putExtra("voucher", "voucher");
                        // Request code 5 is sent here, but onActivityResult switches on the result
                        // code. The voucher picker must therefore return result code 5 for its
                        // value to be read.
                        startActivityForResult(intent, 5);
                    }
                }
            });
//选择账户类型
            accountLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(title.equals(getResources().getString(R.string.preservations))){
                        Intent intent = new Intent();
                        intent.setClass(IncomeDetailsActivity.this, IncomeNameActivity.class);
                        // Passes whatever list the initPage task stored. It is null if that
                        // request has not completed successfully.
                        intent.putExtra("accountList", (Serializable) accountList);
                        startActivityForResult(intent, 2);
                    }
                }
            });
        } else {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
            title = getResources().getString(R.string.edit);
            startIv.setVisibility(View.GONE);
            voucherIv.setVisibility(View.GONE);
            accountIv.setVisibility(View.GONE);
            moneyEt.setEnabled(false);
            supplierEt.setEnabled(false);
            thingsEt.setEnabled(false);
            remarkEt.setEnabled(false);
            // The values to save are read from the views only here. voucher, accountNo and
            // accountType keep whatever the pickers last returned.
            date=startTv.getText().toString();
            money=moneyEt.getText().toString();
            remarks=remarkEt.getText().toString();
            // The update task closes the activity on success. On error the screen is already back
            // in view mode with the edited values still shown, and pressing the item again
            // re-enters edit mode instead of retrying.
            LocaleUpListener listener = new LocaleUpListener(true);
            BaseTask task = new BaseTask(listener, this);
            task.execute();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code. Code 2 carries account extras, and
        // code 5 carries the voucher type as the Intent's data URI.
        switch (resultCode) {
            // 返回账户
            case 2:
                // 跳回此页面并赋值
                if (data != null)  {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountType = data.getStringExtra("accountType");
                    accountTv.setText(accountName);
                }
                break;
            case 5:
                // 返回凭证类型
                if (data != null)  {
                    Uri uriData=data.getData();
                     // The voucher code is the URI's full string form. Codes 2, 0 and 1 map to the
                     // no-invoice, invoice and receipt labels. Any other code is still stored, but
                     // the label stays unchanged.
                     voucher=uriData.toString();
                    if (voucher.equals("2")){
                        voucherTv.setText("无票");
                    }else if(voucher.equals("0")){
                        voucherTv.setText("发票");
                    }else if (voucher.equals("1")){
                        voucherTv.setText("收据");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
 // 选择收入日期
    @OnClick(R.id.date_of_entry_ll)
    public  void   date(){
        // Does nothing in view mode. The binder's click listener stays attached to this row, so
        // this check is what keeps the date read-only.
        if(title.equals(getResources().getString(R.string.preservations))) {
//      日期选择器
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_data_time, null);

            final DatePicker datePicker = (DatePicker) view
                    .findViewById(R.id.date_picker);

            builder.setView(view);
            // 获取当前日期数据
            Calendar cal = Calendar.getInstance();
            // The picker always opens on today's date, not on the date already shown in startTv.
            cal.setTimeInMillis(System.currentTimeMillis());
            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH), null);
            // Setting TYPE_NULL and then restoring the saved input type leaves startTv with the
            // input type it had before.
            int inType = startTv.getInputType();
            startTv.setInputType(InputType.TYPE_NULL);
            startTv.setInputType(inType);
            builder.setTitle("选取收入日期");
            builder.setPositiveButton("确  定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuffer sb = new StringBuffer();
                            // DatePicker months are zero-based, hence the +1. %02d pads month and
                            // day, so month index 0 and day 7 come out as -01-07 after the year.
                            sb.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                            startTv.setText(sb);
                            // Only the text changes here; the date is read back from startTv when
                            // the user saves.
                            dialog.cancel();
                        }
                    });
            Dialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Starts the delete request at once, without a confirmation dialog, in view and edit mode
     * alike.
     */
    @OnClick(R.id.delete_btn)
    public void  deleteBtn(){
        BaseTaskListener listener=new LocaleDeleteListener(true);
        BaseTask task=new BaseTask(listener,this);
        task.execute();
    }


    /**
     * Runs the initPage request in the background and stores its results in the activity's
     * accountList and projectVoList.
     */
    private class LocaleTaskListener extends BaseTaskListener{
        String[] array;
        /**
         * doOnPreExecute ignores the isLoading it receives and passes this field to the base
         * listener instead; initView sets it to true.
         */
        boolean isLoading=true;
        public LocaleTaskListener(boolean isLoading){
            this.isLoading=isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... obj) {
            super.doOnPreExecute(IncomeDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public TaskResult doInBackground(Object... obj) {
            TaskResult result;
            try {

                Map<String,String> argsMap=new HashMap<String, String>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);
                String url="biz/business/initPage.do";
                array= HttpNet.doPost(IncomeDetailsActivity.this,url, argsMap);
                // checkhead judges the response in array. array[1] is parsed as the JSON body only
                // when that check passes.
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    result = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String list = ju.readTree(array[1], "projectVoList");
                    String accountlist=ju.readTree(array[1],"accountList");
                    // accountList is parsed before projectVoList. If the project list then fails
                    // to parse, accountList is already set even though the result is ERROR.
                    accountList=ju.readValue(accountlist,List.class,AccountModel.class);
                    projectVoList=ju.readValue(list,List.class,ProjectVoModel.class);
                    result = TaskResult.OK;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                // Any failure, network or parsing, is logged and returned as ERROR instead of
                // being thrown.
                result = TaskResult.ERROR;
            }
            return result;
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
     * Posts the edited record to upBusiness. It sends the values doOperation gathered, the
     * identifiers normalized in initView and the picker results.
     */
    private class LocaleUpListener extends BaseTaskListener{
        String[] array;
        boolean isLoading=true;
        public LocaleUpListener(boolean isLoading){
            this.isLoading=isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... obj) {
            super.doOnPreExecute(IncomeDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public TaskResult doInBackground(Object... obj) {
            TaskResult result;
            try {

                Map<String,String> argsMap=new HashMap<String, String>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("businessDataNo", businessDataNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("date", date);
                // The voucher code returned by the picker goes out as billTypeNo. It is null if no
                // voucher was picked in this session.
                argsMap.put("billTypeNo", voucher);
                argsMap.put("accountNo", accountNo);
                argsMap.put("accountType", accountType);
                argsMap.put("customerNo", customerNo);
                argsMap.put("productsNo", productsNo);
                argsMap.put("diaoChuAccountNo", diaoChuAccountNo);
                argsMap.put("diaoRuAccountNo", diaoRuAccountNo);
                argsMap.put("remark", remarks);
                argsMap.put("amount", money);
                String url="biz/queryBData/upBusiness.do";
                array= HttpNet.doPost(IncomeDetailsActivity.this,url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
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

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // A successful save shows the success toast and closes the screen.
            ActivityHelper.addToast(R.string.save_success);
            IncomeDetailsActivity.this.finish();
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
     * Posts businessDataNo to delBusiness and closes the screen on success.
     */
    private class LocaleDeleteListener extends BaseTaskListener{
        String[] array;
        boolean isLoading=true;
        public LocaleDeleteListener(boolean isLoading){
            this.isLoading=isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... obj) {
            super.doOnPreExecute(IncomeDetailsActivity.this, this.isLoading, obj);
        }

        @Override
        public TaskResult doInBackground(Object... obj) {
            TaskResult result;
            try {

                Map<String,String> argsMap=new HashMap<String, String>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("businessDataNo", businessDataNo);
                String url="biz/queryBData/delBusiness.do";
                array= HttpNet.doPost(IncomeDetailsActivity.this,url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    result = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The body is read as List holding onePage and page.count. A non-numeric count
                    // makes parseInt throw, and the catch turns that into ERROR even after
                    // checkhead accepted the response.
                    String list = ju.readTree(array[1], "List");
                    String onePage=ju.readTree(list,"onePage");
                    String page=ju.readTree(list,"page");
                    count=Integer.parseInt(ju.readTree(page,"count"));
                    businessDataList=ju.readValue(onePage,List.class, BusinessDataModel.class);

                    result = TaskResult.OK;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            IncomeDetailsActivity.this.finish();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            // On failure the screen stays open and shows a try-again-later toast on top of
            // whatever the base error handler does.
            ActivityHelper.addToast("失败了，请稍后再试吧！");
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }
    }
}
