/*
 * Lets the user enter a new account and save it to the server. Tapping the type field opens
 * MinAccountTypeActivity, whose result carries a type code in the Intent's data URI;
 * onActivityResult turns that code into a label and shows or hides the bank rows. A menu press
 * runs doOperation, which checks that balance and name are filled, copies every field into the
 * activity's string fields and starts a BaseTask with WithAddTaskListener. That listener posts
 * those same fields to saveAccount.do and closes the screen when the result is OK.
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

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增
 */
public class MinAccountManagementAddActivity extends BaseAppCompatActivity {
    @Bind(R.id.add_card_number_ll)
    public LinearLayout cardLl;
    @Bind(R.id.add_card_number_edt)
    public EditText cardNumberEt;
    @Bind(R.id.add_account_bank_ll)
    public LinearLayout accountLl;
    @Bind(R.id.add_account_name_edt)
    public EditText accountNameEdt;
    @Bind(R.id.add_account_balance_edt)
    public EditText accountBalanceEdt;
    @Bind(R.id.add_account_et)
    public TextView accountTypesEt;
    @Bind(R.id.add_account_bank_edt)
    public EditText accountBankEt;
    @Bind(R.id.add_mine_remarks_edt)
    public EditText accountRemarksEdt;

    /**
     * Read once when the activity object is built, so every save from this screen sends the
     * session id current at creation.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private String accountType;   //账户类型
    private String balance;   //账户余额
    private String accountName;   //账户名称
    private String bankNo;   //银行账号
    private String bankName;   //银行名称
    private String remark;   //备注
    /**
     * pageNumber and searchName are sent with every save; nothing in this class changes pageNumber
     * from 1 or assigns searchName.
     */
    private int pageNumber = 1;
    /**
     * Filled on a successful save from the response's account.onePage list.
     */
    private List<AccountModel> accountList;
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_account_management_add_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.account_add);
    }

    @Override
    public void initData() {

    }

    /**
     * 账户类型选择
     */
    @OnClick(R.id.add_account_et)
    public void accountClick() {
        Intent intent = new Intent();
        intent.setClass(this, MinAccountTypeActivity.class);
        intent.putExtra("accountType", "accountType");
        // onActivityResult checks neither this request code 1 nor the result code, so any returned
        // Intent with data is treated as a type choice.
        startActivityForResult(intent, 1);
    }

    /**
     * 回调数据处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the picker returns no Intent, for example on back, the label, the rows and
        // accountType are left unchanged.
        if (data != null) {
            Uri uriData = data.getData();
            accountType = uriData.toString();
            // Code "1" means cash and "2" means bank; any other code stores accountType but leaves
            // the label and the row visibility as they were.
            if (accountType.equals("1")) {
                accountTypesEt.setText("现金账户");
                // A cash account has no bank name or card number, so both rows are hidden and
                // emptied, and nothing typed there earlier is sent.
                accountLl.setVisibility(View.GONE);
                cardLl.setVisibility(View.GONE);
                accountBankEt.setText("");
                cardNumberEt.setText("");
            } else if (accountType.equals("2")) {
                accountTypesEt.setText("银行账户");
                // Choosing bank again only reshows the rows; the text cleared by an earlier cash
                // choice is not restored.
                accountLl.setVisibility(View.VISIBLE);
                cardLl.setVisibility(View.VISIBLE);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initMenu() {
        super.initMenu();
        // Relabels the MENU_ITEM_ID entry as "complete", which is the menu press that leads to
        // doOperation.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.complete);
    }

    @Override
    public void doOperation(int itemID) {
        // Any menu item reaches this, not only MENU_ITEM_ID, so every item press runs the validation
        // and save.
        super.doOperation(itemID);
        // Balance is checked before name, so with both empty only the balance toast appears.
        // Whitespace-only input passes both checks.
        if (!TextUtils.isEmpty(accountBalanceEdt.getText().toString())) {
            if (!TextUtils.isEmpty(accountNameEdt.getText())) {
                accountName = accountNameEdt.getText().toString();
                // This overwrites the code from onActivityResult with the displayed label, e.g.
                // "现金账户" rather than "1", and that label is what gets posted.
                accountType = accountTypesEt.getText().toString();
                balance = accountBalanceEdt.getText().toString();
                // For a cash account both strings are empty, because choosing cash cleared these
                // fields.
                bankName = accountBankEt.getText().toString();
                bankNo = cardNumberEt.getText().toString();
                remark = accountRemarksEdt.getText().toString();
                // true reaches doOnPreExecute through isLoading, which asks the base listener for
                // its loading mode.
                WithAddTaskListener listener = new WithAddTaskListener(true);
                BaseTask task = new BaseTask(listener, this);
                task.execute();
            } else {
                ActivityHelper.addToast(R.string.please_enter_account_names);
            }

        } else {
            ActivityHelper.addToast(R.string.account_balance_not_empty);
        }


    }


    public class WithAddTaskListener extends BaseTaskListener {
        /**
         * Set in the constructor and used in place of the loading argument that doOnPreExecute
         * receives.
         */
        boolean isLoading;
        String[] array;

        public WithAddTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            // The outer activity is passed as the context no matter which context the caller
            // supplied.
            super.doOnPreExecute(MinAccountManagementAddActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("searchName", searchName);
                argsMap.put("accountName", accountName);
                argsMap.put("accountType", accountType);
                argsMap.put("balance", balance);
                argsMap.put("bankName", bankName);
                argsMap.put("bankNo", bankNo);
                argsMap.put("remark", remark);
                String url = "biz/account/saveAccount.do";
                // The reply is checked with checkhead; unless that gives ERROR, its second element
                // is parsed as JSON.
                array = HttpNet.doPost(MinAccountManagementAddActivity.this, url, argsMap);

                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // Walks the reply JSON down through account and then onePage, and reads that
                    // node as a list of AccountModel.
                    String accountNode = ju.readTree(array[1], "account");
                    String onePageNode = ju.readTree(accountNode, "onePage");
                    accountList = ju.readValue(onePageNode, List.class, AccountModel.class);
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
            // The screen closes only after an OK save. On error or cancel it stays open with the
            // input kept, so the user can press the menu again.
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


}
