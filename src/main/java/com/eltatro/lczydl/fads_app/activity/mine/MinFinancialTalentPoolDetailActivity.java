/*
 * Shows one talent pool entry. The personnelId extra from the list screen is posted with the
 * session id to the detail endpoint by a background task, and the "financePersonnel" member of the
 * reply is mapped to TalentPoolModel. On success, the name, sex, birthday, phone and email fill
 * the edit fields, and the résumé HTML is loaded into the web view. doInBackground stores
 * talentPoolModel, and doOnPostExecuteOK reads it.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.TalentPoolModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MinFinancialTalentPoolDetailActivity extends BaseAppCompatActivity {

    @Bind(R.id.name_edt)
    public EditText nameEt;
    @Bind(R.id.sex_edt)
    public EditText sexEt;
    @Bind(R.id.data_edt)
    public EditText birthdayEt;
    @Bind(R.id.number_edt)
    public EditText numberEt;
    @Bind(R.id.email_edt)
    public EditText emailEt;
    @Bind(R.id.content_wv)
    public WebView contentWv;

    private TalentPoolModel talentPoolModel;
    private String personnelId;
    /**
     * This is read once, when the activity object is constructed, so it reflects the session
     * stored at that moment.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_financial_talent_pool_detail_activity);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // This only defers to the base, so nothing is reloaded on resume and the screen keeps the
        // data from its first load.
        super.onResume();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.financial_talent_pool_detail);
        // This must be read before the task starts, because doInBackground sends personnelId. The
        // list screen sets this extra when a row is tapped.
        personnelId = getIntent().getStringExtra("personnelId");
        // 加载人才详情数据
        WithNewTaskListener listener = new WithNewTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    @Override
    public void initData() {

    }

    //异步加载服务器数据
    public class WithNewTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        /**
         * The boxed Boolean is unboxed into isLoading, so passing null would throw here; the only
         * caller passes true.
         */
        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading,
                                   Object... params) {
            // The context and flag that were given are replaced with the enclosing activity and
            // isLoading, so the base always sees this activity.
            super.doOnPreExecute(MinFinancialTalentPoolDetailActivity.this, isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("personnelId", personnelId);
                String url = "biz/finance/findDetail.do";
                array = HttpNet.doPost(MinFinancialTalentPoolDetailActivity.this, url, argsMap);
                // An ERROR from checkhead returns before any parsing. Any exception from the post
                // or from the JSON mapping is caught below and also reports ERROR.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // Only the "financePersonnel" member of the body at array[1] is mapped; any
                    // other members of the reply are ignored.
                    String personnelNode = ju.readTree(array[1], "financePersonnel");
                    talentPoolModel = ju.readValue(personnelNode, TalentPoolModel.class);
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
            nameEt.setText(talentPoolModel.getName());
            // The sex box is filled from getSexHz.
            sexEt.setText(talentPoolModel.getSexHz());
            birthdayEt.setText(talentPoolModel.getBirthday());
            numberEt.setText(talentPoolModel.getPhone());
            emailEt.setText(talentPoolModel.getEmail());
            // The résumé HTML is rendered as UTF-8 with no base URL, so relative links inside it
            // have nothing to resolve against.
            contentWv.loadDataWithBaseURL(null, talentPoolModel.getResume(), "text/html", "utf-8", null);
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            // On error only the base handling runs, and the edit fields and web view are left
            // untouched.
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }
}
