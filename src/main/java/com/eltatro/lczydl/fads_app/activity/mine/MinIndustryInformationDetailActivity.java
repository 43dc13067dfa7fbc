/*
 * Shows one article fetched from the server: onCreate inflates the layout and calls initView,
 * which reads the article id from the launching Intent and starts a BaseTask driven by
 * WithNewTaskListener. In the background step the listener posts the session id and article id,
 * lets checkhead judge the reply, and maps the "obj" node of the reply body into an ArticleModel.
 * On success the title is put in the TextView and the article content is rendered as HTML in the
 * WebView. The activity fields articleId and articleModel carry the data between these steps.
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

public class MinIndustryInformationDetailActivity extends BaseAppCompatActivity {

    @Bind(R.id.title)
    public TextView titleTv;
    @Bind(R.id.content_wv)
    public WebView contentWv;

    /**
     * Read once, when the instance is constructed, so a session id stored after this screen opens
     * is not seen here.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private String articleId;
    private ArticleModel articleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_industry_information_detail_activity);
        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.industry_information_detail);
        // If the launching Intent has no "article" extra this is null, and null is then sent as
        // the articleId argument.
        articleId = getIntent().getStringExtra("article");
        WithNewTaskListener withNewTaskListener = new WithNewTaskListener(true);
        // The task is started straight from initView, so the request begins during onCreate.
        BaseTask baseTask = new BaseTask(withNewTaskListener, this);
        baseTask.execute();
    }

    @Override
    public void initData() {

    }

    public class WithNewTaskListener extends BaseTaskListener {
        String[] array;
        /**
         * Passed to the base pre-execute in place of the flag the caller supplies.
         */
        boolean isLoading;

        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // Swaps in the outer activity and the stored flag, ignoring the context and flag
            // arguments.
            super.doOnPreExecute(MinIndustryInformationDetailActivity.this, this.isLoading, params);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                String articleNode = null;
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("articleId", articleId);
                String url = "biz/finanaceNews/findDetail.do";
                array = HttpNet.doPost(MinIndustryInformationDetailActivity.this, url, argsMap);
                // Only the reply header decides failure; when it passes, element 1 of the array is
                // read as the JSON body.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    articleNode = jacksonUtil.readTree(array[1], "obj");
                    // articleModel is written on the background step and read later in
                    // doOnPostExecuteOK.
                    articleModel = jacksonUtil.readValue(articleNode, ArticleModel.class);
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
            // Only reached after doInBackground returned OK, which is the only path that assigns
            // articleModel.
            titleTv.setText(articleModel.getTitle());
            contentWv.getSettings().setJavaScriptEnabled(true);
            // The HTML string is loaded with a fixed base URL, so relative links and resources in
            // the content resolve against it, and no history URL is given.
            contentWv.loadDataWithBaseURL("http://content.example/", articleModel.getContent(), "text/html", "utf-8", null);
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
