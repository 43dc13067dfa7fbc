/*
 * Builds a filter form for querying income records and hands the chosen filters to QueryActivity.
 * On creation it starts a background task that posts to the server's init page, parses the
 * returned project list and replaces the local ProjectModel table with it. Each form row opens a
 * picker activity for a result, and onActivityResult stores the returned code and times in fields
 * and shows a label for them. The query button then reads the three free-text fields and sends
 * every stored value as Intent extras, so filters never picked go as null.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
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
import com.eltatro.lczydl.fads_app.dao.ProjectModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.ProjectModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入查询
 */
public class QueryIncomeActivity extends BaseAppCompatActivity {
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;    //事件名称
    @Bind(R.id.start_date_tv)
    public TextView startTv;   //录入日期
    @Bind(R.id.end_date_tv)
    public TextView endTv;    //收入日期
    @Bind(R.id.voucher_tv)
    public TextView voucherTv;    //凭证类型
    @Bind(R.id.account_tv)
    public TextView accountTv;    //账户类型
    @Bind(R.id.money_tv)
    public TextView moneyTv;  //金额
    @Bind(R.id.supplier_name_enter_edt)
    public EditText supplierEt;  //供应商（提供人）
    @Bind(R.id.things_name_edt)
    public EditText thingsEt;   //物品名称
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt; //备注

    @Bind(R.id.query_btn)
    public Button queryBtn;    //查询按钮
    /**
     * These filter values are set only in onActivityResult or queryBtn, and each stays null until
     * its picker returns.
     */
    private String projectId;    //事件ID
    private String projectNo;     //事件编号
    public ProjectModel projectModel;
    private String start; //录入日期
    private String income; //收入日期
    private String voucher;  //凭证类型
    private String account;   //账户类型
    private String money;  //金额
    private String supplier;   //供应商（提供人）
    private String things; //物品名称
    private String remarks;    //备注
    public String incomeStartTime; //开始时间
    public String incomeEndTime;  //结束时间
    public String starttime,endtime;
    /**
     * Read once when the activity object is constructed, so a session id changed later is not seen
     * by this screen's request.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Sent with the init request as the projectTypeNo argument.
     */
    private String projectTypeNo = "10";
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_income_activity);
        // initView runs after the content view is set, so the download starts with the form
        // already in place.
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.income_query);
        // The true flag is what doOnPreExecute passes on to the base class as its showLoading
        // argument.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        // Runs the project-list download in the background task. The project lookup in
        // onActivityResult reads the table this task fills.
        task.execute();
    }

    @Override
    public void initData() {

    }

    /**
     * 事件编号
     */
    @OnClick(R.id.event_name_ll)
    public void code() {
        // Uses request code 1. The extra carries the literal string "projectId" as its value, not
        // the projectId field.
        Intent intent = new Intent();
        intent.setClass(this, QueryEventCodeActivity.class);
        intent.putExtra("projectId", "projectId");
        startActivityForResult(intent, 1);
    }

    /**
     * 录入日期
     */
    @OnClick(R.id.date_of_entry_ll)
    public void entry() {
        // Request code 2. Case 2 of onActivityResult reads the range code and the starttime and
        // endtime extras from this picker's result.
        Intent intent = new Intent();
        intent.setClass(this, QueryEntryDateActivity.class);
        intent.putExtra("start", "start");
        startActivityForResult(intent, 2);
    }

    /**
     * 收入日期
     */
    @OnClick(R.id.date_of_income_ll)
    public void input() {
        // Request code 3. Case 3 reads the range code and the incomeStartTime and incomeEndTime
        // extras.
        Intent intent = new Intent();
        intent.setClass(this, QueryIncomeDateActivity.class);
        intent.putExtra("income", "income");
        startActivityForResult(intent, 3);
    }

    /**
     * 凭证类型
     */
    @OnClick(R.id.voucher_ll)
    public void voucher() {
        // Request code 4. Its result is handled in case 4.
        Intent intent = new Intent();
        intent.setClass(this, QueryVoucherActivity.class);
        intent.putExtra("voucher", "voucher");
        startActivityForResult(intent, 4);
    }

    /**
     * 账户类型
     */
    @OnClick(R.id.account_type_ll)
    public void accountType() {
        // Request code 5. Its result is handled in case 5.
        Intent intent = new Intent();
        intent.setClass(this, QueryAccountActivity.class);
        intent.putExtra("account", "account");
        startActivityForResult(intent, 5);
    }

    /**
     * 金额
     */
    @OnClick(R.id.money_tv)
    public void money() {
        // Request code 6, started from the money text view itself rather than from a row
        // container.
        Intent intent = new Intent();
        intent.setClass(this, QueryMoneyActivity.class);
        intent.putExtra("money", "money");
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, the value each picker passes to setResult, and reads the Uri
        // from getData as a string code. A null data Intent leaves the form and fields unchanged.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    Uri uriData = data.getData();
                    // projectId is the result Uri's string form. The model is then looked up
                    // locally by that id, and its name is shown only if a row exists, which
                    // depends on the init task having stored the project list.
                    projectId = uriData.toString();
                    projectNo = data.getStringExtra("projectNo");
                    try {
                        Dao<ProjectModel, String> dao = ProjectModelDao.getInstance(FADSApplication.getContext());
                        projectModel = dao.queryBuilder().where().eq("projectId",projectId).queryForFirst();
                        if(projectModel!=null){
                            eventNameTv.setText(projectModel.getProjectName());
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Uri uriData = data.getData();
                    start = uriData.toString();
                    starttime = data.getStringExtra("starttime");
                    endtime = data.getStringExtra("endtime");

                    // Codes 1 to 6 map to fixed labels; for example "4" shows 本月. Any other code
                    // keeps the previous label, though start, starttime and endtime are still
                    // overwritten.
                    if (start.equals("1")) {
                        startTv.setText("全部");
                    } else if (start.equals("2")) {
                        startTv.setText("本年");
                    } else if (start.equals("3")) {
                        startTv.setText("本季");
                    } else if (start.equals("4")) {
                        startTv.setText("本月");
                    } else if (start.equals("5")) {
                        startTv.setText("本日");
                    } else if (start.equals("6")) {
                        startTv.setText("指定日期");
                    }
                }
                break;
            case 3:
                if (data != null) {
                    Uri uriData = data.getData();
                    income = uriData.toString();
                    // Uses the same code scheme as case 2, but stores into the income fields and
                    // shows the label in endTv.
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");

                    if (income.equals("1")) {
                        endTv.setText("全部");
                    } else if (income.equals("2")) {
                        endTv.setText("本年");
                    } else if (income.equals("3")) {
                        endTv.setText("本季");
                    } else if (income.equals("4")) {
                        endTv.setText("本月");
                    } else if (income.equals("5")) {
                        endTv.setText("本日");
                    } else if (income.equals("6")) {
                        endTv.setText("指定日期");
                    }
                }
                break;
            case 4:
                if (data != null) {
                    Uri uriData = data.getData();
                    voucher = uriData.toString();
                    // Voucher codes run from -1 to 2, with -1 shown as 全部. The raw code, not the
                    // label, is what queryBtn sends.
                    if (voucher.equals("-1")) {
                        voucherTv.setText("全部");
                    } else if (voucher.equals("0")) {
                        voucherTv.setText("发票");
                    } else if (voucher.equals("1")) {
                        voucherTv.setText("收据");
                    } else if (voucher.equals("2")) {
                        voucherTv.setText("无票");
                    }
                }
                break;
            case 5:
                if (data != null) {
                    Uri uriData = data.getData();
                    account = uriData.toString();
                    // Account codes are -1, 0 and 1. Other values change the account field but not
                    // the label.
                    if (account.equals("-1")) {
                        accountTv.setText("全部");
                    } else if (account.equals("0")) {
                        accountTv.setText("现金账户");
                    } else if (account.equals("1")) {
                        accountTv.setText("银行账户");
                    }
                }
                break;
            case 6:
                if (data != null) {
                    Uri uriData = data.getData();
                    money = uriData.toString();

                    // An empty string means no amount limit, and the other codes are thresholds;
                    // for example "10000" shows 万元以上. The string is sent unchanged as the money
                    // extra.
                    if (money.equals("")) {
                        moneyTv.setText("全部");
                    } else if (money.equals("1000")) {
                        moneyTv.setText("千元以上");
                    } else if (money.equals("10000")) {
                        moneyTv.setText("万元以上");
                    } else if (money.equals("100000")) {
                        moneyTv.setText("十万元以上");
                    } else if (money.equals("1000000")) {
                        moneyTv.setText("百万元以上");
                    }
                }
                break;
        }
        // The base class gets every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询按钮
     */
    @OnClick(R.id.query_btn)
    public void queryBtn() {
        // Collects state at click time: picker values as last returned, and the text fields as
        // they read now, so edits made after picking still count.
        Intent intent = new Intent();
        intent.setClass(this, QueryActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectNo", projectNo);
        intent.putExtra("starttime", starttime);
        intent.putExtra("endtime", endtime);
        intent.putExtra("incomeStartTime", incomeStartTime);
        intent.putExtra("incomeEndTime", incomeEndTime);
        intent.putExtra("voucher", voucher);
        intent.putExtra("account", account);
        intent.putExtra("money", money);
        // The free-text fields are read only here. A blank field gives an empty string, not null.
        supplier = supplierEt.getText().toString();
        intent.putExtra("supplier", supplier);
        things = thingsEt.getText().toString();
        intent.putExtra("things", things);
        remarks = remarkEt.getText().toString();
        intent.putExtra("remarks", remarks);

        // Uses startActivity rather than startActivityForResult, so this screen stays open with
        // its filters for another query.
        startActivity(intent);
    }

    /**
     * 本地任务监听器
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Holds the raw response from HttpNet.doPost. Element 1 is parsed as JSON, so once
         * checkhead passes the response needs at least two entries.
         */
        String[] array;
        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading, Object... obj) {
            // Passes this activity and the constructor's flag instead of the context and
            // showLoading it was given.
            super.doOnPreExecute(QueryIncomeActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            // Starts as ERROR, so any path that does not reach the end of parsing and saving
            // reports failure.
            FADSConstant.TaskResult result = FADSConstant.TaskResult.ERROR;
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectTypeNo",projectTypeNo);
                argsMap.put("flag",flag);
                String url = "biz/queryBData/initPage.do";
                array = HttpNet.doPost(QueryIncomeActivity.this,url,argsMap);
                // checkhead inspects the response. On ERROR the task returns before touching the
                // database, so the local table keeps its previous rows.
                result = checkhead(array);
                if(result.equals(FADSConstant.TaskResult.ERROR)){
                    result = FADSConstant.TaskResult.ERROR;
                    return result;
                }
                //解析
                JacksonUtil ju = JacksonUtil.getInstance();
                // readTree pulls the projectList node out as a JSON string, and readValue turns
                // that string into a List of ProjectModel.
                String list = ju.readTree(array[1],"projectList");
                List<ProjectModel> projectListModelList = ju.readValue(list, List.class, ProjectModel.class);

                //保存所有项目到数据库
                createOrUpdateProjectList(projectListModelList);
                // OK is set once the save method returns. That method catches its own
                // SQLException, so it also returns normally after a failed save.
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                // Any exception, including a network or parsing failure, is logged and turned into
                // ERROR rather than propagating out of the task.
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // Only the base handling runs, so nothing on the form is refreshed when the download
            // finishes.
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
     * 创建事件列表
     * @param projectListModelList
     */
    private void createOrUpdateProjectList(List<ProjectModel> projectListModelList) {
        // Replaces the ProjectModel table with the given list: it clears every row, calls
        // createOrUpdate for each model, then commits. An empty list leaves the table empty. An
        // SQLException is printed and the method returns normally.
        try {
            Dao<ProjectModel,String> projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
            //开启事务
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            // The connection wraps the helper's writable database. Autocommit is turned off on it
            // before the clear and the inserts, and commit(null) ends the batch.
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(),true);
            //    关闭自动提交
            db.setAutoCommit(false);
            //清空表
            TableUtils.clearTable(dataBaseHelper.getConnectionSource(),ProjectModel.class);
            //    插入
            for (ProjectModel pm : projectListModelList) {
                // With createOrUpdate, a model whose id appears twice in the list updates the
                // existing row instead of failing.
                projectModelDao.createOrUpdate(pm);
            }
            //提交
            db.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按事件ID查找项目
     */
    private ProjectModel queryProjectById(){
        // Looks up the first ProjectModel whose projectId column equals the current projectId
        // field. It returns null when no row matches or when an SQLException is caught.
        ProjectModel projectModel = null;
        try {
            Dao<ProjectModel,String> projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
            projectModel = projectModelDao.queryBuilder().where().eq("projectId",projectId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return projectModel;
    }
}
