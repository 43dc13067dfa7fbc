/*
 * Lets the user edit one stored customer or supplier and send the change to the server. On
 * creation the record is looked up in the local ORMLite table by the customerId extra, and its
 * name, phone, email, address and remark fill the form. The update menu action checks email, then
 * phone, then that the name is not empty, copies the form into fields and starts a background
 * task. That task posts those fields with the session id and the customerNo extra. Only after the
 * reply passes checkhead and parses does it write the edited values into the same local record.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.CustomerModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.CustomerModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.util.RegexUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改客户供应商
 */
public class MinCustomerSupplierManagementUpdateActivity extends BaseAppCompatActivity {
    /**
     * These views are set by the generated view binder and are null before binding and after
     * unbind.
     */
    @Bind(R.id.customer_supplier_name_edt)
    public EditText customerSupplierEt;
    @Bind(R.id.phone_number_edt)
    public EditText phoneNumberEt;
    @Bind(R.id.enter_email_edt)
    public EditText enterEmailEt;
    @Bind(R.id.enter_address_edt)
    public EditText enterAddressEt;
    @Bind(R.id.please_enter_remarks_edt)
    public EditText enterRemarksEt;//备注

    /**
     * The session id is read once, when the activity object is constructed, so a session id stored
     * later is not seen by this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * These fields hold a copy of the form taken on the UI thread in doOperation; the background
     * task reads these fields, not the EditTexts.
     */
    private String name;
    private String tel;
    private String email;
    private String address;
    private String remark;
    private String searchName;
    private int pageNumber = 1;
    /**
     * This key identifies the record to the server and is taken from the customerNo intent extra.
     */
    private String customerNo;

    /**
     * This is the local row loaded by customerId; the background task edits and saves this same
     * object.
     */
    private CustomerModel customerModel;
    private String customerId;
    private List<CustomerModel> customerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_customer_supplier_management_update_activity);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads both ids from the intent, then copies into the form the first row whose customerId
     * column equals the extra. The text copied into name, tel and the rest here is taken before
     * the form is filled, and doOperation replaces it before the task reads it. A SQLException
     * only prints its trace, leaving the form as the layout made it.
     */
    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.customer_supplier_update);
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        customerNo = intent.getStringExtra("customerNo");
        name = customerSupplierEt.getText().toString();
        tel = phoneNumberEt.getText().toString();
        email = enterEmailEt.getText().toString();
        address = enterAddressEt.getText().toString();
        remark = enterRemarksEt.getText().toString();
        try {
            Dao<CustomerModel, String> customerModelDao = CustomerModelDao.getInstance(FADSApplication.getContext());
            customerModel = customerModelDao.queryBuilder().where().eq("customerId", customerId).queryForFirst();
            customerSupplierEt.setText(customerModel.getName());
            phoneNumberEt.setText(customerModel.getTel());
            enterEmailEt.setText(customerModel.getEmail());
            enterAddressEt.setText(customerModel.getAddress());
            enterRemarksEt.setText(customerModel.getRemark());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the intent read and database load that initView does, and onCreate calls it right
     * after initView, so the form is filled from the same row a second time.
     */
    @Override
    public void initData() {
        name = customerSupplierEt.getText().toString();
        tel = phoneNumberEt.getText().toString();
        email = enterEmailEt.getText().toString();
        address = enterAddressEt.getText().toString();
        remark = enterRemarksEt.getText().toString();
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        customerNo = intent.getStringExtra("customerNo");
        try {
            Dao<CustomerModel, String> customerModelDao = CustomerModelDao.getInstance(FADSApplication.getContext());
            customerModel = customerModelDao.queryBuilder().where().eq("customerId", customerId).queryForFirst();
            customerSupplierEt.setText(customerModel.getName());
            phoneNumberEt.setText(customerModel.getTel());
            enterEmailEt.setText(customerModel.getEmail());
            enterAddressEt.setText(customerModel.getAddress());
            enterRemarksEt.setText(customerModel.getRemark());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // The update item is registered under MENU_ITEM_ID; doOperation does not check itemID, so it
        // runs for any item the base class passes on.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.update);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // The checks run in a fixed order and only the first failing one shows a toast: email
        // through checkEmail, then phone through checkMobile, then a non-empty name. Address and
        // remarks are never checked.
        if (RegexUtils.checkEmail(enterEmailEt.getText().toString())) {
            if (RegexUtils.checkMobile(phoneNumberEt.getText().toString())) {
                if (!TextUtils.isEmpty(customerSupplierEt.getText())) {
                    // The form is copied on the UI thread before the task starts, so
                    // doInBackground works from these values even if the user keeps typing.
                    name = customerSupplierEt.getText().toString();
                    tel = phoneNumberEt.getText().toString();
                    email = enterEmailEt.getText().toString();
                    address = enterAddressEt.getText().toString();
                    remark = enterRemarksEt.getText().toString();
                    WithNewTaskListener listener = new WithNewTaskListener(true);
                    BaseTask task = new BaseTask(listener, this);
                    task.execute();
                } else {
                    ActivityHelper.addToast(R.string.please_enter_company_business);
                }
            } else {
                ActivityHelper.addToast(R.string.please_enter_phone_numbers);
            }
        } else {
            ActivityHelper.addToast(R.string.please_enter_email_numbers);
        }
    }

    /**
     * Holds the callbacks BaseTask runs for the update request. It is an inner class, so it reads
     * and writes the activity's fields and views directly.
     */
    public class WithNewTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        /**
         * The Boolean argument is unboxed on assignment, so passing null throws a
         * NullPointerException.
         */
        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            super.doOnPreExecute(MinCustomerSupplierManagementUpdateActivity.this, isLoading, obj);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.ERROR;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // pageNumber is sent as decimal text, so 1 becomes "1".
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("name", name);
                argsMap.put("tel", tel);
                argsMap.put("email", email);
                argsMap.put("address", address);
                argsMap.put("remark", remark);
                argsMap.put("searchName", searchName);
                argsMap.put("customerNo", customerNo);
                String url = "biz/customer/updCustomer.do";
                array = HttpNet.doPost(MinCustomerSupplierManagementUpdateActivity.this, url, argsMap);
                // checkhead judges the reply; on ERROR the method returns before any parsing or
                // database write.
                result = checkhead(array);
                if (result.equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                // array[1] holds the JSON body, and its list.onePage node is parsed into
                // customerList. A missing node or malformed JSON throws into the catch, so the
                // local row is left unchanged.
                String listNode = ju.readTree(array[1], "list");
                String onePageNode = ju.readTree(listNode, "onePage");
                customerList = ju.readValue(onePageNode, List.class, CustomerModel.class);
                Dao<CustomerModel, String> customerModelDao = CustomerModelDao.getInstance(FADSApplication.getContext());
                // The local row takes the form values only after the server reply has passed and
                // parsed. createOrUpdate then writes the same object that was loaded in initView.
                customerModel.setName(name);
                customerModel.setTel(tel);
                customerModel.setEmail(email);
                customerModel.setAddress(address);
                customerModel.setRemark(remark);
                customerModelDao.createOrUpdate(customerModel);
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                //连接异常时执行
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // The base method is called without obj, so it receives no arguments.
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
