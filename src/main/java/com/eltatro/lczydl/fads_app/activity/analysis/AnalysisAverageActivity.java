/*
 * Holds the search form for the industry-average analysis and hands the choices back to its caller
 * as an Intent result. On creation the date range is preset to the whole current year, and a
 * background BaseTask fetches the company and its industry list; its listener fills in the
 * industry only if the user has not picked one yet. The industry row and the date row start picker
 * activities with request codes 1 and 3, and their results update the private fields and labels in
 * onActivityResult. queryBtn refuses to return until an industry number is known.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.query.QueryIncomeDateActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.CompanyModel;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业均值分析 search: the industry (the company's own, loaded like the fragment does, until one is
 * picked in AnalysisIndustryActivity) and the date range. Returns result code 7 with
 * "industryNo", "industryAverage", "income", "incomeStartTime" and "incomeEndTime".
 */
public class AnalysisAverageActivity extends BaseAppCompatActivity {

    @Bind(R.id.industry_tv)
    public TextView industryTv;   //行业
    @Bind(R.id.date_tv)
    public TextView dateTv;       //日期

    /**
     * Read once when the activity object is constructed, before onCreate, and sent with the
     * company request.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private String industryNo;
    private String industryAverage;
    /**
     * "2" is kept until the date picker returns its own value in the result's data URI.
     */
    private String income = "2";
    private String incomeStartTime;
    private String incomeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_analysis_average_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(R.string.average_analysis);
        // The default range is the current calendar year: year Y gives Y-01-01 to Y-12-31, joined
        // with 至 on the label.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        incomeStartTime = year + "-01-01";
        incomeEndTime = year + "-12-31";
        dateTv.setText(incomeStartTime + " 至 " + incomeEndTime);
        // The lookup runs asynchronously, and until it finishes industryNo stays null, so queryBtn
        // rejects the query. true is stored as isLoading and passed to the base pre-execute.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    @Override
    public void initData() {
    }

    /**
     * 行业
     */
    @OnClick(R.id.industry_ll)
    public void industry() {
        // Request code 1 routes the reply to the industry branch of onActivityResult.
        startActivityForResult(new Intent(this, AnalysisIndustryActivity.class), 1);
    }

    /**
     * 日期
     */
    @OnClick(R.id.date_ll)
    public void date() {
        Intent intent = new Intent(this, QueryIncomeDateActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // By requestCode: the industry picker and the date picker both return result code 3.
        if (data != null) {
            if (requestCode == 1) {
                industryNo = data.getStringExtra("industryNo");
                industryAverage = data.getStringExtra("industryAverage");
                industryTv.setText(data.getStringExtra("industryName"));
            } else if (requestCode == 3) {
                // The date picker's reply carries its income value as the data URI, which is read
                // back here as a string.
                income = data.getData().toString();
                incomeStartTime = data.getStringExtra("incomeStartTime");
                incomeEndTime = data.getStringExtra("incomeEndTime");
                dateTv.setText("".equals(incomeStartTime) ? "全部" : incomeStartTime + " 至 " + incomeEndTime);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询按钮
     */
    @OnClick(R.id.query_btn)
    public void queryBtn() {
        // industryNo is null until either the background lookup or the industry picker sets it, so
        // this check also covers a failed or unfinished lookup.
        if (industryNo == null) {
            ActivityHelper.addToast("请选择行业！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("industryNo", industryNo);
        intent.putExtra("industryAverage", industryAverage);
        intent.putExtra("income", income);
        intent.putExtra("incomeStartTime", incomeStartTime);
        intent.putExtra("incomeEndTime", incomeEndTime);
        // Result code 7 identifies this form's reply to the caller.
        setResult(7, intent);
        finish();
    }

    /**
     * Loads the company and the industry list (biz/company/queryCompany.do) to preset the
     * company's own industry.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Raw response from HttpNet.doPost; checkhead decides from it whether the call failed, and
         * index 1 holds the JSON body.
         */
        String[] array;
        boolean isLoading;
        /**
         * Stays null if no entry in induList has the company's industry number, and in that case
         * nothing is preset.
         */
        IndustryAverageModel companyIndustry;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Passes the activity and this listener's own isLoading instead of the arguments it
            // received.
            super.doOnPreExecute(AnalysisAverageActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                array = HttpNet.doPost(AnalysisAverageActivity.this, FADSConstant.URL_GET_COMPANY, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                CompanyModel companyModel = ju.readValue(ju.readTree(array[1], "company"), CompanyModel.class);
                // Each entry is compared with the company's industry number; since the loop has no
                // break, the last matching entry is the one kept.
                List<IndustryAverageModel> induList = ju.readValue(ju.readTree(array[1], "induList"), List.class, IndustryAverageModel.class);
                for (IndustryAverageModel im : induList) {
                    if (im.getIndustryNo().equals(companyModel.getIndustryNo())) {
                        companyIndustry = im;
                    }
                }
            } catch (Exception e) {
                // Any parse or network exception, including a missing company or list, ends the
                // task as ERROR and leaves companyIndustry unset.
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // An industry picked meanwhile is kept.
            if (industryNo == null && companyIndustry != null) {
                industryNo = companyIndustry.getIndustryNo();
                industryAverage = companyIndustry.getIndustryAverage();
                industryTv.setText(companyIndustry.getIndustryName());
            }
        }
    }
}
