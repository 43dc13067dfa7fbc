/*
 * Shows one article's title and HTML body, fetched by the id passed in the "article" extra.
 * initView reads that id and starts a BaseTask whose WithNewTaskListener posts sessionId and
 * articleId to findDetail.do in the background and parses the obj node into articleModel. On
 * success it fills the title and loads the content into the WebView. articleId must be set before
 * the task starts, since doInBackground reads it from the activity.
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

public class MinPlatformBaseDetailActivity extends BaseAppCompatActivity{
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.title)
    public TextView titleTv;
    @Bind(R.id.content_wv)
    public WebView contentWv;

    private String articleId;
    private ArticleModel articleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_platform_base_detail_activity);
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
        setTitle(R.string.platform_base_detail);
        // The key matches the extra the list screen puts; if it is absent, articleId is null and
        // that null goes into the request map.
        articleId = getIntent().getStringExtra("article");
        // The request starts from initView, so initData has nothing left to do.
        WithNewTaskListener listener = new WithNewTaskListener(true);
        BaseTask task = new BaseTask(listener,this);
        task.execute();
    }

    @Override
    public void initData() {
    }

    public class WithNewTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;
        /**
         * The Boolean argument is unboxed into the field, so passing null throws
         * NullPointerException.
         */
        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }
        @Override
        public void doOnPreExecute(Context context, boolean loading, Object... obj) {
            // The activity and the constructor's flag replace the arguments received.
            super.doOnPreExecute(MinPlatformBaseDetailActivity.this, isLoading, obj);
        }
        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result = null;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("articleId", articleId);
                String url = "biz/finanaceCompany/findDetail.do";
                array = HttpNet.doPost(MinPlatformBaseDetailActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR))
                    result = FADSConstant.TaskResult.ERROR;
                else {
                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    // The article is read from the obj node of the response body held in array[1].
                    String obj = jacksonUtil.readTree(array[1],"obj");
                    articleModel = jacksonUtil.readValue(obj,ArticleModel.class);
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
            // Runs only after doInBackground returned OK, the only path that assigns articleModel.
            titleTv.setText(articleModel.getTitle());
            contentWv.getSettings().setJavaScriptEnabled(true);
            // The HTML body is loaded as a string against a fixed base URL, which relative links
            // and resources in the content resolve to; the encoding is UTF-8 and no history URL is
            // given.
            contentWv.loadDataWithBaseURL("http://content-host.example/",
                    articleModel.getContent(),
                    "text/html",
                    "utf-8",
                    null);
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
