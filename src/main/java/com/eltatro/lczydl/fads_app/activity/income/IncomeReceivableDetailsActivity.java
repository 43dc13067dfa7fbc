/*
 * Shows one receivable record passed in the Intent and lets the user edit its billed amount and
 * remark, or delete the record, each through a background request. initView fills the widgets from
 * the "arapList" extra and keeps arapNo, which every request sends along with the session ID. The
 * menu item switches between edit and save; the save step posts the amount and remark to
 * upArapData.do and finishes on success. Deleting takes two steps: a check request stores the
 * server's flag, then a dialog either blocks the delete or asks for confirmation, and only the
 * confirmation starts the delete request, which sends the stored flag back.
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

public class IncomeReceivableDetailsActivity extends BaseAppCompatActivity {

    @Bind(R.id.water_record_number_tv)
    public TextView waterTv;//流水编号
    @Bind(R.id.event_name_tv)
    public TextView eventNameTv;//事件名
    @Bind(R.id.start_date_tv)
    public TextView startTv;//起始日期
    @Bind(R.id.date_of_receipt_tv)
    public TextView receiptTv;//开票日期
    @Bind(R.id.termination_of_payment_tv)
    public TextView paymentTv;//到期日期
    @Bind(R.id.billing_edt)
    public EditText billingEt;//开票金额
    @Bind(R.id.paid_in_amount_tv)
    public TextView paidTv;//已收金额
    @Bind(R.id.amount_owed_tv)
    public TextView owedTv;//欠款金额
    @Bind(R.id.state_tv)
    public TextView stateTv;//状态
    @Bind(R.id.record_numbers_tv)
    public TextView recordTv;//单据编号
    @Bind(R.id.supplier_name_enter_tv)
    public TextView supplierTv;//客户名称
    @Bind(R.id.things_name_tv)
    public TextView thingsTv;//物品名称
    @Bind(R.id.remarks_name_edt)
    public EditText remarkEt;//备注


    private String title;
    private String arapNo;
    private String arapId;
    private String remarks;
    private String money;
    private String flagJson;
    private String flag;
    public String starttime;
    public String endtime;
    public String incomeStartTime;
    public String incomeEndTime;
    /**
     * The session ID is read once, when the activity is constructed, so every request from this
     * screen sends that same value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Kept so the dialogs built inside the task listeners get the activity as their context.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_receivable_details_activity);

        initView();
        initData();

    }

    @Override
    public void initView() {

        isRootView = false;


        setTitle(R.string.receivable_details);
        // Both editable fields start locked; only the edit step of doOperation unlocks them.
        billingEt.setEnabled(false);
        remarkEt.setEnabled(false);
        // The launching Intent must carry an ArapModel under "arapList"; without it, the getter
        // calls below throw NullPointerException.
        ArapModel intentArapModel = (ArapModel) getIntent().getSerializableExtra("arapList");

        //获得收款的单号
        arapNo = intentArapModel.getArapNo();
        arapId = intentArapModel.getArapId();


        // The record number shown here is also kept in arapNo for the update, check and delete
        // requests.
        waterTv.setText(intentArapModel.getArapNo());
        eventNameTv.setText(intentArapModel.getProjectName());
        startTv.setText(intentArapModel.getUpdateTime());
        receiptTv.setText(intentArapModel.getStratDate());
        paymentTv.setText(intentArapModel.getEndDate());
        billingEt.setText(intentArapModel.getTotalAmount());
        paidTv.setText(intentArapModel.getPaidAmount());
        owedTv.setText(intentArapModel.getArrearageAmount());
        stateTv.setText(intentArapModel.getStatus());
        recordTv.setText(intentArapModel.getRecordNum());
        supplierTv.setText(intentArapModel.getCustomerName());
        thingsTv.setText(intentArapModel.getProductsName());
        remarkEt.setText(intentArapModel.getRemark());
    }

    @Override
    public void initData() {


    }

    @Override
    public void initMenu() {

        super.initMenu();
        setMenuItemTitle(FADSConstant.MENU_ITEM_ID, R.string.edit);
        // title mirrors the menu item's current label and doOperation compares against it, so
        // initMenu must run before the first doOperation, or title is null.
        title = getResources().getString(R.string.edit);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);

        // Example: the first tap sees the edit string, switches the label to the save string and
        // unlocks the fields; the second tap sees the save string, locks them again and sends the
        // values.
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
            //获得金额和备注信息
            money = billingEt.getText().toString();
            remarks = remarkEt.getText().toString();

            LocaleUpListener listener = new LocaleUpListener(true);
            BaseTask task = new BaseTask(listener, IncomeReceivableDetailsActivity.this);
            task.execute();
        }
    }

    //删除数据(先验证是否存在流水记录)
    @OnClick(R.id.delete_btn)
    public void deleteBtn() {
        // Deleting always starts with the check request; the delete itself runs only from the
        // confirmation dialog that the check's result opens.
        LocaleDeleteProvingListener listener = new LocaleDeleteProvingListener(true);
        BaseTask task = new BaseTask(listener, IncomeReceivableDetailsActivity.this);
        task.execute();
    }


    /**
     * 内部类,提交修改的数据
     */
    private class LocaleUpListener extends BaseTaskListener {

        /**
         * Response from HttpNet.doPost; checkhead judges it before anything else is done.
         */
        String[] array;
        boolean isLoading;

        public LocaleUpListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // The activity and this listener's own isLoading are passed on in place of the context
            // and flag received.
            super.doOnPreExecute(IncomeReceivableDetailsActivity.this, this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();

                argsMap.put("sessionId", sessionId);
                argsMap.put("arapNo", arapNo);
                argsMap.put("remark", remarks);
                argsMap.put("totalAmount", money);


                String path = "biz/queryArap/upArapData.do";
                array = HttpNet.doPost(IncomeReceivableDetailsActivity.this, path, argsMap);
                // Any response that checkhead rejects maps to ERROR, and the record is not
                // touched.
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    taskResult = FADSConstant.TaskResult.ERROR;
                } else {
                    // On success, the amount and remark are set on the ArapModel read again from
                    // the Intent; no response data is parsed.
                    ArapModel receivableModel = (ArapModel) getIntent().getSerializableExtra("arapList");
                    ArapModelDao.getInstance(FADSApplication.getContext());

                    receivableModel.setRemark(remarks);
                    receivableModel.setTotalAmount(money);//总金额
                    taskResult = FADSConstant.TaskResult.OK;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = FADSConstant.TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            ActivityHelper.addToast(R.string.save_success);

            // The screen closes only after a successful save; on error it stays open with the
            // fields already locked again and the edited text still shown.
            IncomeReceivableDetailsActivity.this.finish();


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

    /**
     * 内部类,删除数据
     */
    private class LocaleDeleteListener extends BaseTaskListener {

        String[] array;
        boolean isLoading;

        public LocaleDeleteListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(IncomeReceivableDetailsActivity.this, this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("arapNo", arapNo);
                // flag holds the value LocaleDeleteProvingListener stored, because this listener
                // is only started from that listener's confirmation dialog.
                argsMap.put("arapFlag", flag);

                // The delete request goes to the same path as the check and differs from it only
                // by the arapFlag argument.
                String path = "biz/queryArap/yzBD.do";
                array = HttpNet.doPost(IncomeReceivableDetailsActivity.this, path, argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    taskResult = FADSConstant.TaskResult.ERROR;
                } else {

                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    //获取json数据
                    flagJson = jacksonUtil.readTree(array[1], "flag");
                    taskResult = FADSConstant.TaskResult.OK;

                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = FADSConstant.TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // A successful delete closes the screen without a toast.
            IncomeReceivableDetailsActivity.this.finish();


        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            ActivityHelper.addToast(R.string.failed_please_try_again_later);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);

        }

    }

    /**
     * 内部类,删除前验证是否存在流水记录
     */
    private class LocaleDeleteProvingListener extends BaseTaskListener {

        /**
         * The second element of the response holds the JSON body whose "flag" member decides which
         * dialog opens.
         */
        String[] array;
        boolean isLoading;

        public LocaleDeleteProvingListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(IncomeReceivableDetailsActivity.this, this.isLoading, params);

        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // No arapFlag is sent here; that is what separates this check from the delete
                // request to the same path.
                argsMap.put("arapNo", arapNo);

                String path = "biz/queryArap/yzBD.do";
                array = HttpNet.doPost(IncomeReceivableDetailsActivity.this, path, argsMap);
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    taskResult = FADSConstant.TaskResult.ERROR;
                } else {

                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    //获取json数据
                    flagJson = jacksonUtil.readTree(array[1], "flag");
                    taskResult = FADSConstant.TaskResult.OK;

                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = FADSConstant.TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // flagJson is set only on success, so this runs only after doInBackground stored a
            // value.
            flag = flagJson.replace("\"", "");
            // A flag of 1 opens a one-button notice saying the record still has transaction
            // entries that must be deleted first, and nothing is deleted; any other value asks for
            // confirmation.
            if (flag.equals("1")) {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("此记录存在流水记录，请先删除流水记录，在进行删除操作！").title("提示")
                        .btnNum(1).style(1)
                        .titleTextSize(20)
                        .show();
                // The single button only closes the notice.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
            } else {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("你确定要删除吗？").title("提示").style(1).titleTextSize(20)
                        .show();

                // The first listener only closes the dialog; the second starts the delete task and
                // then closes it.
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
                                //删除 数据
                                LocaleDeleteListener listener = new LocaleDeleteListener(true);
                                BaseTask task = new BaseTask(listener, IncomeReceivableDetailsActivity.this);
                                task.execute();
                                dialog.dismiss();
                            }
                        });
            }
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
            // The record is left unchanged and the screen stays open, so the user can tap delete
            // again.
            ActivityHelper.addToast(R.string.failed_please_try_again_later);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);

        }

    }


}
