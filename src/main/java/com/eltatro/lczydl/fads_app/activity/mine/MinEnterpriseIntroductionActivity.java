/*
 * Displays enterprise introduction text that is passed in as the "HTMLURL" intent extra,
 * converting the HTML markup into styled text shown in black in a single text view.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;

public class MinEnterpriseIntroductionActivity extends BaseAppCompatActivity {

    @Bind(R.id.EnterpriseIntroduction_TextView)
    public TextView mTextView;

    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private String htmlurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_enterprise_introduction_activity);
        // initData runs before initView here because initView renders htmlurl, which initData
        // fills. In the other order the empty default string would be rendered.
        initData();
        initView();
    }

    @Override
    public void initData() {
        htmlurl = getIntent().getStringExtra("HTMLURL");
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.enterprise_introduction);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setText(Html.fromHtml(htmlurl));
    }

}
