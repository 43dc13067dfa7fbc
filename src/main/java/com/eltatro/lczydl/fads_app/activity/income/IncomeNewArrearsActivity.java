/*
 * Gathers a new arrears record in four views and forwards it without saving. initView reads the
 * receivable/payable flag for the title and keeps projectTypeNo for later. The two date labels
 * open a shared date dialog that writes the chosen day into them. doOperation validates the start
 * date, the end date and the amount in that order and, if all are present, starts
 * IncomeHaveArrearsActivity and finishes this screen.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;

import java.util.Calendar;

/**
 * 新的欠款形成: collects the new arrears' start date, end date, total amount and remark, then opens
 * IncomeHaveArrearsActivity with them ("start", "end", "money", "remarksThing") and the
 * projectTypeNo, where the income or expense itself is entered.
 */
public class IncomeNewArrearsActivity extends BaseAppCompatActivity {

    @Bind(R.id.start_date_tv)
    public TextView startDateTv;   //开始日期
    @Bind(R.id.end_date_tv)
    public TextView endDateTv;     //结束日期
    @Bind(R.id.money_edt)
    public EditText moneyEdt;      //欠款总额
    @Bind(R.id.remarks_edt)
    public EditText remarksEdt;    //备注

    private String projectTypeNo;   //"10" 收入, "20" 支出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_new_arrears_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Any value other than "0", including a missing extra, gives the payable title.
        String arapFlag = getIntent().getStringExtra("arapFlag");   //"0" 应收, "1" 应付
        // Kept as received, possibly null, and passed on unchanged.
        projectTypeNo = getIntent().getStringExtra("projectTypeNo");
        setTitle("0".equals(arapFlag) ? "新增应收欠款" : "新增应付欠款");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Shows a check icon on the menu item FADSConstant.MENU_ITEM_ID.
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @OnClick(R.id.start_date_tv)
    public void startDate() {
        date(startDateTv, "选取开始日期");
    }

    @OnClick(R.id.end_date_tv)
    public void endDate() {
        date(endDateTv, "选取结束日期");
    }

    /**
     * Date dialog as in IncomeHaveArrearsActivity; writes yyyy-MM-dd into tv.
     */
    private void date(final TextView tv, String title) {
        View view = View.inflate(this, R.layout.dialog_data_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        Calendar cal = Calendar.getInstance();
        // The picker opens on today's date each time, not on the date already in the label; with
        // the null listener, only the OK button writes a value.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(title);
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months are zero based, hence the +1; year Y, month index 2 and day 7
                // become Y-03-07.
                tv.setText(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                dialog.cancel();
            }
        });
        // No negative button is set, so closing the dialog any other way leaves the label
        // unchanged.
        builder.create().show();
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // The checks run in order and stop at the first empty field with a toast. The remark is
        // optional, and the amount is not parsed, only required to be non-empty.
        if (TextUtils.isEmpty(startDateTv.getText())) {
            ActivityHelper.addToast("开始日期不能为空！");
        } else if (TextUtils.isEmpty(endDateTv.getText())) {
            ActivityHelper.addToast("结束日期不能为空！");
        } else if (TextUtils.isEmpty(moneyEdt.getText())) {
            ActivityHelper.addToast("欠款总额不能为空！");
        } else {
            Intent intent = new Intent(this, IncomeHaveArrearsActivity.class);
            intent.putExtra("start", startDateTv.getText().toString());
            intent.putExtra("end", endDateTv.getText().toString());
            intent.putExtra("money", moneyEdt.getText().toString());
            intent.putExtra("remarksThing", remarksEdt.getText().toString());
            intent.putExtra("projectTypeNo", projectTypeNo);
            startActivity(intent);
            // The record is entered and saved on the next screen, which returns to home.
            finish();
        }
    }
}
