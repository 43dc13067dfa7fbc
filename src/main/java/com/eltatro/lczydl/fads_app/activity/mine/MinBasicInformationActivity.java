/*
 * Shows the basic-information layout under its title string and loads nothing: initData is empty,
 * and initView only clears isRootView and sets the title.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.os.Bundle;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;

public class MinBasicInformationActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_basic_information_activity);
        initView();
        initData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(getResources().getString(R.string.basic_information));

    }
}
