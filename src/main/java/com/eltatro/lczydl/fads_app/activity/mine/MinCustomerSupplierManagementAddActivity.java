/*
 * Collects a new customer's name, phone number, email, address and remark and submits them when
 * the menu item is pressed. doOperation checks the email, then the mobile number, then that the
 * name is not empty, and shows a toast for the first check that fails. When all three pass, it
 * copies every field into plain strings and starts WithAddTaskListener. That task posts the
 * strings with the session id to the save endpoint and closes the screen only on success.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.CustomerModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.util.RegexUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinCustomerSupplierManagementAddActivity extends BaseAppCompatActivity {
    @Bind(R.id.supplier_name_edt)
    public EditText customerSupplierEt;
    @Bind(R.id.phone_numbers_edt)
    public EditText phoneNumberEt;
    @Bind(R.id.enter_emails_edt)
    public EditText enterEmailEt;
    @Bind(R.id.enter_address_et)
    public EditText enterAddressEt;
    @Bind(R.id.enter_remark_edt)
    public EditText enterRemarksEt;
    private String searchName;
    private List<CustomerModel> customerList;
    /**
     * Read once, when the activity object is built, and sent with the save request.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Stays 1 in this class and is only sent as part of the request.
     */
    private  int pageNumber=1;
    private String name;//	客户名称
    private String tel;	//手机号
    private String email;	//邮箱
    private String address;//	地址
    private String remark;//	备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_customer_supplier_management_add_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.customer_supplier_add);
    }

    @Override
    public void initData() {

    }
    @Override
    public void initMenu() {
        super.initMenu();
        // The single menu item is titled "complete"; any operation press submits the form.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.complete);
    }
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
//        邮箱的正则验证
        if (RegexUtils.checkEmail(enterEmailEt.getText().toString())) {
//       手机号的正则验证
        if (RegexUtils.checkMobile(phoneNumberEt.getText().toString())) {
//              非空验证
        if (!TextUtils.isEmpty(customerSupplierEt.getText())) {
            // Copied here so that doInBackground reads these strings rather than the views.
            name=customerSupplierEt.getText().toString();
            tel=phoneNumberEt.getText().toString();
            email=enterEmailEt.getText().toString();
            address=enterAddressEt.getText().toString();
            remark=enterRemarksEt.getText().toString();
//            提交信息
            WithAddTaskListener addListener=new WithAddTaskListener(true);
            BaseTask addTask=new BaseTask(addListener,this);
            addTask.execute();
        }else {
            ActivityHelper.addToast(R.string.please_enter_company_business);
        }
    }else {
            ActivityHelper.addToast(R.string.please_enter_phone_numbers);
        }
    }else {
            ActivityHelper.addToast(R.string.please_enter_email_numbers);
        }
    }
    public class WithAddTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        /**
         * Takes a Boolean that is unboxed into the field, so passing null throws
         * NullPointerException.
         */
        public WithAddTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(MinCustomerSupplierManagementAddActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result;
            try {
//           获取参数
                Map<String, String> argsMap = new HashMap<>();

                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("name", name);
                argsMap.put("tel",tel);
                argsMap.put("email",email);
                argsMap.put("address",address);
                argsMap.put("remark",remark);
                argsMap.put("searchName",searchName);
//                url
                String url = "biz/customer/saveCustomer.do";
                array = HttpNet.doPost(MinCustomerSupplierManagementAddActivity.this, url, argsMap);
                // An ERROR verdict from checkhead skips parsing and keeps the screen open.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // Reads list.onePage from the reply body as a customer list. If this throws,
                    // the catch turns the result into ERROR, so even a reply that checkhead
                    // accepted does not close the screen.
                    String listNode = ju.readTree(array[1], "list");
                    String onePageNode = ju.readTree(listNode, "onePage");
                    MinCustomerSupplierManagementAddActivity.this.customerList = ju.readValue(onePageNode, List.class, CustomerModel.class);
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
            // Closes the form and returns to the list screen, which started it with request code
            // 1.
            finish();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            // On error or cancel the form stays filled, so the user can press the menu item again.
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }
    }
}
