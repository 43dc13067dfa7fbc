package com.eltatro.lczydl.fads_app.activity.analysis;

import com.eltatro.lczydl.fads_app.R;

/**
 * 收发货物分析 search: the same form as AnalysisBillActivity, returning result code 6 with the same
 * extras. ButterKnife binds it with AnalysisBillActivity$$ViewBinder.
 */
public class AnalysisThingActivity extends AnalysisBillActivity {
    {
        // Runs in the constructor, before onCreate and queryBtn read these fields.
        titleRes = R.string.thing_analysis;
        resultNo = 6;
    }
}
