/*
 * Screen for entering a fund transfer between two accounts and posting it to the server. On
 * creation it runs a background task against initPage.do that loads the account and project lists.
 * The account list is handed to the two account picker screens, whose results fill the outgoing
 * and incoming account labels and the account numbers kept in fields. The date label opens a date
 * dialog, and the submit menu item checks that accounts, amount and date are filled before a
 * second task posts everything to saveBusiness.do and closes the screen on success. The tasks and
 * the activity share state only through the activity's fields.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * 收入录入---转账
 */

public class IncomeTransferOfFundsActivity extends BaseAppCompatActivity {

    @Bind(R.id.title_of_account_transfer_up_tv)//调出账户
    public TextView upTv;
    @Bind(R.id.title_of_account_transfer_out_tv)//调入账户
    public TextView outTv;
    @Bind(R.id.income_transfer_money_edt)//转账金额
    public EditText moneyEdt;
    @Bind(R.id.income_transfer_date_tv)//转账日期
    public TextView dateTime;
    @Bind(R.id.income_transfer_remarks_edt)
    public EditText remarksEdt;

    /**
     * Request codes for the two pickers; onActivityResult compares these same values with the
     * result code the picker returns, so a label is filled only when its picker returns 2 or 7 as
     * its result code.
     */
    private static final int TRANSFER_UPNAME_CODE = 2;
    private static final int TRANSFER_OUTNAME_CODE = 7;

    /**
     * Read once when the activity object is constructed, so a session id stored afterwards is not
     * seen by this screen's requests.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private String projectTypeNo = "30";  //10 收入，20 支出，30 转账
    /**
     * diaoChuAccountNo comes from the outgoing picker, while accountNo, accountType and
     * diaoRuAccountNo come from the incoming picker; accountName is overwritten by whichever
     * picker returned last.
     */
    private String accountName, accountNo, accountType, diaoRuAccountNo, diaoChuAccountNo;
    private String flag;
    /**
     * Fixed project number sent with every save; nothing on this screen changes it.
     */
    private String projectNo = "20009";
    private String money;
    private String date;
    private String remark;
    /**
     * Filled by the initPage task on its worker thread and null until that task succeeds; this is
     * the list both pickers receive.
     */
    List<AccountModel> accountList;
    List<ProjectVoModel> projectVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_transfer_of_funds_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        this.isRootView = false;
        this.setTitle(R.string.transfer_of_funds_input);
        // The loading flag true is stored in the listener and later passed to the base pre-execute
        // step.
        LocaleTaskListener handleTaskListener = new LocaleTaskListener(true);
        BaseTask baseTask = new BaseTask(handleTaskListener, this);
        baseTask.execute();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Relabels the base menu item as the submit action, which doOperation handles.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.submits);
    }

    /**
     * Checks outgoing account, incoming account, amount and date in that order and shows a toast
     * for the first empty one. Remarks are optional and may be sent as an empty string. Only when
     * all four are filled are the texts copied into fields and the save task started, because the
     * task reads those fields rather than the views.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (!TextUtils.isEmpty(upTv.getText())) {
            if (!TextUtils.isEmpty(outTv.getText())) {
                if (!TextUtils.isEmpty(moneyEdt.getText())) {
                    if (!TextUtils.isEmpty(dateTime.getText())) {
                        date = dateTime.getText().toString();
                        money = moneyEdt.getText().toString();
                        remark = remarksEdt.getText().toString();
                        LocaleSaveTaskListener handleTaskListener = new LocaleSaveTaskListener(true);
                        BaseTask baseTask = new BaseTask(handleTaskListener, this);
                        baseTask.execute();
                    } else {
                        ActivityHelper.addToast("转账日期不能为空！");
                    }
                } else {
                    ActivityHelper.addToast("转账金额不能为空！");
                }
            } else {
                ActivityHelper.addToast("调入账户不能为空！");
            }
        } else {
            ActivityHelper.addToast("调出账户不能为空！");
        }

        //点击保存按钮进行网络传值，保存这项转账业务



    }

    @OnClick(R.id.income_transfer_date_tv)//日期
    public void date() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_data_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        builder.setView(view);

        // The picker starts on today's date each time, not on a date already shown in the label.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);


        final int inType = dateTime.getInputType();
        dateTime.setInputType(InputType.TYPE_NULL);
        dateTime.setInputType(inType);
        builder.setTitle("选取转账日期");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the +1; for example month index 2 and
                // day 5 format as -03-05 after the four-digit year.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                dateTime.setText(sb);
                // Only the positive button writes the label; closing the dialog any other way
                // leaves it unchanged.
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.title_of_account_transfer_up_tv)//账户
    public void accountUp() {
        // Opens the outgoing-account picker with the loaded account list; its choice comes back
        // through onActivityResult.
        Intent upIntent = new Intent();
        upIntent.setClass(this, IncomeNameActivity.class);
        upIntent.putExtra("accountList", (Serializable) accountList);
        this.startActivityForResult(upIntent, TRANSFER_UPNAME_CODE);
    }

    @OnClick(R.id.title_of_account_transfer_out_tv)//账户
    public void accountOut() {
        // Same as accountUp but opens the incoming-account picker, whose result also carries
        // accountNo and accountType.
        Intent outIntent = new Intent();
        outIntent.setClass(this, IncomeInNameActivity.class);
        outIntent.putExtra("accountList", (Serializable) accountList);
        this.startActivityForResult(outIntent, TRANSFER_OUTNAME_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so which label gets filled depends on the code
        // the picker sets; a null data Intent is skipped and leaves the earlier choice in place.
        switch (resultCode) {
            case TRANSFER_UPNAME_CODE:
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    diaoChuAccountNo = data.getStringExtra("diaoChuAccountNo");
                    upTv.setText(accountName);
                }
                break;
            case TRANSFER_OUTNAME_CODE:
                if (data != null) {
                    accountName = data.getStringExtra("accountName");
                    accountNo = data.getStringExtra("accountNo");
                    accountType = data.getStringExtra("accountType");
                    diaoRuAccountNo = data.getStringExtra("diaoRuAccountNo");
                    outTv.setText(accountName);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the transfer on the background thread using the values doOperation copied into fields,
     * and closes the activity when the server accepts it.
     */
    private class LocaleSaveTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleSaveTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // Uses the activity as context and the loading flag given to the constructor, not the
            // incoming arguments.
            super.doOnPreExecute(IncomeTransferOfFundsActivity.this, this.isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> args = new HashMap<>();
                args.put("sessionId", sessionId);
                args.put("projectTypeNo", projectTypeNo);
                args.put("projectNo", projectNo);
                args.put("date", date);
                args.put("amount", money);
                args.put("remark", remark);
                // Account numbers from the two pickers; accountNo and accountType below also come
                // from the incoming picker.
                args.put("diaoChuAmountNo", diaoChuAccountNo);
                args.put("diaoRuAmountNo", diaoRuAccountNo);
                args.put("amountNo", accountNo);
                args.put("accountType", accountType);
                String url = "biz/business/saveBusiness.do";           // 服务器接口
                array = HttpNet.doPost(IncomeTransferOfFundsActivity.this, url, args);
                // checkhead from the base listener judges the response array. An ERROR there, or
                // any exception such as a network failure, makes the task return ERROR instead of
                // throwing.
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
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
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // Closes the screen only after a successful save; on error it stays open with the
            // entered values.
            finish();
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
     * Loads the page data for the transfer type: it sends the session id, type 30 and flag, then
     * parses the account list and project list out of the second element of the response array.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(IncomeTransferOfFundsActivity.this, this.isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> args = new HashMap<>();
                args.put("sessionId", sessionId);
                args.put("projectTypeNo", projectTypeNo);
                args.put("flag", flag);
                String url = "biz/business/initPage.do";           // 服务器接口
                array = HttpNet.doPost(IncomeTransferOfFundsActivity.this, url, args);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil jsonUtil = JacksonUtil.getInstance();
                    // Both lists are read as JSON subtrees of array[1] and mapped to model lists.
                    // accountList is assigned first, so if the project list fails to parse the
                    // task reports ERROR with accountList already set and projectVoList not.
                    String list = jsonUtil.readTree(array[1], "projectVoList");
                    String accountlist = jsonUtil.readTree(array[1], "accountList");
                    accountList = jsonUtil.readValue(accountlist, List.class, AccountModel.class);

                    projectVoList = jsonUtil.readValue(list, List.class, ProjectVoModel.class);

                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            // Only the base handling runs here; the loaded lists are used later, when a picker
            // opens.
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
