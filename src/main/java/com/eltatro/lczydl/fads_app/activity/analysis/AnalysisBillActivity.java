/*
 * Keeps the bill analysis filter in private fields and mirrors each choice on a label. The
 * income/expense switch, the picker results in onActivityResult and the query button all read or
 * reset the same fields. Choosing a type clears the class and the project, choosing a class clears
 * the project, and the project picker is blocked until a class is set. titleRes and resultNo are
 * protected instance fields read in initView and queryBtn, so a subclass can change the title and
 * the result code by assigning them in an initializer.
 */
package com.eltatro.lczydl.fads_app.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.query.QueryIncomeDateActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;

import java.util.Calendar;

/**
 * 开票分析 search: income ("10") or expense ("20"), an optional project class
 * (AnalysisBillThingActivity) and project in it (AnalysisBillThingsActivity), and the date range.
 * Returns result code 2 with "projectTypeNo", "income", "incomeStartTime", "incomeEndTime",
 * "projectClass", "projectNo" and "projectClassName" ("" for 全部); no "analyseObject", so the
 * fragment's bill display sees null. AnalysisThingActivity reuses it with result code 6.
 */
public class AnalysisBillActivity extends BaseAppCompatActivity {

    @Bind(R.id.expenses_rb)
    public RadioButton expensesRb;     //支出
    @Bind(R.id.project_class_tv)
    public TextView projectClassTv;    //项目类别
    @Bind(R.id.project_tv)
    public TextView projectTv;         //项目
    @Bind(R.id.date_tv)
    public TextView dateTv;            //日期

    /**
     * Read in initView and queryBtn, so a subclass must assign these before onCreate runs.
     */
    protected int titleRes = R.string.billing_analysis;
    protected int resultNo = 2;
    /**
     * An empty string means no class has been chosen, and project() uses this to refuse to open
     * the project picker.
     */
    private String projectClass = "";
    private String projectClassName = "";
    private String projectNo = "";
    private String income = "2";
    private String incomeStartTime;
    private String incomeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_analysis_bill_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(titleRes);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        incomeStartTime = year + "-01-01";
        incomeEndTime = year + "-12-31";
        dateTv.setText(incomeStartTime + " 至 " + incomeEndTime);
        // Project classes belong to one type, so a type change clears the class and project.
        expensesRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on both checking and unchecking, so any switch between the two types
                // resets the class and project back to 全部.
                projectClass = "";
                projectClassName = "";
                projectClassTv.setText("全部");
                projectNo = "";
                projectTv.setText("全部");
            }
        });
    }

    @Override
    public void initData() {
    }

    private String projectTypeNo() {
        // A checked expense button gives "20" and anything else gives "10"; the same value is sent
        // to the class picker and with the query.
        return expensesRb.isChecked() ? "20" : "10";
    }

    /**
     * 项目类别
     */
    @OnClick(R.id.project_class_ll)
    public void projectClass() {
        Intent intent = new Intent(this, AnalysisBillThingActivity.class);
        intent.putExtra("projectTypeNo", projectTypeNo());
        // Request code 1 sends the reply to the class branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 项目
     */
    @OnClick(R.id.project_ll)
    public void project() {
        // The project picker is given projectClass, so it stays closed until a class is chosen.
        if ("".equals(projectClass)) {
            ActivityHelper.addToast("请先选择项目类别！");
            return;
        }
        Intent intent = new Intent(this, AnalysisBillThingsActivity.class);
        intent.putExtra("projectClass", projectClass);
        startActivityForResult(intent, 2);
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
        // By requestCode: the project picker and the date picker both return result code 3.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // A new class invalidates any project picked under the old one, so the project
                    // is reset to 全部.
                    projectClass = data.getStringExtra("projectClass");
                    projectClassName = data.getStringExtra("projectClassName");
                    projectClassTv.setText(projectClassName);
                    projectNo = "";
                    projectTv.setText("全部");
                    break;
                case 2:
                    projectNo = data.getStringExtra("projectNo");
                    projectTv.setText(data.getStringExtra("projectName"));
                    break;
                case 3:
                    // Request 3's data URI carries the income value as a string; an empty start
                    // date means no range, and the label then shows 全部.
                    income = data.getData().toString();
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    dateTv.setText("".equals(incomeStartTime) ? "全部" : incomeStartTime + " 至 " + incomeEndTime);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询按钮
     */
    @OnClick(R.id.query_btn)
    public void queryBtn() {
        Intent intent = new Intent();
        // All seven extras are sent even when empty, so the caller receives "" rather than a
        // missing extra for an unpicked class or project.
        intent.putExtra("projectTypeNo", projectTypeNo());
        intent.putExtra("income", income);
        intent.putExtra("incomeStartTime", incomeStartTime);
        intent.putExtra("incomeEndTime", incomeEndTime);
        intent.putExtra("projectClass", projectClass);
        intent.putExtra("projectClassName", projectClassName);
        intent.putExtra("projectNo", projectNo);
        setResult(resultNo, intent);
        finish();
    }
}
