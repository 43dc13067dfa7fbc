/*
 * Collects search filters for transfer records and hands them to a result screen. Tapping a filter
 * row opens a picker activity with startActivityForResult. onActivityResult stores the picker's
 * coded choice and any date bounds in fields and shows a matching label. queryBtn then copies
 * those fields, plus the remark text, into an Intent for QueryTransferOfBigActivity; a filter the
 * user never picked is passed as null. The class also holds a local refresh of the project table
 * and a task listener that fetches the project list from the server and stores it through that
 * refresh.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryTransferOfActivity extends BaseAppCompatActivity{

    @Bind(R.id.account_tv)
    public TextView accountTv;
    @Bind(R.id.money_tv)
    public TextView moneyTv;
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    @Bind(R.id.end_date_tv)
    public TextView endTv;
    @Bind(R.id.remarks_name_edt)
    public TextView remarkEt;
    private String projectNo;
    /**
     * Date bounds returned by the entry-date picker; the result screen sends them as the
     * update-time range of its search.
     */
    public String starttime;
    public String endtime;
    /**
     * Date bounds returned by the income-date picker; the result screen sends them as
     * searchStartDate and searchEndDate.
     */
    public String incomeStartTime;
    public String incomeEndTime;
    private String voucher;
    /**
     * Holds the raw code from QueryAccountActivity; onActivityResult labels "-1", "0" and "1", and
     * queryBtn forwards whatever code arrived.
     */
    private String account; //账户类型
    private String flag;
    private String things;
    /**
     * Raw threshold string from QueryMoneyActivity, forwarded unchanged to the result screen.
     */
    private String money;
    private String supplier;
    private String remarks;
    private String start;
    private String income;
    private String projectId;
    public ProjectModel projectModel;
    /**
     * Read once, when the activity object is constructed, so a session id stored after that is not
     * seen by this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Sent as projectTypeNo by the project-list fetch; the result screen uses the same "30" for
     * its own search.
     */
    private String projectTypeNo ="30";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_transfer_activity);
        initView();
        initData();
    }
    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.transfer_of_query);
    }

    @Override
    public void initData() {

    }
   //跳到日期界面
    @OnClick(R.id.date_of_entry_ll)
    public void entry(){
        Intent intent = new Intent();
        intent.setClass(this,QueryEntryDateActivity.class);
        intent.putExtra("start","start");
        // Request code 2 is not what selects the handling branch. onActivityResult switches on
        // resultCode, so this picker must finish with result code 2. The same pairing holds for 3,
        // 5 and 6 below.
        startActivityForResult(intent,2);
    }

    @OnClick(R.id.date_of_income_ll)
    public void input(){
        Intent intent = new Intent();
        intent.setClass(this,QueryIncomeDateActivity.class);
        intent.putExtra("income","income");
        startActivityForResult(intent,3);
    }
    @OnClick(R.id.account_type_ll)
    public void accountType(){
        Intent intent = new Intent();
        intent.setClass(this,QueryAccountActivity.class);
        intent.putExtra("account","account");
        startActivityForResult(intent,5);
    }

    @OnClick(R.id.money_tv)
    public void money(){
        Intent intent = new Intent();
        intent.setClass(this,QueryMoneyActivity.class);
        intent.putExtra("money","money");
        startActivityForResult(intent,6);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode ,Intent data){
        // The choice of branch depends on the result code the picker returns. Back gives
        // RESULT_CANCELED (0), which matches no case. A null Intent is skipped inside each case,
        // so in both situations the fields and labels keep their earlier values.
        switch (resultCode){
            case 2:
                if(data != null) {
                    // The picker's choice arrives as the Intent's data URI, and its string form is
                    // the code, such as "4".
                    Uri uriData =data.getData();
                    start=uriData.toString();
                    starttime=data.getStringExtra("starttime");
                    endtime=data.getStringExtra("endtime");
                    // Codes "1" to "6" select the label; for example, "4" shows 本月. Any other code
                    // leaves the old label in place, but start, starttime and endtime are still
                    // overwritten.
                    if (start.equals("1")){
                        startTv.setText("全部");
                    }else if(start.equals("2")){
                        startTv.setText("本年");
                    }else if(start.equals("3")){
                        startTv.setText("本季");
                    }else if(start.equals("4")){
                        startTv.setText("本月");
                    }else if(start.equals("5")){
                        startTv.setText("本日");
                    }else if(start.equals("6")){
                        startTv.setText("指定日期");
                    }
                }
                break;
            case 3:
                if (data != null){
                    Uri uriData =data.getData();
                    // Uses the same codes as the entry-date case. Here the label goes to endTv and
                    // the bounds go into incomeStartTime and incomeEndTime, so endTv shows the
                    // income period rather than an end date.
                    income=uriData.toString();
                    incomeStartTime=data.getStringExtra("incomeStartTime");
                    incomeEndTime=data.getStringExtra("incomeEndTime");
                    if (income.equals("1")){
                        endTv.setText("全部");
                    }else if(income.equals("2")){
                        endTv.setText("本年");
                    }else if(income.equals("3")){
                        endTv.setText("本季");
                    }else if(income.equals("4")){
                        endTv.setText("本月");
                    }else if(income.equals("5")){
                        endTv.setText("本日");
                    }else if(income.equals("6")){
                        endTv.setText("指定日期");
                    }
                }
                break;
            case 5:
                if (data != null){
                    Uri uriData =data.getData();
                    account=uriData.toString();
                    // "-1", "0" and "1" are labelled 全部, 现金账户 and 银行账户; the raw code, not the
                    // label, is what queryBtn sends on.
                    if (account.equals("-1")){
                            accountTv.setText("全部");
                    }else if(account.equals("0")){
                        accountTv.setText("现金账户");
                    }else if(account.equals("1")){
                        accountTv.setText("银行账户");
                    }
                }
                break;
            case 6:
                if (data != null){
                    Uri uriData =data.getData();
                    money=uriData.toString();
                    // Threshold codes are plain amounts. For example, "10000" shows 万元以上, and the
                    // same string later becomes searchAmount on the result screen.
                    if (money.equals("")){
                        moneyTv.setText("全部");
                    }else if (money.equals("1000")){
                        moneyTv.setText("千元以上");
                    }else if (money.equals("10000")){
                        moneyTv.setText("万元以上");
                    }else if(money.equals("100000")){
                        moneyTv.setText("十万元以上");
                    }else if(money.equals("1000000")){
                        moneyTv.setText("百万元以上");
                    }
                }
                break;
        }
        // The base class handles the result only after the labels and fields above have been
        // updated.
        super.onActivityResult(requestCode,resultCode,data);
    }



    @OnClick(R.id.query_btn)
    public void queryBtn(){
        // Builds the result screen's Intent from the current fields. projectNo, voucher, supplier
        // and things are always sent as empty strings.
        Intent intent  = new Intent();
        intent.setClass(QueryTransferOfActivity.this,QueryTransferOfBigActivity.class);
        intent.putExtra("projectId",projectId);
        intent.putExtra("projectNo","");
        intent.putExtra("starttime",starttime);
        intent.putExtra("endtime",endtime);
        intent.putExtra("incomeStartTime",incomeStartTime);
        intent.putExtra("incomeEndTime",incomeEndTime);
        intent.putExtra("voucher","");
        intent.putExtra("account",account);
        intent.putExtra("money",money);
        intent.putExtra("supplier","");
        intent.putExtra("things","");
        // The remark is read from the text field at tap time, so edits made up to the moment of
        // the query are included.
        remarks = remarkEt.getText().toString();
        intent.putExtra("remarks",remarks);
        startActivity(intent);
    }

//访问本地数据库
private void createOrUpdateProjectList(List<ProjectModel> projectListModelList){

    // Replaces the local project table with the given list. Autocommit is turned off on a
    // connection over the writable database, the table is cleared, each model is written with
    // createOrUpdate, and then commit is called. createOrUpdate updates an existing row, so models
    // sharing an id end up as one row holding the last one written. An SQLException is printed and
    // not rethrown, so the caller cannot tell that the write failed.
    try {
        Dao projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());
        DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
        AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(), true);
        db.setAutoCommit(false);
        TableUtils.clearTable(dataBaseHelper.getConnectionSource(),ProjectModel.class);
        for (ProjectModel pm : projectListModelList){
            projectModelDao.createOrUpdate(pm);
        }
        db.commit(null);
    } catch (SQLException e) {
        e.printStackTrace();
    }
}
    /**
     * Returns the first stored ProjectModel whose projectId column equals the projectId field. It
     * returns null when no row matches or when the query throws.
     */
    private ProjectModel queryProjectById(){
        ProjectModel projectModel = null;
        try {
            Dao projectModelDao = ProjectModelDao.getInstance(FADSApplication.getContext());

            projectModel = (ProjectModel) projectModelDao.queryBuilder().where().eq("projectId",projectId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return projectModel;
    }
    /**
     * Listener for a BaseTask. doOnPreExecute passes this activity and the constructor's isLoading
     * to the base, in place of the values it was called with. doInBackground posts sessionId,
     * projectTypeNo and flag to initPage.do and, when checkhead accepts the reply, stores the
     * returned project list locally.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(QueryTransferOfActivity.this, this.isLoading, obj);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                argsMap.put("projectTypeNo",projectTypeNo);
                argsMap.put("flag",flag);
                final String url = "biz/queryBData/initPage.do";
                // doPost returns a string array; array[1] is parsed as JSON, but only after
                // checkhead has accepted the array.
                array = HttpNet.doPost(QueryTransferOfActivity.this, url, argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                     // readTree extracts the projectList node as a JSON string, and readValue
                     // turns it into a List of ProjectModel.
                     String list = ju.readTree(array[1],"projectList");
                    List<ProjectModel> projectListModelList = ju.readValue(list,List.class,ProjectModel.class);
                    createOrUpdateProjectList(projectListModelList);
                    return FADSConstant.TaskResult.OK;
                }

            } catch (Exception e) {
                // Any exception, whether from the network, parsing or the database, becomes ERROR
                // instead of escaping the background thread.
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            // Unlike the error and cancel hooks, this hook passes no arguments to the base.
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
