/*
 * Builds the expense query form: the user picks each filter on a separate picker screen, and the
 * chosen code comes back here and is shown as a readable label. On start, a background task posts
 * to the server for the project list and replaces the local ProjectModel table with it. The
 * event-code picker result is then looked up in that table to show the project name. The query
 * button collects every stored filter plus the three free-text fields and hands them to
 * QueryExpensesBigActivity.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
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
 * 功能点：费用查询。
 */
public class QueryExpensesActivity extends BaseAppCompatActivity {
    /**
     * Read once, when the activity object is created, so a session change after that is not seen
     * by this screen's request.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    //项目类型编号
    private String projectTypeNo = "20";
    //传递项目id
    private String projectId;

    /**
     * Set from the event-code picker's result and passed on unchanged by the query button.
     */
    private String projectNo;
    public ProjectModel projectModel;
    //标志
    private String flag;
    //录入日期（全部1,本年2,本季3,本月4,本日5,指定日期6）
    private String start;
    //录入日期开始
    public String starttime;
    //录入日期结束
    public String endtime;
    //凭证（全部-1，发票0，收据1，无票2）
    private String voucher;
    //账户（全部-1，现金账户：0，银行账户1）
    private String account;
    //记入本期（全部1,本年2,本季3,本月4,本日5,指定日期6）
    private String income;
    //记入本期开始
    public String incomeStartTime;
    //记入本期结束
    public String incomeEndTime;
    /**
     * Amount threshold code from the money picker; an empty string means no threshold.
     */
    private String money;
    //供应商
    private String supplier;
    //物品
    private String things;
    //备注
    private String remarks;
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    @Bind(R.id.end_date_tv)
    public TextView endTv;
    @Bind(R.id.voucher_tv)
    public TextView voucherTv;
    @Bind(R.id.account_tv)
    public TextView accountTv;
    @Bind(R.id.money_tv)
    public TextView moneyTv;
    @Bind(R.id.supplier_name_enter_edt)
    public TextView supplierEt;
    @Bind(R.id.things_name_edt)
    public TextView thingsEt;
    @Bind(R.id.remarks_name_edt)
    public TextView remarkEt;
    @Bind(R.id.query_btn)
    public Button queryBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView's task runs with this activity
        // as its context.
        setContentView(R.layout.layout_query_expenses_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView=false;
        setTitle(R.string.expenses_query);
        // true is stored in the listener and handed to the base pre-execute hook as its loading
        // flag.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, QueryExpensesActivity.this);
        task.execute();
    }

    @Override
    public void initData() {

    }

    //事件编码
    @OnClick (R.id.event_name_ll)
    public void code(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryEventCodeActivity.class);
        intent.putExtra("projectId","projectId");
        // The picker's answer arrives in onActivityResult, which branches on the result code the
        // picker sets, not on the 1 passed here.
        startActivityForResult(intent, 1);
    }

    //录入日期
    @OnClick (R.id.date_of_entry_ll)
    public void entry(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryEntryDateActivity.class);
        intent.putExtra("start","start");
        startActivityForResult(intent, 2);
    }

    //记入本期
    @OnClick (R.id.date_of_income_ll)
    public void input(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryIncomeDateActivity.class);
        intent.putExtra("income","income");
        startActivityForResult(intent, 3);
    }

    //凭证
    @OnClick (R.id.voucher_ll)
    public void voucher(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryVoucherActivity.class);
        intent.putExtra("voucher","voucher");
        startActivityForResult(intent, 4);
    }

    //账户类型
    @OnClick (R.id.account_type_ll)
    public void accountType(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryAccountActivity.class);
        intent.putExtra("account","account");
        startActivityForResult(intent, 5);
    }

    //资金
    @OnClick(R.id.money_tv)
    public void money(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryMoneyActivity.class);
        intent.putExtra("money","money");
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker returns its code as the data Uri and signals which picker it is through the
        // result code; codes outside 1 to 6 fall through with nothing stored.
        switch (resultCode) {
            case 1://事件编码
                if (data != null) {
                    Uri uriData = data.getData();
                    // projectId is the Uri's text, e.g. a Uri of "42" gives projectId "42", which
                    // is then matched against the projectId column.
                    projectId = uriData.toString();
                    projectNo = data.getStringExtra("projectNo");
                    try {
                        Dao<ProjectModel, ?> projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
                        // The lookup reads the local table that the start-up task filled, so it
                        // finds nothing until that task has saved its list.
                        projectModel = projectModelDao.queryBuilder().where()
                                .eq("projectId", projectId)
                                .queryForFirst();
                        // With no matching row the label keeps its previous text, but projectId
                        // and projectNo are still updated.
                        if (projectModel != null) {
                            eventNameTv.setText(projectModel.getProjectName());
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2://录入日期
                if (data != null) {
                    Uri uriData = data.getData();
                    // For example, a returned Uri of "4" stores start = "4" and shows 本月 (this
                    // month); starttime and endtime come from extras and are stored whatever the
                    // code.
                    start = uriData.toString();
                    starttime = data.getStringExtra("starttime");
                    endtime = data.getStringExtra("endtime");
                    if (start.equals("1")){
                        startTv.setText("全部");
                    }else if (start.equals("2")){
                        startTv.setText("本年");
                    }else if (start.equals("3")){
                        startTv.setText("本季");
                    }else if (start.equals("4")){
                        startTv.setText("本月");
                    }else if (start.equals("5")){
                        startTv.setText("本日");
                    }else if (start.equals("6")){
                        startTv.setText("指定日期");
                    }
                }
                break;
            case 3://记入本期
                if (data != null) {
                    Uri uriData = data.getData();
                    income = uriData.toString();
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    // The income-period label is written to endTv, while the entry-date label uses
                    // startTv.
                    if (income.equals("1")){
                        endTv.setText("全部");
                    }else if (income.equals("2")){
                        endTv.setText("本年");
                    }else if (income.equals("3")){
                        endTv.setText("本季");
                    }else if (income.equals("4")){
                        endTv.setText("本月");
                    }else if (income.equals("5")){
                        endTv.setText("本日");
                    }else if (income.equals("6")){
                        endTv.setText("指定日期");
                    }
                }
                break;
            case 4://凭证
                if (data != null) {
                    Uri uriData = data.getData();
                    voucher = uriData.toString();
                    // Codes follow the field's comment: "-1" shows all, "0" invoice, "1" receipt,
                    // "2" no ticket; any other value is stored but leaves the label as it was.
                    if (voucher.equals("-1")){
                        voucherTv.setText("全部");
                    } else if (voucher.equals("0")){
                        voucherTv.setText("发票");
                    }else if (voucher.equals("1")){
                        voucherTv.setText("收据");
                    }else if (voucher.equals("2")){
                        voucherTv.setText("无票");
                    }
                }
                break;
            case 5://账户类型
                if (data != null) {
                    Uri uriData = data.getData();
                    account = uriData.toString();
                    if (account.equals("-1")){
                        accountTv.setText("全部");
                    } else if (account.equals("0")){
                        accountTv.setText("现金账户");
                    }else if (account.equals("1")){
                        accountTv.setText("银行账户");
                    }
                }
                break;
            case 6://资金
                if (data != null) {
                    Uri uriData = data.getData();
                    money = uriData.toString();
                    // An empty string means no amount threshold and shows 全部; "10000", for
                    // example, shows 万元以上 (over ten thousand).
                    if (money.equals("")){
                        moneyTv.setText("全部");
                    }else if (money.equals("1000")){
                        moneyTv.setText("千元以上");
                    }else if (money.equals("10000")){
                        moneyTv.setText("万元以上");
                    }else if (money.equals("100000")){
                        moneyTv.setText("十万元以上");
                    }else if (money.equals("1000000")){
                        moneyTv.setText("百万元以上");
                    }
                }
                break;
            default:
                break;
        }
        // The base class's result handling runs after this screen has stored its filter.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //查询
    @OnClick (R.id.query_btn)
    public void queryBtn(){
        Intent intent = new Intent();
        intent.setClass(QueryExpensesActivity.this, QueryExpensesBigActivity.class);
        intent.putExtra("projectId",projectId);
        intent.putExtra("projectNo",projectNo);
        intent.putExtra("starttime",starttime);
        intent.putExtra("endtime",endtime);

        intent.putExtra("incomeStartTime",incomeStartTime);
        intent.putExtra("incomeEndTime",incomeEndTime);
        intent.putExtra("voucher",voucher);
        intent.putExtra("account",account);
        intent.putExtra("money",money);
        // The three text fields are read at tap time, while the other filters keep whatever the
        // pickers last returned; a filter never picked is sent as a null extra.
        supplier = supplierEt.getText().toString();
        intent.putExtra("supplier",supplier);
        things = thingsEt.getText().toString();
        intent.putExtra("things",things);
        remarks = remarkEt.getText().toString();
        intent.putExtra("remarks",remarks);
        startActivity(intent);
    }

    /**
     * 创建或更新项目列表
     */
    private void createOrUpdateProjectList(List<ProjectModel> projectListModelList) {
        // The whole clear-and-refill runs in one transaction, so readers never see a half-written
        // list once it commits.
        try {
            Dao<ProjectModel, ?> projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            // The connection wraps the helper's writable database, the one TableUtils and the DAO
            // below write through, which is why rollback and commit on it cover their writes.
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(), true);
            db.setAutoCommit(false);
            try {
                // All old rows are removed first, so projects absent from the new list disappear
                // rather than lingering.
                TableUtils.clearTable(dataBaseHelper.getConnectionSource(), ProjectModel.class);
                for (ProjectModel pm : projectListModelList) {
                    projectModelDao.createOrUpdate(pm);
                }
            } catch (SQLException | RuntimeException e) {
                // A failed clear or write (or a null list) is rolled back, which also ends the
                // transaction, so the table keeps its earlier rows.
                db.rollback(null);
                throw e;
            }
            // A SQLException rethrown from the inner block lands in the outer catch and is only
            // printed, so the caller still sees a normal return; a RuntimeException propagates to
            // doInBackground.
            db.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the start-up request: doInBackground fetches and saves the project list, and the
     * other hooks pass straight to the base listener.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        boolean isLoading;
        /**
         * Holds the raw response from HttpNet.doPost; element 1 is parsed as the JSON body.
         */
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            // The activity and the flag given to the constructor are used instead of the context
            // and loading values passed in.
            super.doOnPreExecute(QueryExpensesActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                // The request carries the session, project type "20" and the flag field as it
                // stands at call time.
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("flag", flag);
                String url = "biz/queryBData/initPage.do";
                array = HttpNet.doPost(QueryExpensesActivity.this, url, argsMap);
                // checkhead judges the response before any parsing, so an error response never
                // touches the local table.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // readTree pulls the projectList node out of the body as a string, which
                    // readValue then maps to a list of ProjectModel.
                    String list = ju.readTree(array[1], "projectList");
                    List<ProjectModel> projectListModelList = ju.readValue(list, List.class, ProjectModel.class);
                    // Runs on the background thread, so the table rewrite does not block the
                    // screen.
                    createOrUpdateProjectList(projectListModelList);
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
            // The result arguments are not forwarded; the base hook is called with none.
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
