/*
 * Shows the account center: a header with total income and total expenditure, plus rows that open
 * management, notice and settings screens. The view is inflated and bound once and then cached,
 * and that first creation runs initView to apply an asset font and initData to start two
 * background tasks. The two listener classes post the same search parameters to the same
 * business-list endpoint, differing only in searchProjectTypeNo ("10" or "20"). Each listener
 * reads sumAllAmount from the response into its own field, then writes it into its own header
 * TextView. Because the tasks share no field, they can finish in either order.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.mine.MinAccountManagementActivity;
import com.eltatro.lczydl.fads_app.activity.mine.MinBusinessManagementActivity;
import com.eltatro.lczydl.fads_app.activity.mine.MinCustomerSupplierManagementActivity;
import com.eltatro.lczydl.fads_app.activity.mine.MinGoodsManagementActivity;
import com.eltatro.lczydl.fads_app.activity.mine.MinNoticeActivity;
import com.eltatro.lczydl.fads_app.activity.mine.MinSetUpActivity;
import com.eltatro.lczydl.fads_app.base.BaseFragment;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账务中心Fragment
 */
public class FADSMainAccountCenterFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls, so the same view tree, bound fields and loaded totals are
     * reused when the fragment's view is recreated.
     */
    public View rootView;                                      // 缓存Fragment view

    @Bind(R.id.gross_income_tv)         public TextView grossIncomeTv;                                 // 总收入
    @Bind(R.id.total_expenditure_tv)    public TextView totalExpenditureTv;                            // 总支出

    @Bind(R.id.mine_business_management_intent_tv)  public TextView businessManagementIntent;          // 业务管理
    @Bind(R.id.mine_customer_supplier_management_intent_tv)  public TextView customerSupplierManagementIntent;      // 客户供应商管理
    @Bind(R.id.mine_goods_management_intent_tv)  public TextView goodsManagementIntent;                // 商品管理
    @Bind(R.id.mine_account_management_intent_tv)  public TextView accountManagementIntent;            // 账号管理
    @Bind(R.id.mine_modify_password_intent_tv)  public TextView modifyPasswordIntent;                  // 修改密码
    @Bind(R.id.mine_set_up_intent_tv)  public TextView setUpIntent;                                    // 设置

    private Typeface typeface = null;
    /**
     * Read once when the fragment object is constructed. A session id saved later is not seen by
     * this instance.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId(); // 秘钥

    /**
     * 数据接收参数
     */
    private int pageNumber = 1;                             // 当前页
    private String searchProjectNo = "";           // 检索业务编号
    private String searchBillType = "-1";            // 检索账单种类
    private String searchCustomerName = "";         // 检索客户名称
    private String searchProductsName = "";         // 检索商品名称
    private String searchAmount = "";               // 检索金额
    private String searchAccountType = "-1";        // 收支
    private String searchRemark = "";               // 检索备注
    private String searchUpdTimeStart = "";         // 检索日期更新时间 开始 [YYYY-MM-DD]
    private String searchUpdTimeEnd = "";           // 检索日期更新时间 结束 [YYYY-MM-DD]
    private String searchStartDate = "";          // 检索来往开始日期 [YYYY-MM-DD]
    private String searchEndDate = "";         // 检索来往结束日期 [YYYY-MM-DD]

    /**
     * Written on the background thread by doInBackground and read by the matching
     * doOnPostExecuteOK. Each field belongs to one listener only.
     */
    private String sumAllAmountIncome; // 总收入
    private String sumAllAmountPay; // 总支出

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, font setup and the network load happen only the first time. Later
        // calls skip them, so the totals are not refreshed when the fragment's view is rebuilt.
        if (rootView == null) {
            // Inflated with no parent, so the view is not attached here. The framework attaches
            // the returned view to the container.
            rootView = inflater.inflate(R.layout.layout_fads_main_mine_fragment, null);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still belong to the container from the previous creation. Adding a
        // view that already has a parent throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        // Loads the font from the app's assets on each first creation and applies it to the six
        // label TextViews. The income and expenditure totals keep their default font.
        typeface= Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        businessManagementIntent.setTypeface(typeface);
        customerSupplierManagementIntent.setTypeface(typeface);
        goodsManagementIntent.setTypeface(typeface);
        accountManagementIntent.setTypeface(typeface);
        modifyPasswordIntent.setTypeface(typeface);
        setUpIntent.setTypeface(typeface);
    }

    @Override
    public void initData() {
        // Both tasks start back to back and are built with isLoading true. Each has its own
        // listener and response array, so one task's failure does not stop the other.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, getActivity());
        task.execute();

        LocalePayListener payListener = new LocalePayListener(true);
        BaseTask payTask = new BaseTask(payListener, getActivity());
        payTask.execute();
    }

    /**
     * Each navigation handler builds an explicit intent for one screen class, adds no extras, and
     * starts it from the hosting activity.
     */
    @OnClick(R.id.layout_fragment_mine_mine_business_management)
    public void businessManagement(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinBusinessManagementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fragment_mine_mine_customer_supplier_management)
    public void customerManagement(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinCustomerSupplierManagementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fragment_mine_mine_goods_management)
    public void goodsManagement(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinGoodsManagementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fragment_mine_mine_account_management)
    public void accountManagement(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinAccountManagementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fragment_mine_notice)
    public void notice(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinNoticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fragment_mine_mine_set_up)
    public void setUp(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MinSetUpActivity.class);
        startActivity(intent);
    }

    /**
     * 后台任务处理
     */
    private class LocaleTaskListener extends BaseTaskListener {

        /**
         * isLoading comes from the constructor. array holds the doPost response so that checkhead
         * and the JSON read can use it.
         */
        boolean isLoading;
        String[] array;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Passes the fragment's activity and the constructor's flag instead of the context and
            // isLoading arguments it receives, so the flag given at construction decides the
            // loading behaviour.
            super.doOnPreExecute(getActivity(), this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            // Any exception, including a response without a second array element, is printed,
            // logged and turned into ERROR.
            try {
                // 请求参数
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);             // 秘钥
                argsMap.put("pageNumber", pageNumber + "");                 // 当前页
                // Value "10" asks for the collection side of the business list. This is the only
                // parameter that differs from LocalePayListener's request.
                argsMap.put("searchProjectTypeNo", "10");       // 业务类型 [收款:10 付款:20]
                argsMap.put("searchProjectNo", searchProjectNo);       // 检索业务编号
                argsMap.put("searchBillType", searchBillType);         // 检索账单种类
                argsMap.put("searchCustomerName", searchCustomerName); // 检索客户名称
                argsMap.put("searchProductsName", searchProductsName);         // 检索商品名称
                argsMap.put("searchAmount", searchAmount);             // 检索金额
                argsMap.put("searchAccountType", searchAccountType);     // 收支
                argsMap.put("searchRemark", searchRemark);              // 检索备注
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);  // 检索日期更新时间 开始 [YYYY-MM-DD]
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);      // 检索日期更新时间 结束 [YYYY-MM-DD]
                argsMap.put("searchStartDate", searchStartDate);        // 检索来往开始日期 [YYYY-MM-DD]
                argsMap.put("searchEndDate", searchEndDate);            // 检索来往结束日期 [YYYY-MM-DD]

                String url = "biz/queryBData/queryBusinessList.do";
                array = HttpNet.doPost(getActivity(), url, argsMap);
                // If checkhead reports ERROR for the response, the task stops before the body is
                // parsed, and sumAllAmountIncome keeps its previous value.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();

                // Only the sumAllAmount node is read from the response body in array[1]. The
                // business list entries themselves are not used.
                sumAllAmountIncome = ju.readTree(array[1], "sumAllAmount");


                return FADSConstant.TaskResult.OK;

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }

        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();

            // The node's text may keep the JSON string quotes. For example, "\"1200.00\"" becomes
            // 1200.00 after every double-quote character is removed.
            grossIncomeTv.setText(sumAllAmountIncome.replace("\"", ""));

        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            // Errors and cancellation only run the base listener's handling, so the TextView keeps
            // whatever text it had before.
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }

    }

    /**
     * 后台任务处理
     */
    private class LocalePayListener extends BaseTaskListener {

        /**
         * Mirrors LocaleTaskListener field for field, but fills the expenditure total instead of
         * the income total.
         */
        boolean isLoading;
        String[] array;

        public LocalePayListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(getActivity(), this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {

            try {
                // 请求参数
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);             // 秘钥
                argsMap.put("pageNumber", pageNumber + "");                 // 当前页
                // Value "20" selects the payment side, which makes this sumAllAmount the total
                // expenditure.
                argsMap.put("searchProjectTypeNo", "20");       // 业务类型 [收款:10 付款:20]
                argsMap.put("searchProjectNo", searchProjectNo);       // 检索业务编号
                argsMap.put("searchBillType", searchBillType);         // 检索账单种类
                argsMap.put("searchCustomerName", searchCustomerName); // 检索客户名称
                argsMap.put("searchProductsName", searchProductsName);         // 检索商品名称
                argsMap.put("searchAmount", searchAmount);             // 检索金额
                argsMap.put("searchAccountType", searchAccountType);     // 收支
                argsMap.put("searchRemark", searchRemark);              // 检索备注
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);  // 检索日期更新时间 开始 [YYYY-MM-DD]
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);      // 检索日期更新时间 结束 [YYYY-MM-DD]
                argsMap.put("searchStartDate", searchStartDate);        // 检索来往开始日期 [YYYY-MM-DD]
                argsMap.put("searchEndDate", searchEndDate);            // 检索来往结束日期 [YYYY-MM-DD]

                String url = "biz/queryBData/queryBusinessList.do";
                array = HttpNet.doPost(getActivity(), url, argsMap);
                // A failed header check returns ERROR before parsing, so totalExpenditureTv is not
                // updated.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }

                JacksonUtil ju = JacksonUtil.getInstance();

                // The value is stored in the pay-only field, so the result of the income task
                // cannot overwrite it.
                sumAllAmountPay = ju.readTree(array[1], "sumAllAmount");


                return FADSConstant.TaskResult.OK;

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }

        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();

            // Strips quote characters in the same way as the income total before showing the
            // amount.
            totalExpenditureTv.setText(sumAllAmountPay.replace("\"",""));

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
