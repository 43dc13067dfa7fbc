/*
 * Settings screen that applies the shared typeface to two labels, opens the password-change screen
 * and logs out. logout calls ActivityHelper.cleanSessionId, starts a BaseTask whose
 * LocaleLogoutTaskListener posts sessionId to logout.do in the background, and opens the login
 * screen right away without waiting for the result. Only when the server reply passes the header
 * check does the listener clear the local database and call cleanSessionId again.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.login.LoginActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面
 */
public class MinSetUpActivity extends BaseAppCompatActivity {
    /**
     * Captured when the activity is constructed, so the logout request still carries the session
     * held then, even after cleanSessionId has run.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.mine_set_up_message_setting_intent_tv)
    public TextView messageSettingIntent;
    @Bind(R.id.mine_set_up_about_intent_tv)
    public TextView aboutIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_set_up_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.set_up);
        // typeface is not declared here, so it comes from BaseAppCompatActivity.
        messageSettingIntent.setTypeface(typeface);
        aboutIntent.setTypeface(typeface);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.layout_mine_modify_password_ll)
    public void modifyPassword() {
        Intent intent = new Intent();
        intent.setClass(MinSetUpActivity.this,MinModifyPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_out_button)
    public void logout() {
        // Runs before the request is built, but the request reads the sessionId field captured
        // earlier, not a fresh value.
        ActivityHelper.cleanSessionId();
        LocaleLogoutTaskListener logoutTaskListener = new LocaleLogoutTaskListener(true);
        BaseTask baseTask = new BaseTask(logoutTaskListener,MinSetUpActivity.this);
        baseTask.execute();
        // The login screen is started right after execute() returns, with no check of the logout
        // result.
        Intent intent = new Intent();
        intent.setClass(MinSetUpActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private class LocaleLogoutTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;
        public LocaleLogoutTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            super.doOnPreExecute(MinSetUpActivity.this, isLoading, obj);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = null;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                String url = "biz/common/logout.do";
                array = HttpNet.doPost(MinSetUpActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR))
                    result = FADSConstant.TaskResult.ERROR;
                else {
                    // Only the header check must pass; the body is not parsed.
                    result = FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // Local data is wiped only after a successful server logout; neither the error nor the
            // cancel handler here touches the database.
            DataBaseHelper.getInstance(FADSApplication.getContext()).clearDataBase();
            // The session is cleared a second time, after the database.
            ActivityHelper.cleanSessionId();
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
