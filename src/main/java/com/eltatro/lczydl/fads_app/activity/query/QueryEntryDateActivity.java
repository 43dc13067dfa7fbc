/*
 * Lets the user choose one of six date periods and returns that choice to the caller. A tap on a
 * row goes through pick to check, which records the row in code and shows only that row's check
 * glyph. Each of the two date fields opens a picker dialog that writes a yyyy-MM-dd string and
 * checks the custom row. When the toolbar check item reaches doOperation, code becomes start and
 * end strings built from the current date or read from the two fields, and the activity finishes
 * with them. The protected fields let a subclass change the title, result code and extra keys
 * without touching this logic.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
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
 * 录入日期: picks a period and returns result code 2, the period code ("1" 全部, "2" 本年, "3" 本季,
 * "4" 本月, "5" 本日, "6" 指定日期) as the data URI, and its yyyy-MM-dd bounds as extras
 * "starttime"/"endtime" ("" for 全部). QueryIncomeDateActivity reuses it with other names.
 */
public class QueryEntryDateActivity extends BaseAppCompatActivity {
    @Bind(R.id.one)
    public TextView one;
    @Bind(R.id.two)
    public TextView two;
    @Bind(R.id.three)
    public TextView three;
    @Bind(R.id.four)
    public TextView four;
    @Bind(R.id.five)
    public TextView five;
    @Bind(R.id.six)
    public TextView six;
    @Bind(R.id.start_date_tv)
    public TextView startDateTv;  //指定开始日期
    @Bind(R.id.end_date_tv)
    public TextView endDateTv;    //指定结束日期

    /**
     * Row containers in the same order as the check views, so index i stands for period code i +
     * 1; pick depends on this order.
     */
    private static final int[] ROWS = {R.id.one_ll, R.id.two_ll, R.id.three_ll, R.id.four_ll, R.id.five_ll, R.id.six_ll};
    /**
     * A subclass overrides these four fields in an instance initializer, which runs before
     * onCreate, so initView and doOperation already see its values.
     */
    protected String title = "录入日期";
    protected int resultNo = 2;
    protected String startKey = "starttime";
    protected String endKey = "endtime";
    /**
     * The checked row, 1 to 6; 全部 is checked when the screen opens.
     */
    private int code = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_date_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(title);
        TextView[] checks = {one, two, three, four, five, six};
        for (TextView check : checks) {
            // typeface comes from the base class and is applied to every check view, not only the
            // visible one.
            check.setTypeface(typeface);
        }
        // Matches the initial value of code, so the screen opens with the first row checked.
        check(1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @OnClick({R.id.one_ll, R.id.two_ll, R.id.three_ll, R.id.four_ll, R.id.five_ll, R.id.six_ll})
    public void pick(View view) {
        for (int i = 0; i < ROWS.length; i++) {
            // Clicking four_ll matches at i = 3 and checks row 4; an id not in ROWS changes
            // nothing.
            if (ROWS[i] == view.getId()) {
                check(i + 1);
            }
        }
    }

    /**
     * Shows the check glyph of the given row only.
     */
    private void check(int row) {
        // code is set before the views change, so doOperation always returns the row that is shown
        // as checked.
        code = row;
        TextView[] checks = {one, two, three, four, five, six};
        for (int i = 0; i < checks.length; i++) {
            checks[i].setVisibility(i + 1 == row ? View.VISIBLE : View.GONE);
        }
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
     * Date dialog as in the input screens; a picked date also checks 指定日期.
     */
    private void date(final TextView tv, String dialogTitle) {
        View view = View.inflate(this, R.layout.dialog_data_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        Calendar cal = Calendar.getInstance();
        // The dialog opens on today's date every time, not on the date already shown in tv, and it
        // has no change listener.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(dialogTitle);
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months start at 0, hence the + 1: a picked month index of 2 is
                // written as 03.
                tv.setText(day(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                // Choosing either date switches to the custom row, so a range picked while another
                // row is checked is still used.
                check(6);
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // Gives the first month of the current quarter. For month 8, (8 - 1) / 3 = 2, times 3 plus
        // 1 gives 7, so the quarter runs from month 7 day 1 to month 9 day lastDay(year, 9) = 30.
        int quarter = (month - 1) / 3 * 3 + 1;
        String start = "";
        String end = "";
        if (code == 2) {
            start = day(year, 1, 1);
            end = day(year, 12, 31);
        } else if (code == 3) {
            start = day(year, quarter, 1);
            end = day(year, quarter + 2, lastDay(year, quarter + 2));
        } else if (code == 4) {
            start = day(year, month, 1);
            end = day(year, month, lastDay(year, month));
        } else if (code == 5) {
            // Today's date serves as both bounds.
            start = day(year, month, cal.get(Calendar.DAY_OF_MONTH));
            end = start;
        } else if (code == 6) {
            start = startDateTv.getText().toString();
            end = endDateTv.getText().toString();
            // If either bound is still empty, a toast is shown and the method returns without a
            // result, leaving the screen open.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                ActivityHelper.addToast("请选择开始日期和结束日期！");
                return;
            }
        }
        // The data URI holds just the code's digits, for example "4" for the current month.
        Intent intent = new Intent(null, Uri.parse(code + ""));
        intent.putExtra(startKey, start);
        intent.putExtra(endKey, end);
        setResult(resultNo, intent);
        finish();
    }

    private static String day(int year, int month, int day) {
        // Month and day are zero-padded to two digits: (year, 3, 5) gives year-03-05.
        return String.format("%d-%02d-%02d", year, month, day);
    }

    private static int lastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields. Setting day 1 of month - 1 (Calendar months start
        // at 0) lets getActualMaximum give the month's length: 30 for month 9, and 28 or 29 for
        // month 2 depending on the year.
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
