/*
 * Signs a user in with an account and password and opens the welcome screen on success. On every
 * resume, the inputs are refilled from the private "test1" preferences. While the remember box is
 * ticked, the account is saved there after each edit and the password after a successful login.
 * The login button checks both inputs, copies them into fields and starts a task. The task's
 * listener posts them to the server, stores the returned session id and then starts the welcome
 * activity.
 */
package com.eltatro.lczydl.fads_app.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.welcome.FADSWelMainActivity;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity {
    public String number;
    public String password;
    @Bind(R.id.user_login_number_et)
    public EditText userLoginNameEt;
    @Bind(R.id.user_login_password_et)
    public EditText userLoginPasswardEt;
    @Bind(R.id.login_enter_btn)
    public Button loginEnterBtn;
    public CheckBox rememberPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRootView = true;
        setContentView(R.layout.layout_fads_login_activity);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Missing keys come back as empty strings, so the inputs are blanked when nothing is
        // saved. Setting the account text fires its watcher, which writes the same name back while
        // the box is ticked.
        SharedPreferences preferences = getSharedPreferences("test1", Context.MODE_PRIVATE);
        String name = preferences.getString("name", "");
        String pass = preferences.getString("pass", "");
        userLoginNameEt.setText(name);
        userLoginPasswardEt.setText(pass);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitle(R.string.login);
        userLoginNameEt.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Runs after every edit, so the saved account tracks the input while the box is
            // ticked. rememberPass is assigned just below this registration, before the user can
            // edit.
            public void afterTextChanged(Editable s) {

                if (rememberPass.isChecked()) {
                    SharedPreferences mySharedPreferences = getSharedPreferences("test1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putString("name", (userLoginNameEt.getText()).toString());
                    editor.commit();
                }
            }
        });
         rememberPass = this.findViewById(R.id.remember_passward);
        // The box is ticked before its listener is attached, so this default does not trigger the
        // removal, and every new screen starts ticked.
        rememberPass.setChecked(true);
        rememberPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked: the saved account and password are forgotten.
                if (!isChecked) {
                    getSharedPreferences("test1", Context.MODE_PRIVATE).edit().remove("name").remove("pass").commit();
                }
            }
        });
        loginEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is checked before the password, so with both empty only the account
                // prompt is shown. The texts are copied into number and password because the task
                // reads those fields, not the inputs.
                if (!TextUtils.isEmpty(userLoginNameEt.getText())) {
                    if (!TextUtils.isEmpty(userLoginPasswardEt.getText())) {
                        number = userLoginNameEt.getText().toString();
                        password = userLoginPasswardEt.getText().toString();
                        LocaleLoginTaskListener listener = new LocaleLoginTaskListener(true);
                        BaseTask task = new BaseTask(listener, LoginActivity.this);
                        task.execute();
                    } else {
                        ActivityHelper.addToast(R.string.please_login_passward);
                    }
                } else {
                    ActivityHelper.addToast(R.string.please_login_number);
                }
            }
        });
    }

    /**
     * 登录
     */
    private class LocaleLoginTaskListener extends BaseTaskListener {
        /**
         * Passed to the base pre-execute in place of the loading argument that method receives.
         */
        boolean isLoading;
        String sessionId;
        public LocaleLoginTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        /**
         * Holds the reply from HttpNet.doPost; element 1 is parsed as the JSON carrying the
         * session id.
         */
        String[] array;

        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            super.doOnPreExecute(LoginActivity.this, isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("accounts", number);
                argsMap.put("password", password);
                String url = "biz/login/login.do";
                array = HttpNet.doPost(LoginActivity.this, url, argsMap);
                // checkhead judges the whole reply, and element 1 is read only when the result is
                // not ERROR.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JSONObject jsonObject = new JSONObject(array[1]);
                    sessionId = jsonObject.getString("sessionId");
                    SharedUtil.saveSessionId(LoginActivity.this, sessionId);
                    SharePreferencesDao.getInstance().setSessionId(sessionId);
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
            // The password is remembered once it has signed in, not while it is typed.
            if (rememberPass.isChecked()) {
                SharedPreferences mySharedPreferences = getSharedPreferences("test1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("pass", password);
                editor.commit();
            }
            Intent intent = new Intent(LoginActivity.this, FADSWelMainActivity.class);
            startActivity(intent);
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
