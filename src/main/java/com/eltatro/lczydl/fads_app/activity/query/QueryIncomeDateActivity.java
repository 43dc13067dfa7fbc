package com.eltatro.lczydl.fads_app.activity.query;

/**
 * 业务日期 (收入日期 / 记入本期 / 回款日期, and the analysis searches' date range): the same period
 * picker as QueryEntryDateActivity, returning result code 3 with extras
 * "incomeStartTime"/"incomeEndTime". ButterKnife binds it with QueryEntryDateActivity$$ViewBinder.
 */
public class QueryIncomeDateActivity extends QueryEntryDateActivity {
    {
        // Runs during construction, before onCreate and doOperation read these fields.
        title = "业务日期";
        resultNo = 3;
        startKey = "incomeStartTime";
        endKey = "incomeEndTime";
    }
}
