/*
 * Builds the home screen around a two-page ViewPager of account layouts, kept in step with a
 * segment control. The layout is inflated and bound only once and cached in rootView. initView
 * wires the pages and the three action rows: two rows open an entry-mode dialog and the third
 * starts a transfer screen. initData runs a background request that posts the stored search fields
 * and parses totals, a row count and a list into fields. Pull-to-refresh reloads both pages, and
 * doOperation fetches a message and shows it as HTML in a dialog. onCreateView fixes the call
 * order: bind first, then parentActivity, initView, initData and the refresh setup.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.income.IncomeExpensesInputActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeFillArrearsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeNewArrearsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeTransferOfFundsActivity;
import com.eltatro.lczydl.fads_app.base.BaseFragment;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.view.AccountsPayableLayout;
import com.eltatro.lczydl.fads_app.view.ReceivableAccountLayout;
import com.eltatro.lczydl.fads_app.view.SegmentControl.SegmentControl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主页面首页
 */
public class FADSMainHomeFragment extends BaseFragment {
    /** 签到 */
    @Bind(R.id.fa_sign_in_tv)
    public TextView signInIntent;
    /** 签退 */
    @Bind(R.id.fa_sign_out_tv)
    public TextView signOutIntent;
    /** 交换 */
    @Bind(R.id.fa_exchange_tv)
    public TextView exchangeIntent;

    /**
     * The pull-to-refresh container; its handler and tuning are set in initPullToRefresh.
     */
    @Bind(R.id.rotate_header_grid_view_frame)
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Kept in step with mViewPager in both directions: a segment click moves the pager, and a page
     * change moves the segment.
     */
    @Bind(R.id.segment_control2)
    public SegmentControl mSegmentControl2;
    /**
     * Shows the pages in views through MyPagerAdapter; a page index equals a segment index.
     */
    @Bind(R.id.pager)
    public ViewPager mViewPager;
    /**
     * 收入操作
     */
    @Bind(R.id.shouru_ll)
    public LinearLayout shouruLl;
    /**
     * 支出操作
     */
    @Bind(R.id.zhichu_ll)
    public LinearLayout zhichuLl;
    /**
     * 转款操作
     */
    @Bind(R.id.zhuankuan_ll)
    public LinearLayout zhuankuanLl;

    /**应收*/
    private ReceivableAccountLayout receivableAccountLayout;
    /**应付*/
    private AccountsPayableLayout accountsPayableLayout;

    /** ViewPager */
    private List<View> views;
    /**
     * Loaded from an asset in initView and applied to the three icon text views.
     */
    private Typeface typeface = null;
    /**
     * Cached across onCreateView calls; once it is set, later calls skip inflating, binding and
     * setup, and only detach it from any earlier parent.
     */
    public View rootView;
    /**
     * Set in onCreateView before initView runs, because initView passes it to both page layouts
     * and LocaleTaskListener posts with it.
     */
    private Activity parentActivity = null;

    /**
     * Sent unchanged as the "msgClass" argument of the message request in MainHomeTaskListener.
     */
    String[] msgClass = {"-1"};

    /**
     * 页数
     */
    private int pageNumber = 1;
    /**
     * Arap单号
     */
    private String arapNo = "";

    /**
     * Arap类型标志 0：应收 1：应付
     */
    private String arapFlag = "0";

    /**
     * 查询客户姓名
     */
    private String searchCustomerName = "";

    /**
     * 查询产品名称
     */
    private String searchProductsName = "";

    /**
     * 查询金额
     */
    private String searchAAmount = "";

    /**
     * 查询备注
     */
    private String searchRemark = "";

    //查询修改时间-开始时间
    private String searchUpdTimeStart = "";
    //查询修改时间-结束时间
    private String searchUpdTimeEnd = "";
    //查询业务时间-开始时间
    private String searchStartDate = "";
    //查询业务时间-结束时间
    private String searchEndDate = "";
    //查询状态
    private String searchStatus = "";
    /**
     * Filled by LocaleTaskListener from the response's "onePage" node as ArapModel objects.
     */
    private List<ArapModel> arapList;
    /**
     * Parsed from page.count with Integer.parseInt; a non-numeric value throws, and the task then
     * returns ERROR.
     */
    private int count;
    /**
     * Read once, when the fragment object is constructed; both background tasks send this stored
     * value.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * These three totals are read from the response with every double quote removed, so a quoted
     * value such as "12.50" is stored as 12.50.
     */
    private String countTotalAmount;
    private String countPaidAmount;
    private String countArrearageAllAmount;



    /**
     * Setup happens only on the first call; a later call returns the same cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.layout_fads_main_home_fragment, null);
            ButterKnife.bind(this, rootView);
            parentActivity = getActivity();
            initView();
            initData();
            initPullToRefresh();
        }
        // A view can have only one parent; if the cached view is still attached to an old
        // container, returning it as is would make adding it fail.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        // Order matters: index 0 is the receivable layout and index 1 the payable one, matching
        // the segment indexes.
        views = new ArrayList<View>();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        //设置自定图标
        signInIntent.setTypeface(typeface);
        signOutIntent.setTypeface(typeface);
        exchangeIntent.setTypeface(typeface);
        // Both page layouts are inflated with the application context and then given the activity
        // through initLayout.
        LayoutInflater mLi = LayoutInflater.from(FADSApplication.getContext());
        receivableAccountLayout = (ReceivableAccountLayout) mLi
                .inflate(R.layout.layout_receivableaccount, null);
        accountsPayableLayout = (AccountsPayableLayout) mLi
                .inflate(R.layout.layout_accountspayable, null);
        receivableAccountLayout.initLayout(parentActivity);
        accountsPayableLayout.initLayout(parentActivity);
        views.add(receivableAccountLayout);
        views.add(accountsPayableLayout);
        // A segment click turns the pager to the same index.
        mSegmentControl2.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        // A swipe updates the segment control, so both controls always show the same page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mSegmentControl2.setCurrentIndex(position);
            }
        });
        // Set only after views is filled, since the adapter reads views.size() for its count.
        MyPagerAdapter mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        //收入
        shouruLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "1" makes the dialog's buttons send the income codes.
                showDialog("1");
            }
        });
        //支出
        zhichuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any flag other than "1" falls into the else branches of showDialog, giving the
                // expense codes.
                showDialog("2");
            }
        });
        //转款
        zhuankuanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the transfer screen directly, with no extras and no dialog.
                Intent intent = new Intent();
                intent.setClass(getActivity(), IncomeTransferOfFundsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the current search fields in the background; isLoading true is passed on to
     * BaseTaskListener's pre-execute step.
     */
    @Override
    public void initData() {
        boolean isLoading = true;
        LocaleTaskListener listener = new LocaleTaskListener(isLoading);
        BaseTask task = new BaseTask(listener, parentActivity);
        task.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPullToRefresh() {
        // The header's last-update time is tracked under this fragment object.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull starts both pages' account and totals loads again before the header is
                // closed. The start-up autoRefresh loads nothing, as initLayout has already loaded.
                if (!frame.isAutoRefresh()) {
                    receivableAccountLayout.initView();
                    receivableAccountLayout.initData();
                    accountsPayableLayout.initView();
                    accountsPayableLayout.initData();
                }
                // Called in the same callback, right after the reloads are started, without
                // waiting for any result from them.
                mPtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content cannot be pulled down any further, that is,
                // when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Tuning values: resistance 1.7, refresh at 1.2 times the header height, close in 200 ms,
        // and header close in 1000 ms.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, the refresh fires on release past the threshold rather than as soon as the
        // threshold is reached.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // Deferred by 100 ms so the frame is laid out before autoRefresh runs; onRefreshBegin then
        // sees isAutoRefresh and skips the reloads.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
                mPtrFrame.refreshComplete();
            }
        }, 100);
    }

    /**
     * After the base handling, always starts the message request; itemId is used only by the base
     * class.
     */
    @Override
    public void doOperation(int itemId) {
        super.doOperation(itemId);
        boolean isLoading = true;
        MainHomeTaskListener listener = new MainHomeTaskListener(isLoading);
        BaseTask task = new BaseTask(listener, getActivity());
        task.execute();
    }


    /**
     * Sends the search request for initData and stores the parsed results in the fragment's
     * fields; its post-execute hooks only delegate to the base class.
     */
    private class LocaleTaskListener extends BaseTaskListener {

        boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        String[] array;

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Passes parentActivity and the flag stored by the constructor instead of the
            // arguments it receives.
            super.doOnPreExecute(parentActivity, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // Sent as text, so the initial page 1 goes out as "1".
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("arapNo", arapNo);
                argsMap.put("arapFlag", arapFlag);
                argsMap.put("searchCustomerName", searchCustomerName);
                argsMap.put("searchProductsName", searchProductsName);
                argsMap.put("searchStatus",searchStatus);
                argsMap.put("searchAAmount", searchAAmount);
                argsMap.put("searchRemark", searchRemark);
                argsMap.put("searchUpdTimeStart", searchUpdTimeStart);
                argsMap.put("searchUpdTimeEnd", searchUpdTimeEnd);
                argsMap.put("searchStartDate", searchStartDate);
                argsMap.put("searchEndDate", searchEndDate);
                String url = "biz/queryArap/loadArap.do";
                array = HttpNet.doPost(parentActivity, url, argsMap);
                // checkhead inspects the response; only when it does not report ERROR is array[1]
                // read as the JSON body.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                // The list node "listAAVo" holds "onePage" (the rows) and "page" (with "count").
                String list = ju.readTree(array[1], "listAAVo");
                countTotalAmount = ju.readTree(array[1], "countTotalAmount");
                countTotalAmount = countTotalAmount.replace("\"","");
                countPaidAmount = ju.readTree(array[1], "countPaidAmount");
                countPaidAmount = countPaidAmount.replace("\"","");
                countArrearageAllAmount = ju.readTree(array[1], "countArrearageAllAmount");
                countArrearageAllAmount = countArrearageAllAmount.replace("\"","");
                String lists = ju.readTree(list, "onePage");
                String page = ju.readTree(list, "page");
                count = Integer.parseInt(ju.readTree(page, "count"));
                arapList = ju.readValue(lists, List.class, ArapModel.class);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }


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

    /**
     * Posts the session and msgClass to the message endpoint, then shows the returned HTML in a
     * dialog once the request succeeds.
     */
    public class MainHomeTaskListener extends BaseTaskListener {

        String message;
        String[] array;
        boolean isLoading;

        /**
         * Takes a boxed Boolean; passing null would throw a NullPointerException when it is
         * unboxed into the field.
         */
        public MainHomeTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Passes the current activity and the flag stored by the constructor instead of the
            // arguments.
            super.doOnPreExecute(getActivity(), this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            try {
                // A raw Map is used because one value, msgClass, is a String array rather than a
                // String.
                Map argsMap = new HashMap();
                argsMap.put("sessionId", sessionId);
                argsMap.put("msgClass", msgClass);
                String url = "biz/message/message.do";
                array = HttpNet.doPostList(getActivity(), url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil.getInstance();
                // A body without "messageStr" makes org.json throw, which the catch turns into
                // ERROR.
                message = new JSONObject(array[1]).getString("messageStr");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }

        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // The dialog is built from a custom layout that holds the WebView used below.
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_information_menu, true)
                    .backgroundColorRes(R.color.grey_100)
                    .title("提示消息")
                    .callback(new MaterialDialog.ButtonCallback() {
                    }).build();
            View view = dialog.getCustomView();
            if (message != null) {
                try {
                    // URL-decodes the text as UTF-8, so "%20" and "+" both become spaces.
                    message = URLDecoder.decode(message, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            assert view != null;
            WebView webview = (WebView) view.findViewById(R.id.webview);
            // Loads the decoded text as HTML with empty base and history URLs.
            webview.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");
            dialog.show();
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

    /**
     * 记账方式选择对话框
     *
     * @param flag：1 收入，其他 支出
     */
    private void showDialog(final String flag) {

        //自定义一个布局文件
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content, null);
        // The dialog is created around the inflated layout here but is only shown at the end of
        // this method.
        ViewHolder holder = new ViewHolder(layout);
        //初始化一个dialog的界面，但是还没有显示
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setCancelable(true)
                .create();

        //获取dialog的布局view
        View holderView = dialog.getHolderView();

        // The three entry-mode buttons are looked up in the dialog's holder view.
        TextView noDebt = (TextView) holderView.findViewById(R.id.no_debt_tv);
        TextView fillDebt = (TextView) holderView.findViewById(R.id.fill_in_arrears_tv);
        TextView haveDebt = (TextView) holderView.findViewById(R.id.have_arrears_tv);


        noDebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //无欠款记账
                Intent intent = new Intent();
                intent.setClass(getActivity(), IncomeExpensesInputActivity.class);
                String projectTypeNo = "";

                // Flag "1" gives projectTypeNo "10"; any other flag gives "20".
                if (flag.equals("1")) {
                    projectTypeNo = "10";
                } else {
                    projectTypeNo = "20";
                }

                intent.putExtra("projectTypeNo", projectTypeNo);
                startActivity(intent);
            }
        });

        fillDebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //补欠款记账
                Intent intent = new Intent();
                intent.setClass(getActivity(), IncomeFillArrearsActivity.class);
                String arapFlag = "";
                String projectTypeNo = "";
                // Flag "1" gives arapFlag "0" with projectTypeNo "10", and any other flag gives
                // "1" with "20"; this local arapFlag shadows the field, which stays unchanged.
                if (flag.equals("1")) {
                    arapFlag = "0";
                    projectTypeNo = "10";
                } else {
                    arapFlag = "1";
                    projectTypeNo = "20";
                }
                intent.putExtra("arapFlag", arapFlag);
                intent.putExtra("projectTypeNo", projectTypeNo);
                startActivity(intent);
            }
        });

        // Uses the same flag-to-extras mapping as the fill-arrears button, but opens the
        // new-arrears screen.
        haveDebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //新的欠款形成
                Intent intent = new Intent();
                intent.setClass(getActivity(), IncomeNewArrearsActivity.class);
                String arapFlag = "";
                String projectTypeNo = "";
                if (flag.equals("1")) {
                    arapFlag = "0";
                    projectTypeNo = "10";
                } else {
                    arapFlag = "1";
                    projectTypeNo = "20";
                }
                intent.putExtra("arapFlag", arapFlag);
                intent.putExtra("projectTypeNo", projectTypeNo);
                startActivity(intent);
            }
        });

        //显示对话框到界面上
        dialog.show();
    }

    /**
     * 自定义ViewPager适配器
     */
    class MyPagerAdapter extends PagerAdapter {

        /**
         * Always two pages, since initView adds exactly two views.
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored page view to the container and returns that same view as the page's
            // key.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from views; the object argument is the same view.
            container.removeView(views.get(position));
        }
    }

}
