/*
 * Edits one stored account. On creation it reads accountId, accountNo and accountType from the
 * launching intent, loads the matching AccountModel from the local ORMLite table and fills the
 * form, hiding the bank and card rows for cash accounts. Tapping the type text starts
 * MinAccountTypeActivity for a result, and the returned Uri text switches the label and the row
 * visibility. The menu item's doOperation checks balance and name, copies every input into the
 * string fields, and runs WithNewTaskListener through BaseTask, which posts those fields to the
 * server and, on success, writes them into the loaded accountModel and saves it locally.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.AccountModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinAccountManagementUpdateActivity extends BaseAppCompatActivity {

    @Bind(R.id.layout_mine_account_name_edt)
    public EditText accountNameEdt;

    @Bind(R.id.layout_mine_account_balance_edt)
    public EditText accountBalanceEdt;

    @Bind(R.id.mine_account_tv)
    public TextView accountTypesEt;

    @Bind(R.id.account_bank_edt)
    public EditText accountBankEt;

    @Bind(R.id.card_number_edt)
    public EditText cardNumberEt;

    @Bind(R.id.account_remarks_edt)
    public EditText accountRemarksEdt;

    /**
     * 账户类型
     */
    private String accountType;
    /**
     * Row loaded by accountId in initView and initData; doInBackground edits and saves this same
     * object, so it has to have been found before an update runs.
     */
    private AccountModel accountModel;
    /**
     * accountName through remark are snapshots of the inputs; doOperation refreshes them just
     * before the task starts, and the background task reads only these fields, never the views.
     */
    private String accountName;
    private String balance;
    private String bankName;
    private String bankNo;
    private String remark;



    @Bind(R.id.account_bank_ll)
    public LinearLayout accountLl;

    @Bind(R.id.card_number_ll)
    public LinearLayout cardLl;

    /**
     * Filled from the server's account.onePage list after a successful update.
     */
    private List<AccountModel> accountList;

    //    用户通信sessionId
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    /**
     * 分页数
     */
    private int pageNumber = 1;
    /**
     * 账户id
     */
    private String accountId;
    /**
     * 账户编号
     */
    private String accountNo;
    /**
     * 搜索名字
     */
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_account_management_update_activity);
        // initView and initData run the same lookup-and-fill steps, so the form ends up showing
        // the record as read by the second one, initData.
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.account_add);

        // These reads happen before the form is filled, so they capture the layout's initial text;
        // doOperation overwrites them before anything is sent.
        accountName = accountNameEdt.getText().toString();
        balance = accountBalanceEdt.getText().toString();
        bankName = accountBankEt.getText().toString();
        bankNo = cardNumberEt.getText().toString();
        remark = accountRemarksEdt.getText().toString();


        Intent intent = getIntent();
        // A missing extra gives null; accountId selects the local row, while accountNo is what the
        // update request sends to identify the account.
        accountId = intent.getStringExtra("accountId");
        accountNo = intent.getStringExtra("accountNo");
        accountType = intent.getStringExtra("accountType");
        try {
            Dao<AccountModel, String> accountModelDao = AccountModelDao.getInstance(FADSApplication.getContext());
            // queryForFirst returns the first row whose accountId column equals the extra, or null
            // when no row matches.
            accountModel = accountModelDao.queryBuilder().where().eq("accountId", accountId).queryForFirst();

            accountNameEdt.setText(accountModel.getAccountName());
            // Here accountType is the label text itself; any other value leaves the label and the
            // bank and card rows as the layout defines them.
            if (accountType.equals("现金账户")) {
                accountTypesEt.setText("现金账户");
                accountLl.setVisibility(View.GONE);
                cardLl.setVisibility(View.GONE);
            } else if (accountType.equals("银行账户")) {
                accountTypesEt.setText("银行账户");
                accountLl.setVisibility(View.VISIBLE);
                cardLl.setVisibility(View.VISIBLE);
            }
            accountBalanceEdt.setText(accountModel.getBalance());
            accountBankEt.setText(accountModel.getBankName());
            cardNumberEt.setText(accountModel.getBankNo());
            accountRemarksEdt.setText(accountModel.getRemark());

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

        accountName = accountNameEdt.getText().toString();
        balance = accountBalanceEdt.getText().toString();
        bankName = accountBankEt.getText().toString();
        bankNo = cardNumberEt.getText().toString();
        remark = accountRemarksEdt.getText().toString();



        Intent intent = getIntent();
        accountId = intent.getStringExtra("accountId");
        accountNo = intent.getStringExtra("accountNo");
        accountType = intent.getStringExtra("accountType");
        try {
            Dao<AccountModel, String> accountModelDao = AccountModelDao.getInstance(FADSApplication.getContext());
            accountModel = accountModelDao.queryBuilder().where().eq("accountId", accountId).queryForFirst();

            accountNameEdt.setText(accountModel.getAccountName());
            if (accountType.equals("现金账户")) {
                accountTypesEt.setText("现金账户");
                accountLl.setVisibility(View.GONE);
                cardLl.setVisibility(View.GONE);
            } else if (accountType.equals("银行账户")) {
                accountTypesEt.setText("银行账户");
                accountLl.setVisibility(View.VISIBLE);
                cardLl.setVisibility(View.VISIBLE);
            }
            accountBalanceEdt.setText(accountModel.getBalance());
            accountBankEt.setText(accountModel.getBankName());
            cardNumberEt.setText(accountModel.getBankNo());
            accountRemarksEdt.setText(accountModel.getRemark());

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mine_account_tv)
    public void account() {
        Intent intent = new Intent();
        intent.setClass(MinAccountManagementUpdateActivity.this, MinAccountTypeActivity.class);
        intent.putExtra("accountType", "accountType");
        // The picker answers through onActivityResult, which checks neither this request code nor
        // the result code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when the picker is left without choosing, keeps the current type and
        // rows. Example: choosing the bank row returns Uri "2", so the label becomes 银行账户 and both
        // bank rows are shown.
        if (data != null) {
            Uri uriData = data.getData();
            accountType = uriData.toString();

            // After a pick, accountType holds "1" or "2"; doOperation sends the shown label instead.
            if (accountType.equals("1")) {
                accountTypesEt.setText("现金账户");
                accountLl.setVisibility(View.GONE);
                cardLl.setVisibility(View.GONE);
            } else if (accountType.equals("2")) {

                accountTypesEt.setText("银行账户");
                accountLl.setVisibility(View.VISIBLE);
                cardLl.setVisibility(View.VISIBLE);
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initMenu() {
        super.initMenu();
        // The base class passes this item's id on to doOperation.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.update);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Balance is checked before the name, so with both empty only the balance toast appears
        // and no request is made.
        if (!TextUtils.isEmpty(accountBalanceEdt.getText().toString())) {
            if(!TextUtils.isEmpty(accountNameEdt.getText())) {


                accountName = accountNameEdt.getText().toString();
                // The label shown ("现金账户" or "银行账户"), as the add screen sends it.
                accountType = accountTypesEt.getText().toString();
                balance = accountBalanceEdt.getText().toString();
                bankName = accountBankEt.getText().toString();
                bankNo = cardNumberEt.getText().toString();
                remark = accountRemarksEdt.getText().toString();
                // true is handed to the base pre-execute step as its loading flag.
                WithNewTaskListener withNewTaskListener = new WithNewTaskListener(true);
                BaseTask baseTask = new BaseTask(withNewTaskListener, MinAccountManagementUpdateActivity.this);
                baseTask.execute();
            }else{
                ActivityHelper.addToast(R.string.please_enter_account_names);
            }

        } else {
            ActivityHelper.addToast(R.string.account_balance_not_empty);
        }
    }

    /**
     * Callbacks that BaseTask drives for the update request; the array field keeps the raw reply
     * of the last request.
     */
    public class WithNewTaskListener extends BaseTaskListener {

        boolean isLoading;
        String[] array;

        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoadding, Object... args) {
            // Ignores the context and flag passed in and supplies this activity and the
            // constructor's isLoading instead.
            super.doOnPreExecute(MinAccountManagementUpdateActivity.this, this.isLoading, args);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... args) {
            FADSConstant.TaskResult result;
            String url;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // pageNumber is never changed in this class, so the request always sends "1".
                argsMap.put("pageNumber", pageNumber + "");
                // searchName is never assigned in this class, so this entry is always null.
                argsMap.put("searchName", searchName);
                argsMap.put("accountName", accountName);
                // accountType here is the label text copied in doOperation, not the picker's "1"
                // or "2".
                argsMap.put("accountType", accountType);
                argsMap.put("balance", balance);
                // The account is identified to the server by accountNo; accountId is not part of
                // the request.
                argsMap.put("accountNo", accountNo);
                argsMap.put("bankName", bankName);
                argsMap.put("bankNo", bankNo);
                argsMap.put("remark", remark);

                url = "biz/account/updateAccount.do";


                array = HttpNet.doPost(MinAccountManagementUpdateActivity.this, url, argsMap);

                // When checkhead reports ERROR the method returns at once and the local row is
                // left unchanged.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // array[1] is read as JSON: first its account node, then that node's onePage
                    // node, which is parsed as a list of AccountModel.
                    String accountNode = ju.readTree(array[1], "account");
                    String onePageNode = ju.readTree(accountNode, "onePage");
                    accountList = ju.readValue(onePageNode, List.class, AccountModel.class);

                    Dao<AccountModel, String> accountModelDao = AccountModelDao.getInstance(FADSApplication.getContext());
                    // The local row changes only after the server reply passed checkhead, and
                    // createOrUpdate writes it back under its existing id.
                    accountModel.setAccountName(accountName);
                    accountModel.setAccountType(accountType);
                    accountModel.setBalance(balance);
                    accountModel.setBankName(bankName);
                    accountModel.setBankNo(bankNo);
                    accountModel.setRemark(remark);
                    accountModelDao.createOrUpdate(accountModel);

                    result = FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                // Any exception, from the request, the parsing or the local write, is printed and
                // logged and turns into ERROR.
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... args) {
            // The base OK step is called without args, unlike the error and cancel paths, which
            // pass theirs on.
            super.doOnPostExecuteOK();
        }

        @Override
        public void doOnPostExecuteError(Object... args) {
            super.doOnPostExecuteError(args);
        }

        @Override
        public void doOnCancelled(Object... args) {
            super.doOnCancelled(args);
        }
    }
}
