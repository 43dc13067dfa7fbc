/*
 * Loads the signed-in company's profile from the server into an editable form, lets the user pick
 * a business type and an industry on child screens, and posts the edited profile back. On create,
 * BusinessManagementTaskListener fetches the company and the industry list, rebuilds the local
 * IndustryAverageModel table, and stores industryNo and companyType in fields that later steps
 * read. The menu action checks two required fields and runs WithNewTaskListener, which sends the
 * form and saves the returned company locally. onActivityResult replaces companyType or industryNo
 * and refreshes the matching label.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.CompanyModelDao;
import com.eltatro.lczydl.fads_app.dao.IndustryAverageModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.CompanyModel;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MinBusinessManagementActivity extends BaseAppCompatActivity {

    @Bind(R.id.layout_company_name_edt)
    public EditText companyNameEdt;
    @Bind(R.id.layout_registered_address_edt)
    public EditText registeredAddressEdt;
    @Bind(R.id.phone_edt)
    public EditText phoneEdt;
    @Bind(R.id.email_edt)
    public EditText emailEdt;
    @Bind(R.id.business_types_et)
    public TextView businessTypesEt;
    @Bind(R.id.industry_codes_et)
    public TextView industryCodesEt;
    /**
     * Raw JSON text of the induList and company nodes from the last response, parsed again right
     * after being read.
     */
    public String induList;
    public String company;
    public CompanyModel companyModel;
    public IndustryAverageModel industryAverageModel;
    /**
     * Read once when the activity is constructed; both the load and the update requests send this
     * value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Set from the loaded company, replaced by the industry picker result, used to find the
     * industry name in the local table, and sent with the update.
     */
    public String industryNo;
    /**
     * Copies of the form text taken at submit time and written onto the saved company model.
     */
    private String companyName;
    private String address;
    private String mobile;
    private String email;
    /**
     * Taken from the loaded company, and replaced by a result from MinBusinessTypeActivity.
     */
    private String companyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_business_management_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.business_management);
    }

    @Override
    public void initData() {
        // true is kept by the listener and forwarded to doOnPreExecute as its loading flag for the
        // fetch.
        BusinessManagementTaskListener businessManagementTaskListener = new BusinessManagementTaskListener(true);
        BaseTask task = new BaseTask(businessManagementTaskListener, this);
        task.execute();
    }

    public class BusinessManagementTaskListener extends BaseTaskListener {

        /**
         * Kept because doOnPreExecute ignores its own isLoading argument and passes this one on.
         */
        boolean isLoading;
        /**
         * Raw response from HttpNet.doPost; checkhead inspects the whole array, and element 1
         * holds the JSON body parsed below.
         */
        String[] array = null;

        public BusinessManagementTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... objects) {
            super.doOnPreExecute(MinBusinessManagementActivity.this, this.isLoading, objects);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... objects) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                String url = "biz/company/queryCompany.do";
                array = HttpNet.doPost(MinBusinessManagementActivity.this, url, argsMap);
                // An ERROR header ends the task with ERROR and skips all parsing, so none of the
                // activity fields are touched.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    company = ju.readTree(array[1], "company");
                    induList = ju.readTree(array[1], "induList");

                    companyModel = ju.readValue(company, CompanyModel.class);
                    // The element type comes from the IndustryAverageModel class argument rather
                    // than from generics.
                    List<IndustryAverageModel> industryAverageListModelList = ju.readValue(induList, List.class, IndustryAverageModel.class);

                    // The local industry table is rebuilt before industryNo is stored, so
                    // doOnPostExecuteOK can look that number up in it.
                    createOrUpdateIndustryAverageList(industryAverageListModelList);
                    industryNo = companyModel.getIndustryNo();
                    companyType = companyModel.getCompanyType();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void doOnPostExecuteOK(Object... objects) {
            super.doOnPostExecuteOK();
            // Relies on the table rebuilt in doInBackground; if the number has no row there, the
            // industry label keeps its layout text.
            industryAverageModel = queryIndustryAverageByNo();
            if (industryAverageModel != null) {
                industryCodesEt.setText(industryAverageModel.getIndustryName());
            }
            companyNameEdt.setText(companyModel.getCompanyName());
            registeredAddressEdt.setText(companyModel.getAddress());
            phoneEdt.setText(companyModel.getMobile());
            emailEdt.setText(companyModel.getEmail());
            // Objects.equals tolerates a null company type, which is why the method targets
            // KITKAT. Any code other than "1" or "2" leaves the label unchanged.
            if (Objects.equals(companyModel.getCompanyType(), "2")) {
                businessTypesEt.setText("一般纳税人");
            } else if (Objects.equals(companyModel.getCompanyType(), "1")) {
                businessTypesEt.setText("小微企业");
            }
        }

        @Override
        public void doOnPostExecuteError(Object... objects) {
            super.doOnPostExecuteError(objects);
        }

        @Override
        public void doOnCancelled(Object... objects) {
            super.doOnCancelled(objects);
        }
    }

    /**
     * Deletes every IndustryAverageModel row and then inserts or updates each model in the list,
     * with auto-commit switched off on a connection wrapping the writable database before the
     * final commit. A SQLException is only printed, so the calling task still reports OK. A null
     * list throws from the loop, which doInBackground turns into ERROR.
     */
    private void createOrUpdateIndustryAverageList(List<IndustryAverageModel> industryAverageListModelList) {
        try {
            Dao<IndustryAverageModel, Integer> industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            SQLiteDatabase sqLiteDatabase = dataBaseHelper.getWritableDatabase();
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(sqLiteDatabase, true);
            db.setAutoCommit(false);
            TableUtils.clearTable(dataBaseHelper.getConnectionSource(), IndustryAverageModel.class);
            for (IndustryAverageModel im : industryAverageListModelList) {
                industryAverageModelDao.createOrUpdate(im);
            }
            db.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first local row whose industryNo column equals the current field, or null when
     * no row matches or the query throws.
     */
    private IndustryAverageModel queryIndustryAverageByNo() {
        IndustryAverageModel industryAverageModel = null;
        try {
            Dao<IndustryAverageModel, Integer> industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
            industryAverageModel = industryAverageModelDao.queryBuilder().where()
                    .eq("industryNo", industryNo)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return industryAverageModel;
    }

    /**
     * 初始化菜单
     */
    @Override
    public void initMenu() {
        super.initMenu();
        // Retitles the base menu item FADSConstant.MENU_ITEM_ID as the submit action that
        // doOperation handles.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.complete);
    }

    /**
     * 提交企业信息
     */
    @Override
    public void doOperation(int itemID) {
        // itemID is not checked; the request is sent only when both company name and address are
        // non-empty. Example: a filled name with a blank address shows the address toast and sends
        // nothing.
        super.doOperation(itemID);
        if (!TextUtils.isEmpty(companyNameEdt.getText())) {
            if (!TextUtils.isEmpty(registeredAddressEdt.getText())) {
                WithNewTaskListener withNewTaskListener = new WithNewTaskListener(true);
                BaseTask task = new BaseTask(withNewTaskListener, this);
                task.execute();
            } else {
                ActivityHelper.addToast(R.string.register_cannot_be_empty);
            }
        } else {
            ActivityHelper.addToast(R.string.company_name_cannot_be_empty);
        }
    }

    public class WithNewTaskListener extends BaseTaskListener {
        /**
         * Kept for the same reason as in BusinessManagementTaskListener: doOnPreExecute forwards
         * this value and ignores its own argument.
         */
        boolean isLoading;
        String[] array = null;

        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;

        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... objects) {
            super.doOnPreExecute(MinBusinessManagementActivity.this, this.isLoading, objects);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... objects) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;
            try {
                // The EditTexts are read on the task's background path. Copies are kept so they
                // can be written onto the model the server returns.
                companyName = companyNameEdt.getText().toString();
                address = registeredAddressEdt.getText().toString();
                mobile = phoneEdt.getText().toString();
                email = emailEdt.getText().toString();
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("companyName", companyNameEdt.getText().toString());
                // companyType and industryNo come from the load or from the pickers, not from the
                // form, and either can still be null if the load never set it.
                argsMap.put("companyType", companyType);
                argsMap.put("address", registeredAddressEdt.getText().toString());
                argsMap.put("industryNo", industryNo);
                argsMap.put("mobile", phoneEdt.getText().toString());
                argsMap.put("email", emailEdt.getText().toString());

                String url = "biz/company/updateCompany.do";
                array = HttpNet.doPost(MinBusinessManagementActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    company = ju.readTree(array[1], "company");
                    induList = ju.readTree(array[1], "induList");

                    companyModel = ju.readValue(company, CompanyModel.class);
                    List<IndustryAverageModel> industryAverageListModelList = ju.readValue(induList, List.class, IndustryAverageModel.class);

                    // industryNo is replaced by the number in the server's returned company before
                    // the model is saved.
                    industryNo = companyModel.getIndustryNo();

                    Dao<CompanyModel, Integer> companyModelDao = CompanyModelDao.getInstance(FADSApplication.getContext());
                    // The server copy is overwritten with the submitted values, so the stored row
                    // matches what was sent; fields the form does not cover keep the server's
                    // values.
                    companyModel.setCompanyName(companyName);
                    companyModel.setCompanyType(companyType);
                    companyModel.setAddress(address);
                    companyModel.setIndustryNo(industryNo);
                    companyModel.setMobile(mobile);
                    companyModel.setEmail(email);
                    // createOrUpdate inserts the row or updates the existing one, matched by the
                    // model's id.
                    companyModelDao.createOrUpdate(companyModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... objects) {
            // Success only runs the base handling; the screen stays open and the form keeps its
            // edited text.
            super.doOnPostExecuteOK();
        }

        @Override
        public void doOnPostExecuteError(Object... objects) {
            super.doOnPostExecuteError(objects);
        }

        @Override
        public void doOnCancelled(Object... objects) {
            super.doOnCancelled(objects);
        }
    }

    @OnClick(R.id.business_type_ll)
    public void business() {
        // Request code 1. onActivityResult branches on the result code, not on this value.
        Intent intent = new Intent();
        intent.setClass(this, MinBusinessTypeActivity.class);
        intent.putExtra("companyType", "companyType");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.industry_codes_ll)
    public void code() {
        Intent intent = new Intent();
        intent.setClass(this, MinIndustryCodeActivity.class);
        intent.putExtra("industryNo", "industryNo");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode. MinBusinessTypeActivity returns result code 1 with the type code
        // as the data URI, and case 2 reads an industry number from the data URI in the same way.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    Uri uriData = data.getData();
                    // The URI string is the raw code; for example Uri.parse("2") gives back "2",
                    // which selects the second label.
                    companyType = uriData.toString();
                    if (companyType.equals("1")) {
                        businessTypesEt.setText("小微企业");
                    } else if (companyType.equals("2")) {
                        businessTypesEt.setText("一般纳税人");
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Uri uriData = data.getData();
                    industryNo = uriData.toString();
                    try {
                        // Same lookup as queryIndustryAverageByNo, but the result goes straight
                        // into the industryAverageModel field. On SQLException the field keeps its
                        // earlier model.
                        Dao<IndustryAverageModel, Integer> industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
                        industryAverageModel = industryAverageModelDao.queryBuilder().where()
                                .eq("industryNo", industryNo)
                                .queryForFirst();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // If the lookup finds no row, the industry field is left unchanged.
                    if (industryAverageModel != null) {
                        industryCodesEt.setText(industryAverageModel.getIndustryName());
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
