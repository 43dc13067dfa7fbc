/*
 * Edits the name and description of one product. The launching Intent supplies productsId and
 * productsNo, and the matching ProductsModel row is loaded from the local ORMLite table to fill
 * the two EditTexts. When doOperation runs with a non-empty name, it copies the field texts into
 * productsName and description and starts a BaseTask with WithNewTaskListener. The task's
 * background step posts the edit to the server, keyed by productsNo. Only when the response head
 * is not an error does it write the new values into the loaded productsModel and save it locally.
 * The outer fields hold the state that the UI code and the task share.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.ProductsModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ProductsModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新货物信息
 */
public class MinGoodsManagementUpdateActivity extends BaseAppCompatActivity {

    /**
     * Sent as the pageNumber request parameter; nothing in this class changes it from 1.
     */
    private int pageNumber=1;
    private String searchName;
    private List<ProductsModel> productsList;
    /**
     * Read once, when the activity object is constructed, and sent with every update request.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    @Bind(R.id.goods_name_edt)
    public EditText goodsNameEt;
    @Bind(R.id.goods_describe_edt)
    public EditText goodsDescribeEt;
    private String productsId;
    private String productsNo;
    /**
     * The row shown in the form; the update task mutates and saves this same object, so it must be
     * loaded before doOperation runs.
     */
    private ProductsModel productsModel;
    private String productsName;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and initData, which read and write the two edit
        // fields.
        setContentView(R.layout.layout_main_goods_management_update_activity);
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
        setTitle(R.string.goods_update);
        Intent intent=getIntent();
        // productsId selects the local row, while productsNo is the key sent to the server.
        productsId = intent.getStringExtra("productsId");
        productsNo = intent.getStringExtra("productsNo");
        // These texts are read before the stored row fills the fields; doOperation reads the
        // fields again before any request.
        productsName = goodsNameEt.getText().toString();
        description = goodsDescribeEt.getText().toString();
        try {
            Dao productsModelDao= ProductsModelDao.getInstance(FADSApplication.getContext());

            // queryForFirst returns the first row whose productsId column equals the extra. On
            // SQLException the fields keep whatever text the layout gave them.
            productsModel = (ProductsModel) productsModelDao.queryBuilder().where().eq("productsId",productsId).queryForFirst();
            goodsNameEt.setText(productsModel.getProductsName());
            goodsDescribeEt.setText(productsModel.getDescription());
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats initView's Intent read and local lookup, so after onCreate both fields show the
     * stored row's name and description.
     */
    @Override
    public void initData() {
        productsName = goodsNameEt.getText().toString();
        description = goodsDescribeEt.getText().toString();
        Intent intent=getIntent();
        productsId = intent.getStringExtra("productsId");
        productsNo = intent.getStringExtra("productsNo");

        try {
            Dao productsModelDao= ProductsModelDao.getInstance(FADSApplication.getContext());
            productsModel = (ProductsModel) productsModelDao.queryBuilder().where().eq("productsId",productsId).queryForFirst();
            goodsNameEt.setText(productsModel.getProductsName());
            goodsDescribeEt.setText(productsModel.getDescription());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Labels the base class's menu item with the update string.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.update);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // TextUtils.isEmpty is true for null or zero length. A blank name therefore shows a toast
        // and sends nothing, while a name of only spaces passes; the description may be empty.
        if(!TextUtils.isEmpty(goodsNameEt.getText())) {
            productsName = goodsNameEt.getText().toString();
            description = goodsDescribeEt.getText().toString();
            // Passing true makes doOnPreExecute hand a loading flag of true to the base listener.
            WithNewTaskListener listener = new WithNewTaskListener(true);
            BaseTask task = new BaseTask(listener, this);
            task.execute();
        }else{
            ActivityHelper.addToast(R.string.please_enter_goods_name);
        }
    }

    /**
     * Callbacks that BaseTask drives for one update request; array keeps the raw response so the
     * body in array[1] can be parsed.
     */
    public class WithNewTaskListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public WithNewTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Always use this listener's own loading flag
            super.doOnPreExecute(MinGoodsManagementUpdateActivity.this, this.isLoading, obj);
        }
        /**
         * Builds the form parameters, posts them, and on a non-error head parses
         * productList.onePage into productsList before saving the edited model. Any exception,
         * such as a parse failure or a missing row, is caught and turned into ERROR.
         */
        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result = FADSConstant.TaskResult.OK;

            try {

                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("searchName", searchName);
                argsMap.put("productsName", productsName);
                argsMap.put("description", description);
                argsMap.put("productsNo",productsNo);
                String url = "biz/products/updProduct.do";
                array = HttpNet.doPost(MinGoodsManagementUpdateActivity.this, url, argsMap);
                // A response whose head checkhead reports as ERROR leaves the local database
                // untouched.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String productListNode = ju.readTree(array[1], "productList");
                    String onePageNode = ju.readTree(productListNode, "onePage");
                    productsList = ju.readValue(onePageNode, List.class, ProductsModel.class);
                    Dao productsModelDao= ProductsModelDao.getInstance(FADSApplication.getContext());
                    // The local copy changes only after the server accepts the edit; ORMLite's
                    // createOrUpdate inserts the row if its id is absent and updates it otherwise.
                    productsModel.setProductsName(productsName);
                    productsModel.setDescription(description);
                    productsModelDao.createOrUpdate(productsModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }

        /**
         * Success leaves the screen open and runs only the base handling, without passing obj on.
         */
        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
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
