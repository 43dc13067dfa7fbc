/*
 * Shows one ArapModel record, read from the "arapList" extra, in read-only fields. The menu item
 * switches between edit mode and save mode. Saving posts the edited total and remark to
 * upArapData.do and closes the screen on success. The delete button runs two tasks in order: a
 * check task posts to yzBD.do and reads a "flag"; flag "1" shows a blocking notice, and any other
 * value shows a confirm dialog whose confirm button starts a delete task that posts to the same
 * URL with that flag. The fields arapNo, sessionId, money, remarks, flag and flagJson are set on
 * the UI thread and read by the background tasks.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.ArapModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class IncomeCopeWithDetailsActivity extends BaseAppCompatActivity {


    @Bind(R.id.water_record_number_tv)
    public TextView waterTv;
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;
    @Bind(R.id.start_date_tv)
    public TextView startTv;
    @Bind(R.id.date_of_receipt_tv)
    public TextView receiptTv;
    @Bind(R.id.termination_of_payment_tv)
    public TextView paymentTv;
    /**
     * The total amount can be edited only in edit mode; doOperation enables it and initView
     * disables it.
     */
    @Bind(R.id.billing_edt)
    public EditText billingEt;
    @Bind(R.id.paid_in_amount_tv)
    public TextView paidTv;
    @Bind(R.id.amount_owed_tv)
    public TextView owedTv;
    @Bind(R.id.state_tv)
    public TextView stateTv;
    @Bind(R.id.record_numbers_tv)
    public TextView recordTv;
    @Bind(R.id.supplier_name_enter_tv)
    public TextView supplierTv;
    @Bind(R.id.things_name_tv)
    public TextView thingsTv;
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;
    /**
     * This is filled from the record in initView, and all three tasks send it as the record key.
     */
    private String arapNo;
    public String starttime;
    public String endtime ;
    public String incomeStartTime;
    public String incomeEndTime;
    /**
     * The dialogs need an activity context, and this field supplies it from inside the listener
     * classes.
     */
    private Context mContext = this;
    /**
     * remarks and money are copied from the views on the UI thread before the save task starts, so
     * the background thread reads plain strings and never touches the views.
     */
    private String remarks;
    private String money;

    /**
     * The session id is read once, when the activity is created, so a session that changes later
     * is not seen by this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * title holds the localized text of the current button label; doOperation compares against it
     * to choose between entering edit mode and saving.
     */
    private String title;
    /**
     * flag is empty until the check task finishes; the delete task then sends it as "arapFlag".
     */
    private String flag;
    private String flagJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_cope_with_details_activity);
        initView();
        initData();
    }


    public void initView() {
        isRootView =false;
        setTitle(R.string.cope_with_details);
        // Both editable fields start locked, so the record stays read-only until the user chooses
        // edit.
        billingEt.setEnabled(false);
        remarkEt.setEnabled(false);
        // getSerializableExtra returns null when "arapList" is absent, and the next line would
        // then throw, so callers must always supply the record.
        ArapModel arapModel = (ArapModel) getIntent().getSerializableExtra("arapList");
        arapNo = arapModel.getArapNo();
        waterTv.setText(arapModel.getArapNo());
        eventNameTv.setText(arapModel.getProjectName());
        startTv.setText(arapModel.getUpdateTime());
        receiptTv.setText(arapModel.getStratDate());
        paymentTv.setText(arapModel.getEndDate());
        billingEt.setText(arapModel.getTotalAmount());
        paidTv.setText(arapModel.getPaidAmount());
        owedTv.setText(arapModel.getArrearageAmount());
        stateTv.setText(arapModel.getStatus());
        recordTv.setText(arapModel.getRecordNum());
        supplierTv.setText(arapModel.getCustomerName());
        thingsTv.setText(arapModel.getProductsName());
        remarkEt.setText(arapModel.getRemark());
    }

    public void initData() {

    }

    public void initMenu() {
        super.initMenu();
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
        // doOperation calls title.equals, so initMenu must set title before any menu action
        // arrives.
        title = getResources().getString(R.string.edit);
    }

    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // When title shows the edit label, the first branch switches to edit mode; otherwise the
        // tap counts as save.
        if (title.equals(getResources().getString(R.string.edit))) {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.preservations);
            title = getResources().getString(R.string.preservations);
            billingEt.setEnabled(true);
            remarkEt.setEnabled(true);
        } else {
            setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
            title = getResources().getString(R.string.edit);
            billingEt.setEnabled(false);
            remarkEt.setEnabled(false);
            // The text is read after the fields are disabled but before the task starts; disabling
            // does not change the text.
            money = billingEt.getText().toString();
            remarks = remarkEt.getText().toString();
            // true is passed on to the base pre-execute step as isLoading for this task.
            LocaleUpListener listener = new LocaleUpListener(true);
            BaseTask task = new BaseTask(listener, this);
            task.execute();
        }
    }

    @OnClick(R.id.delete_btn)
    public void deleteBtn() {
        // Deleting always starts with the check task; the delete request is sent only from the
        // confirm dialog.
        LocaleDeleteProvingListener listener = new LocaleDeleteProvingListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();
    }

    /**
     * 更新数据
     */
    private class LocaleUpListener extends BaseTaskListener {
        /**
         * array holds the HTTP response; checkhead inspects it, and index 1 holds the JSON body.
         */
        String[] array;
        boolean isLoading;

        public LocaleUpListener(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... params) {
            // The activity and the flag given to the constructor are passed on, not the arguments
            // this method receives.
            super.doOnPreExecute(IncomeCopeWithDetailsActivity.this,
                    this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("arapNo", arapNo);
                argsMap.put("remark", remarks);
                argsMap.put("totalAmount", money);
                String url = "biz/queryArap/upArapData.do";
                array = HttpNet.doPost(IncomeCopeWithDetailsActivity.this, url,
                        argsMap);
                // When checkhead reports ERROR, the base listener's error path runs instead of the
                // save toast.
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    ArapModel arapModel = (ArapModel) getIntent().getSerializableExtra("arapList");
                    ArapModelDao.getInstance(FADSApplication.getContext());
                    arapModel.setRemark(remarks);
                    arapModel.setTotalAmount(money);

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
            // On success a toast is shown and the screen closes without setting a result for the
            // caller.
            ActivityHelper.addToast(R.string.save_success);
            finish();
        }

        /**
         * A failed save shows no toast of its own here; only the base error handling runs.
         */
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
        }

        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }

    /**
     * 删除记录
     */
    private class LocaleDeleteListener extends BaseTaskListener {
        /**
         * This task's response is kept apart from the check task's array.
         */
        String[] array;
        boolean isLoading;

        public LocaleDeleteListener(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... params) {
            super.doOnPreExecute(IncomeCopeWithDetailsActivity.this,
                    this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("arapNo", arapNo);
                // flag was stripped of quotes by the check task, so a value such as "0" is sent
                // without JSON quotes.
                argsMap.put("arapFlag", flag);
                // This is the same URL as the check task; the extra "arapFlag" parameter is the
                // only difference between the two requests.
                String url = "biz/queryArap/yzBD.do";
                array = HttpNet.doPost(IncomeCopeWithDetailsActivity.this, url,
                        argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // flagJson holds the raw JSON text of "flag", quotes included; it is stripped
                    // later in the check task.
                    flagJson = ju.readTree(array[1], "flag");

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
            // A successful delete closes the screen straight away, with no toast and no result.
            finish();
        }

        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            // When deletion fails the user sees a retry message and stays on the screen.
            ActivityHelper.addToast(R.string.failed_please_try_again_later);

        }

        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }


    /**
     * 验证记录是否可以删除
     */
    private class LocaleDeleteProvingListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        public LocaleDeleteProvingListener(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading,
                                   Object... params) {
            super.doOnPreExecute(IncomeCopeWithDetailsActivity.this,
                    this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("arapNo", arapNo);
                // No "arapFlag" is sent here, which is how this check request differs from the
                // delete request.
                String url = "biz/queryArap/yzBD.do";
                array = HttpNet.doPost(IncomeCopeWithDetailsActivity.this, url,
                        argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    flagJson = ju.readTree(array[1], "flag");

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
            // Quotes are stripped from the JSON token, so "\"1\"" becomes 1 before comparison; a
            // null flagJson here would throw.
            flag = flagJson.replace("\"", "");
            // Flag "1" means the record still has linked flow entries, so a single-button notice
            // tells the user to delete those first and no delete runs.
            if (flag.equals("1")) {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("此记录存在流水记录，请先删除流水记录，在进行删除操作！")
                        .title("提示")
                        .btnNum(1)
                        .style(1)
                        .titleTextSize(20)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });

            } else {
                // The confirm dialog gets two listeners: the first only closes the dialog, and the
                // second starts the delete.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("你确定要删除吗？")
                        .title("提示")
                        .style(1)
                        .titleTextSize(20)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
            // The activity is named outright because this code sits inside an anonymous listener
            // class.
            LocaleDeleteListener listener = new LocaleDeleteListener(true);
            BaseTask task = new BaseTask(listener, IncomeCopeWithDetailsActivity.this);
            task.execute();
            dialog.dismiss();

                            }
                        });
            }

        }

        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            // A failed check shows a retry message, and no dialog appears.
            ActivityHelper.addToast(R.string.failed_please_try_again_later);

        }

        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }
    }

}
