/*
 * Takes a product name and description and sends them to the server when the menu's complete item
 * is tapped. doOperation checks that the name is not empty, copies both texts into fields, then
 * starts a BaseTask whose WithAddTaskListener posts them in doInBackground. A successful reply
 * closes the screen. An error or a cancellation leaves it open with the entered text still in
 * place.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ProductsModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品新增
 */
public class MinGoodsManagementAddActivity extends BaseAppCompatActivity {
    private String searchName;
    //商品名
    @Bind(R.id.goods_edt)
    public EditText goodsEt;
    //商品描述
    @Bind(R.id.description_edt)
    public EditText descriptionEt;
    private String productsName;
    private String description;
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    private int pageNumber = 1;
    private List<ProductsModel> productsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_goods_management_add_activity);
        initView();
        initData();

    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.goods_add);

    }

    @Override
    public void initData() {

    }


    @Override
    public void initMenu() {
        super.initMenu();
        // The menu item shows the complete label rather than an icon, and tapping it calls
        // doOperation.
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.complete);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);

        // TextUtils.isEmpty treats null or zero-length text as empty, so a name of only spaces
        // still passes; the description may be empty.
        if (!TextUtils.isEmpty(goodsEt.getText())){
            // The texts are copied into fields here so that doInBackground reads fixed strings
            // rather than the EditText views.
            productsName=goodsEt.getText().toString();
            description=descriptionEt.getText().toString();
            WithAddTaskListener listener = new WithAddTaskListener(true);
            BaseTask task = new BaseTask(listener, this);
            task.execute();
        }else {
            ActivityHelper.addToast(R.string.please_enter_goods_name);
        }

    }


    public class WithAddTaskListener extends BaseTaskListener {
        String array[];
        boolean isLoading;

        /**
         * The parameter is a boxed Boolean, so passing null throws NullPointerException on
         * unboxing.
         */
        public WithAddTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Ignores the context and flag it receives and passes the activity and the
            // constructor's flag instead.
            super.doOnPreExecute(MinGoodsManagementAddActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // pageNumber is always 1 on this screen.
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("searchName", searchName);
                argsMap.put("productsName", productsName);
                argsMap.put("description", description);
                String url = "biz/products/saveProcuct.do";
                array = HttpNet.doPost(MinGoodsManagementAddActivity.this, url, argsMap);
                // A failed header check returns ERROR before the body is parsed, so the screen
                // stays open.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                String productListNode = ju.readTree(array[1], "productList");
                String onePageNode = ju.readTree(productListNode, "onePage");
                // The reply's productList.onePage array is parsed into productsList.
                productsList = ju.readValue(onePageNode, List.class, ProductsModel.class);
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }


        @Override
        public void doOnPostExecuteOK(Object... values) {
            super.doOnPostExecuteOK();
            // The screen closes only after an OK result; the list activity opened it with
            // startActivityForResult.
            finish();


        }

        @Override
        public void doOnPostExecuteError(Object... values) {

            // The screen stays open, so the same entry can be sent again from the menu.
            super.doOnPostExecuteError(values);

        }

        @Override
        public void doOnCancelled(Object... values) {
            super.doOnCancelled(values);
        }
    }
}
