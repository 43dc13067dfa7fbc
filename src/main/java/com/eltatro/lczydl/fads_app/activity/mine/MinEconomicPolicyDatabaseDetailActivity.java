/*
 * Shows one economic policy article. Its id arrives as the "article" intent extra, and a
 * background task posts it with the stored session id to the detail endpoint. On success the title
 * goes into the text view and the HTML body into the web view. The inner listener carries the task
 * callbacks: doInBackground fills articleModel, and doOnPostExecuteOK reads it, so the OK path
 * relies on that field having been set.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.ArticleModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MinEconomicPolicyDatabaseDetailActivity extends BaseAppCompatActivity {

    @Bind(R.id.title)
    public TextView titleTv;
    @Bind(R.id.content_wv)
    public WebView contentWv;

    private ArticleModel articleModel;

    private String articleId;
    /**
     * This is read once, when the activity object is built and before onCreate runs, so a session
     * id stored later in preferences is not seen by this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_economic_policy_database_detail_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.economic_policy_database_detail);
        // This must be set before the task starts, because doInBackground reads articleId when it
        // builds the request.
        articleId = getIntent().getStringExtra("article");
        // The true passed here is kept as isLoading and later handed to the base pre-execute as
        // its showLoading flag.
        WithNewTaskListener listener = new WithNewTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    @Override
    public void initData() {

    }

    //异步加载服务器数据
    public class WithNewTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showLoading,
                                   Object... params) {
            // The context and flag that were passed in are replaced with the enclosing activity
            // and this listener's own isLoading, so the base always sees the activity as the
            // context.
            super.doOnPreExecute(MinEconomicPolicyDatabaseDetailActivity.this, isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("articleId", articleId);
                String url = FADSConstant.URL_GET_FINANACEPOLICY_FINDDETAIL;
                array = HttpNet.doPost(MinEconomicPolicyDatabaseDetailActivity.this, url, argsMap);
                // An ERROR from checkhead ends the task before any parsing; otherwise array[1] is
                // treated as the JSON body of the reply.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The "obj" member of the body is mapped onto ArticleModel. Any network or
                    // parse exception falls to the catch below, and the task reports ERROR.
                    String articleNode = ju.readTree(array[1], "obj");
                    articleModel = ju.readValue(articleNode, ArticleModel.class);
                    return FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            titleTv.setText(articleModel.getTitle());
            // Content is HTML rendered by the WebView as UTF-8; no base URL is given.
            contentWv.loadDataWithBaseURL(null, articleModel.getContent(), "text/html", "utf-8", null);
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
