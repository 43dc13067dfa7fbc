/*
 * Lets the user change the login password: submit checks the three fields in turn, copies them
 * into the activity's public string fields and starts a BaseTask driven by PasswardTaskListener.
 * The listener posts the session id with the old, new and repeated password in the background and
 * returns OK or ERROR from checkhead alone. On OK the screen closes. On ERROR the base listener's
 * handling runs and the screen stays open.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MinModifyPasswordActivity extends BaseAppCompatActivity {

    @Bind(R.id.layout_password_old_login_passward_edt)
    public EditText passwordOldLoginPasswardEdt;
    @Bind(R.id.layout_password_new_login_passward_edt)
    public EditText passwordNewLoginPasswardEdt;
    @Bind(R.id.layout_password_confirm_login_passward_edt)
    public EditText passwordConfirmLoginPasswardEdt;

    /**
     * Captured when the activity is constructed, not when submit is pressed.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    public String oldPassward;
    public String passward;
    public String repeatPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_modify_password_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.modify_password);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.submit_button)
    public void submit() {
        if (!TextUtils.isEmpty(passwordOldLoginPasswardEdt.getText())) {
            if (!TextUtils.isEmpty(passwordNewLoginPasswardEdt.getText()) && !TextUtils.isEmpty(passwordConfirmLoginPasswardEdt.getText())) {
                // The comparison is exact, so a trailing space or a change of case counts as a
                // mismatch.
                if (passwordNewLoginPasswardEdt.getText().toString().equals(passwordConfirmLoginPasswardEdt.getText().toString())) {
                    // The strings are copied on the main thread before the task starts, so the
                    // background step reads these fields instead of touching the EditTexts.
                    oldPassward = passwordOldLoginPasswardEdt.getText().toString();
                    passward = passwordNewLoginPasswardEdt.getText().toString();
                    repeatPwd = passwordConfirmLoginPasswardEdt.getText().toString();
                    // Each submit that passes validation builds a new listener and task.
                    PasswardTaskListener passwardTaskListener = new PasswardTaskListener(true);
                    BaseTask baseTask = new BaseTask(passwardTaskListener, this);
                    baseTask.execute();
                } else {
                    ActivityHelper.addToast(R.string.please_passward_two_next);
                }
            } else {
                ActivityHelper.addToast(R.string.please_new_login_passward);
            }
        } else {
            ActivityHelper.addToast(R.string.please_old_login_passward);
        }
    }

    public class PasswardTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public PasswardTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // Uses the outer activity and the flag stored by the constructor, not the arguments
            // passed in.
            super.doOnPreExecute(MinModifyPasswordActivity.this, this.isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("oldPwd", oldPassward);
                argsMap.put("newPwd", passward);
                argsMap.put("repeatPwd", repeatPwd);
                String url = "biz/updPwd/updPwd.do";
                array = HttpNet.doPost(MinModifyPasswordActivity.this, url, argsMap);
                // Nothing in the reply body is read; a header that checkhead accepts is enough for
                // OK.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                // A network or other failure becomes ERROR, so the screen is not closed.
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // Closing happens only on success, so after an error the entered values remain for
            // another try.
            MinModifyPasswordActivity.this.finish();
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }
}
