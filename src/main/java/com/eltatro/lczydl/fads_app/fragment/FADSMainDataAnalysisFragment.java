/*
 * Shows one of five financial analyses at a time: receivable/payable, billing, goods, industry
 * average and profit. Each analysis has its own PullLoadMoreRecyclerView. A popup menu picks the
 * analysis, sets the date range to the whole current year, shows that list and hides the others.
 * It then starts a BaseTask whose listener posts the request fields to a server path with the
 * session id, parses the response into fragment fields off the main thread, and builds rows plus a
 * pie or line chart on the main thread. The same choice rewires the search row to open a filter
 * activity, whose result comes back through onActivityResult, overwrites the shared request fields
 * and reruns that analysis. At startup a company request stores industry averages in a local table
 * for the industry average entry.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideTopExit;
import com.flyco.dialog.widget.popup.BasePopup;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant.TaskResult;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisAverageActivity;
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisBillActivity;
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisPaymentActivity;
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisProfitActivity;
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisThingActivity;
import com.eltatro.lczydl.fads_app.adapter.AnalysisAverageListAdapter;
import com.eltatro.lczydl.fads_app.adapter.AnalysisListAdapter;
import com.eltatro.lczydl.fads_app.adapter.AnalysisProfitListAdapter;
import com.eltatro.lczydl.fads_app.adapter.ThingListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseFragment;
import com.eltatro.lczydl.fads_app.dao.IndustryAverageModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.AnalysisModel;
import com.eltatro.lczydl.fads_app.model.CompanyModel;
import com.eltatro.lczydl.fads_app.model.DataSortModel;
import com.eltatro.lczydl.fads_app.model.IndexDataModel;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.eltatro.lczydl.fads_app.model.TableDataModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FADSMainDataAnalysisFragment extends BaseFragment {
    @Bind(R.id.analysis_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    @Bind(R.id.thing_view)
    public PullLoadMoreRecyclerView meRecyclerView;
    @Bind(R.id.average_view)
    public PullLoadMoreRecyclerView averageRecyclerView;
    @Bind(R.id.profit_view)
    public PullLoadMoreRecyclerView profitRecyclerView;
    @Bind(R.id.search_tv)
    public TextView searchTv;
    @Bind(R.id.search_ll)
    public LinearLayout searchLl;
    /**
     * Read once when the fragment object is created. Every request sends this value, so a session
     * changed later is not picked up by this instance.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();

    //获取今天的日期
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date as yyyy-MM-dd, fixed when the fragment is created. setUiBeforShow splits it on
     * "-" and uses the first part as the year of the default range, so a fragment kept past a year
     * end still defaults to the year it was made in.
     */
    String date = simpleDateFormat.format(new Date());
    /**
     * Sent as stratDate and endDate by all five analysis requests. The menu sets the whole current
     * year, and a filter result sets whatever extras it returns, null included.
     */
    public String incomeStartTime;
    public String incomeEndTime;
    /**
     * Created once in onCreateView and reused by every doOperation call, so the popup view and its
     * listeners persist across shows.
     */
    private SimpleCustomPop mQuickCustomPopup;
    public String company;
    public CompanyModel companyModel;
    public String induList;
    public String endtime;
    public String starttime;
    /**
     * Sent by the receivable/payable request and copied into each row. generateCenterSpannableText
     * shows a count only when it is "0"; null or any other value shows the total amount.
     */
    private String analyseObject;
    private String projectTypeNo;
    private String income;
    private String projectNo;
    private String projectClass;
    private Activity parentActivity = null;
    /**
     * Summed by the update methods and read by the pie chart's centre text. Both are kept across
     * requests, so a request that resets only one of them leaves the other at its last value.
     */
    private double total = 0;
    private int count = 0;
    /**
     * 饼图
     */
    private PieChart mChart;
    private Typeface typeface = null;
    /**
     * Written by the receivable/payable and billing requests on the background thread and read on
     * the main thread by the update methods and setData. A failed request leaves the previous list
     * in place.
     */
    private List<AnalysisModel> analyseList;
    /**
     * 1:应收应付分析
     * 2：开票分析
     * 3:收发货物分析
     * 4：行业均值分析
     * 5：利润分析
     */
    private int flag;
    /**
     * 数据源
     */
    private List<AnalysisModel> dataSource = new ArrayList<>();
    /**
     * Holds the same dataSource list object that the update methods clear and refill in place.
     * notifyDataSetChanged is therefore enough for it to show the new rows.
     */
    private AnalysisListAdapter adapter;
    /**
     * Gets the empty initial dataTableList here. Each goods result later hands it the newly built
     * list through setDataSourcing.
     */
    private ThingListAdapter thingListAdapter;
    private AnalysisAverageListAdapter averageAdapter;
    private AnalysisProfitListAdapter profitAdapter;
    /**
     * Shared by the goods, industry average and profit requests. Each one fills a new list off the
     * main thread, so the charts and adapters keep the list they were given.
     */
    private List<String> xDataList = new ArrayList<>();
    private List<TableDataModel> dataTableList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order. Iterating its values for the line chart then walks
     * the entries in the same order as averageKeys.
     */
    private Map<String, DataSortModel> dataSortMap = new LinkedHashMap<>();
    private List<String> averageKeys = new ArrayList<>();
    private List<IndexDataModel> indexDataList = new ArrayList<>();
    /**
     * Looked up on the main thread from the local table after the company request succeeds.
     * iaverageModel, by contrast, comes from the industry average response itself.
     */
    public IndustryAverageModel industryAverageModel;
    private IndustryAverageModel iaverageModel;
    /**
     * Set in the background from the company data, then overwritten by the industry average menu
     * entry or by its filter result.
     */
    private String industryNo;
    private String industryAverage;
    private String projectClassName;
    /**
     * Cached so the layout is inflated, bound and set up only on the first onCreateView of this
     * fragment instance. Later calls return the same view tree with its lists and adapters intact.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parentActivity must be assigned before initView runs, because initView sets the activity
        // title through it. The font asset is loaded before searchTv gets its typeface.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fads_data_analysis_fragment, container, false);
            ButterKnife.bind(this, rootView);
            mQuickCustomPopup = new SimpleCustomPop(getActivity());
            parentActivity = getActivity();
            typeface = Typeface.createFromAsset(parentActivity.getAssets(), "fontawesome-webfont.ttf");
            searchTv.setTypeface(typeface);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Starts the company request before any analysis. Its result gives companyModel and
     * industryAverageModel, which the industry average entry reads; until the request succeeds
     * they are null, and that entry then sends no industry.
     */
    @Override
    public void initView() {
        //公司
        BusinessManagementTaskListener listener = new BusinessManagementTaskListener(true);
        // The task runs asynchronously. The lists below are set up without waiting for it, so the
        // company data may arrive before or after the user picks an analysis.
        BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
        task.execute();

        // Only the title is set to receivable/payable here. No analysis request runs, and the
        // search row gets no click listener from this class, until a menu item is chosen.
        parentActivity.setTitle("应收应付分析");

        // The pie chart header is attached to this adapter in setHeader. The other three adapters
        // get their line chart headers only when their first result arrives.
        adapter = new AnalysisListAdapter(FADSMainDataAnalysisFragment.this.getActivity(), dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setPushRefreshEnable(false);
        myRecyclerView.setPullRefreshEnable(false);
        myRecyclerView.setLinearLayout();
        // Only the first recycler view gets the pie chart header, and mChart is the chart inside
        // it, so setPieChart() draws only on that list.
        setHeader(myRecyclerView);

        thingListAdapter = new ThingListAdapter(FADSMainDataAnalysisFragment.this.getActivity(), dataTableList);
        meRecyclerView.setAdapter(thingListAdapter);
        meRecyclerView.setPushRefreshEnable(false);
        meRecyclerView.setPullRefreshEnable(false);
        meRecyclerView.setLinearLayout();

        averageAdapter = new AnalysisAverageListAdapter(FADSMainDataAnalysisFragment.this.getActivity(), dataSortMap);
        averageRecyclerView.setAdapter(averageAdapter);
        averageRecyclerView.setPushRefreshEnable(false);
        averageRecyclerView.setPullRefreshEnable(false);
        averageRecyclerView.setLinearLayout();

        profitAdapter = new AnalysisProfitListAdapter(FADSMainDataAnalysisFragment.this.getActivity(), indexDataList);
        profitRecyclerView.setAdapter(profitAdapter);
        profitRecyclerView.setPushRefreshEnable(false);
        profitRecyclerView.setPullRefreshEnable(false);
        profitRecyclerView.setLinearLayout();
    }

    /**
     * Left empty. All setup happens in initView, which onCreateView calls on the first inflate
     * only.
     */
    @Override
    public void initData() {

    }

    /**
     * The item id is ignored. Any operation opens the analysis menu near the top of the screen,
     * with no dimming behind it.
     */
    @Override
    public void doOperation(int itemId) {
        super.doOperation(itemId);
        mQuickCustomPopup
                .offset(400, 56)
                .gravity(Gravity.TOP)
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideTopExit())
                .dimEnabled(false)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on the result code, not the request code. Code 1 reruns
        // receivable/payable, 2 billing, 6 goods, 7 industry average and 8 profit. Any other code,
        // or a null Intent, only reaches super and starts nothing.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Each missing extra becomes null through getStringExtra and is put into the
                    // request map as null, replacing the menu's default.
                    projectTypeNo = data.getStringExtra("projectTypeNo");
                    analyseObject = data.getStringExtra("analyseObject");
                    income = data.getStringExtra("income");
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    LocalePayListener listener = new LocalePayListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                }
                break;
            case 2:
                if (data != null) {
                    // Billing also takes projectClass and projectNo. These overwrite the empty
                    // strings the billing menu entry set.
                    projectTypeNo = data.getStringExtra("projectTypeNo");
                    analyseObject = data.getStringExtra("analyseObject");
                    income = data.getStringExtra("income");
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    projectClass = data.getStringExtra("projectClass");
                    projectNo = data.getStringExtra("projectNo");

                    LocaleBillListener listener = new LocaleBillListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                }
                break;
            case 6:
                if (data != null) {
                    // Goods reads the same extras as billing plus projectClassName. It shares the
                    // projectNo and projectClass fields with billing, so a later billing request
                    // without a filter sends these values until the menu resets them.
                    projectTypeNo = data.getStringExtra("projectTypeNo");
                    analyseObject = data.getStringExtra("analyseObject");
                    income = data.getStringExtra("income");
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    projectClass = data.getStringExtra("projectClass");
                    projectNo = data.getStringExtra("projectNo");
                    projectClassName = data.getStringExtra("projectClassName");
                    LocaleThingListener listener = new LocaleThingListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                }
                break;
            case 7:
                if (data != null) {
                    // These replace the industry values that the menu entry took from the company
                    // data. The next industry average request sends the filter's choice instead.
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    industryAverage = data.getStringExtra("industryAverage");

                    industryNo = data.getStringExtra("industryNo");
                    LocaleAverageListener listener = new LocaleAverageListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                }
                break;
            case 8:
                if (data != null) {
                    // Profit sends only the session and the two dates, so no other extra is read.
                    incomeStartTime = data.getStringExtra("incomeStartTime");
                    incomeEndTime = data.getStringExtra("incomeEndTime");
                    LocaleProfitListener listener = new LocaleProfitListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                }
                break;
        }
        // super runs after the task has started. The task is asynchronous, so this order does not
        // delay the request.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The header is inflated with the list as parent for its layout params, but it is not
     * attached. The adapter places it, and mChart must be set here before setPieChart is called.
     */
    private void setHeader(PullLoadMoreRecyclerView view) {
        View header = LayoutInflater.from(FADSMainDataAnalysisFragment.this.getActivity()).inflate(R.layout.layout_analysis_header, view, false);
        mChart = (PieChart) header.findViewById(R.id.chart1);
        adapter.setHeaderView(header);
    }

    /**
     * Restyles the chart and reloads its data from analyseList on every call. It is called after
     * the update methods, so the centre text reads the totals they just summed.
     */
    public void setPieChart() {
        mChart.setUsePercentValues(true);
        mChart.getLegend().setEnabled(true);
        mChart.setDescription("");
        mChart.setHoleRadius(58f);
        mChart.setDrawSliceText(false);
        // The large top offset reserves room above the pie. The legend's negative y offset below
        // is set against that room.
        mChart.setExtraOffsets(5, 100, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.5f);
        mChart.setCenterText(generateCenterSpannableText());
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(100);
        mChart.setTransparentCircleRadius(40f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        // Selection and clearing are only logged. Tapping a slice changes neither the list nor any
        // request.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                                + ", DataSet index: " + dataSetIndex);
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });
        setData(analyseList, 100);
        mChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(-100f);
    }

    /**
     * Each item gives one slice whose value is its amount, or its overNum when amount is null, at
     * x index i. Its label follows the same order of choice: billType(amount), then
     * customerName(amount), then customerName(overNum). For example, amount null, overNum "5" and
     * customer X give value 5 and label "X(5)". If both amount and overNum are null, parseFloat
     * throws. A null list gives an empty pie.
     */
    private void setData(List<AnalysisModel> analyseList, double total) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (analyseList != null) {
            for (int i = 0; i < analyseList.size(); i++) {
                if (analyseList.get(i).getAmount() != null) {
                    yVals1.add(new Entry(Float.parseFloat(analyseList.get(i).getAmount()), i));
                } else {
                    yVals1.add(new Entry(Float.parseFloat(analyseList.get(i).getOverNum()), i));
                }
            }
        }
        ArrayList<String> xVals = new ArrayList<String>();

        if (analyseList != null) {
            for (AnalysisModel analysisModel : analyseList) {
                analysisModel.getCustomerName();
                analysisModel.getAmount();
                analysisModel.getBillType();
                if (analysisModel.getBillType() != null) {
                    xVals.add(analysisModel.getBillType() + "(" + analysisModel.getAmount() + ")");
                } else if (analysisModel.getAmount() != null) {
                    xVals.add(analysisModel.getCustomerName() + "(" + analysisModel.getAmount() + ")");
                } else {
                    xVals.add(analysisModel.getCustomerName() + "(" + analysisModel.getOverNum() + ")");

                }
            }
        }

        // The five templates plus holo blue give the palette. The chart library reuses colours
        // from the start when there are more slices than colours.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        // setUsePercentValues has already turned each slice into its share of the sum. The
        // formatter only adds the percent sign, e.g. 30 out of 120 shows as 25.0 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(parentActivity.getResources().getColor(R.color.main_black));
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Styling shared by the goods, industry average and profit charts. The right axis is turned
     * off, so only the left axis is scaled, which is the axis the industry average limit line goes
     * on.
     */
    private void setLineChart(LineChart lineChart) {
        lineChart.setDescription("");
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setDrawGridBackground(true);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.animateY(1500, Easing.EasingOption.EaseInOutQuart);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(6f);
        legend.setTextColor(Color.WHITE);
    }

    /**
     * Point i takes x index i. It therefore lines up with label i of the xDataList given to
     * LineData only when both lists have the same length and order.
     */
    private LineDataSet getLineDataSet(List<Float> yData, int color) {
        List<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < yData.size(); i++) {
            Float val = yData.get(i);
            yVals.add(new Entry(val, i));
        }
        LineDataSet set1 = new LineDataSet(yVals, "");
        // Dashed line and highlight use 10 px dashes with 5 px gaps at phase 0. The fill alpha 178
        // of 255 makes the area under the line about 70% opaque.
        set1.enableDashedLine(10f, 5f, 0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setColor(color);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFillAlpha(178);
        set1.setFillColor(color);
        return set1;
    }

    /**
     * Returns "count" text with the integer count when analyseObject is "0". Otherwise it returns
     * "total amount" text with total rounded to two decimals, e.g. total 1234.5 shows 1234.50.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s;
        if (analyseObject == null) {
            s = new SpannableString("总金额\n" + String.format("%.2f", total));
        } else if (analyseObject.equals("0")) {
            s = new SpannableString("总次数\n" + count);
        } else {
            s = new SpannableString("总金额\n" + String.format("%.2f", total));
        }
        return s;
    }

    /**
     * Inner class so its click handlers can set the fragment's request fields, title and list
     * visibility directly.
     */
    public class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        private TextView collectAnalysis;
        private TextView billingAnalysis;
        private TextView thingAnalysis;
        private TextView averageAnalysis;
        private TextView profitAnalysis;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        /**
         * Keeps the five menu entries for setUiBeforShow, which attaches their listeners.
         */
        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.popup_custom, null);
            collectAnalysis = (TextView) inflate.findViewById(R.id.collect_pay_analysis_tv);
            billingAnalysis = (TextView) inflate.findViewById(R.id.billing_analysis_tv);
            thingAnalysis = (TextView) inflate.findViewById(R.id.thing_analysis_tv);
            averageAnalysis = (TextView) inflate.findViewById(R.id.average_analysis_tv);
            profitAnalysis = (TextView) inflate.findViewById(R.id.profit_analysis_tv);
            return inflate;
        }

        /**
         * Runs before every show, so each time it replaces the entries' listeners with ones that
         * capture the year from date.
         */
        @Override
        public void setUiBeforShow() {
            int year = Integer.parseInt(date.split("-")[0]);
            Integer.parseInt(date.split("-")[1]);
            collectAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice replaces the search row's listener. Searching then opens the
                    // filter for the chosen analysis, with the request code that
                    // onActivityResult's switch expects back as a result code.
                    searchLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AnalysisPaymentActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    });
                    flag = 1;
                    parentActivity.setTitle(R.string.collect_pay_analysis);
                    meRecyclerView.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.VISIBLE);
                    averageRecyclerView.setVisibility(View.GONE);
                    profitRecyclerView.setVisibility(View.GONE);
                    // For a year Y the range is Y-01-01 to Y-12-31, sent as stratDate and endDate.
                    incomeStartTime = year + "-" + "01" + "-" + "01";
                    incomeEndTime = year + "-" + "12" + "-" + "31";
                    projectTypeNo = "10";
                    // "0" selects the count view in the centre text, and the request sends it as
                    // analyseObject.
                    analyseObject = "0";
                    LocalePayListener listener = new LocalePayListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                    // The popup closes at once while the task runs. Rows and chart update when the
                    // result arrives.
                    dismiss();
                }
            });

            billingAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AnalysisBillActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    });
                    flag = 2;
                    parentActivity.setTitle(R.string.billing_analysis);
                    meRecyclerView.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.VISIBLE);
                    averageRecyclerView.setVisibility(View.GONE);
                    profitRecyclerView.setVisibility(View.GONE);
                    incomeStartTime = year + "-" + "01" + "-" + "01";
                    incomeEndTime = year + "-" + "12" + "-" + "31";
                    projectTypeNo = "10";
                    // Empty strings clear any project filter that an earlier billing or goods
                    // filter left in the fields these two analyses share.
                    projectNo = "";
                    projectClass = "";
                    // A null analyseObject gives the billing display, whatever an earlier
                    // receivable/payable analysis left.
                    analyseObject = null;
                    LocaleBillListener listener = new LocaleBillListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                    dismiss();
                }
            });
            thingAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AnalysisThingActivity.class);
                            startActivityForResult(intent, 6);
                        }
                    });
                    flag = 3;
                    parentActivity.setTitle(R.string.thing_analysis);
                    meRecyclerView.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    averageRecyclerView.setVisibility(View.GONE);
                    profitRecyclerView.setVisibility(View.GONE);
                    // Goods uses the same defaults as billing but never touches analyseObject,
                    // which its request does not send.
                    incomeStartTime = year + "-" + "01" + "-" + "01";
                    incomeEndTime = year + "-" + "12" + "-" + "31";
                    projectTypeNo = "10";
                    projectNo = "";
                    projectClass = "";
                    LocaleThingListener listener = new LocaleThingListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                    dismiss();
                }
            });
            averageAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AnalysisAverageActivity.class);
                            startActivityForResult(intent, 7);
                        }
                    });
                    flag = 4;
                    parentActivity.setTitle(R.string.average_analysis);
                    averageRecyclerView.setVisibility(View.VISIBLE);
                    meRecyclerView.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.GONE);
                    profitRecyclerView.setVisibility(View.GONE);
                    // The company values are re-read on every choice, discarding the industry
                    // picked in an earlier industry average filter.
                    incomeStartTime = year + "-" + "01" + "-" + "01";
                    incomeEndTime = year + "-" + "12" + "-" + "31";
                    // Both companyModel and industryAverageModel come from the company request.
                    // Either may be null if that request failed, or if no stored average matches
                    // the industry; the request then goes without that value.
                    industryNo = companyModel == null ? null : companyModel.getIndustryNo();
                    industryAverage = industryAverageModel == null ? null : industryAverageModel.getIndustryAverage();
                    LocaleAverageListener listener = new LocaleAverageListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                    dismiss();
                }
            });
            profitAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AnalysisProfitActivity.class);
                            startActivityForResult(intent, 8);
                        }
                    });
                    flag = 5;
                    parentActivity.setTitle(R.string.profit_analysis);
                    averageRecyclerView.setVisibility(View.GONE);
                    meRecyclerView.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.GONE);
                    profitRecyclerView.setVisibility(View.VISIBLE);
                    // Profit needs only the date range, so no other request field is reset.
                    incomeStartTime = year + "-" + "01" + "-" + "01";
                    incomeEndTime = year + "-" + "12" + "-" + "31";
                    LocaleProfitListener listener = new LocaleProfitListener(true);
                    BaseTask task = new BaseTask(listener, FADSMainDataAnalysisFragment.this.getActivity());
                    task.execute();
                    dismiss();
                }
            });
        }
    }

    /**
     * 应收应付
     */
    private class LocalePayListener extends BaseTaskListener {
        /**
         * isLoading is kept and passed to the base class in place of the parameter doOnPreExecute
         * receives. array holds the HttpNet response, and after checkhead passes its element 1 is
         * parsed as the JSON body.
         */
        boolean isLoading;
        String[] array;

        public LocalePayListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            // The given context and flag are replaced by the fragment's activity and this
            // listener's own isLoading.
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                // analyseObject may be null, from the billing menu or a filter without that extra.
                // HashMap stores the null and it goes into the request as given.
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("analyseObject", analyseObject);
                argsMap.put("stratDate", incomeStartTime);
                argsMap.put("endDate", incomeEndTime);
                String url = "biz/analyseArap/analyseAMoneyAndNum.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                // A failed header check, or any exception while posting or parsing, gives ERROR.
                // analyseList is assigned only after parsing succeeds, so a failure keeps the
                // previous list.
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String list = ju.readTree(array[1], "analyseList");
                    analyseList = ju.readValue(list, List.class, AnalysisModel.class);
                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            // updateView must run before setPieChart, because the centre text reads the total and
            // count it recomputes.
            super.doOnPostExecuteOK();
            updateView();
            setPieChart();
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            // Error and cancel only call the base class. The list, the chart and analyseList keep
            // the previous analysis.
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }

        /**
         * Rebuilds dataSource from analyseList as up to three type-1 rows, followed by a type-2
         * row for every item. Only the first type-2 row has isShowView set. total and count are
         * reset and re-summed here, so this must run before setPieChart().
         */
        public void updateView() {

            // Old rows are removed in place because the adapter holds this same list.
            if (dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            } else if (dataSource == null) {
                ActivityHelper.addToast("暂无数据");
            }
            if (analyseList != null) {
                int i;
                // A list of five items gives three type-1 rows plus five type-2 rows, eight in
                // all. A list of two items gives two of each, four rows. An empty list gives no
                // rows.
                if (analyseList.size() > 3) {
                    for (int j = 0; j < 3; j++) {
                        AnalysisModel model = new AnalysisModel();
                        model.setOverNum(analyseList.get(j).getOverNum());
                        model.setAmount(analyseList.get(j).getAmount());
                        model.setCustomerName(analyseList.get(j).getCustomerName());
                        model.setType(1);
                        model.setIsShowView(false);
                        model.setProjectTypeNo(projectTypeNo);
                        model.setAnalyseObject(analyseObject);
                        dataSource.add(model);
                    }
                } else {
                    for (i = 0; i < analyseList.size(); i++) {
                        AnalysisModel model = new AnalysisModel();
                        model.setType(1);
                        model.setOverNum(analyseList.get(i).getOverNum());
                        model.setAmount(analyseList.get(i).getAmount());
                        model.setCustomerName(analyseList.get(i).getCustomerName());
                        model.setIsShowView(false);
                        model.setProjectTypeNo(projectTypeNo);
                        model.setAnalyseObject(analyseObject);
                        dataSource.add(model);
                    }
                }
                // An item adds its amount to total when amount is set, otherwise its overNum to
                // count. For example, amounts "10.5" and "4.5" give total 15.0 and count 0, while
                // null amounts with overNum "3" and "2" give count 5. If analyseList is null the
                // rows stay cleared and the adapter is not notified.
                total = 0;
                count = 0;
                for (i = 0; i < analyseList.size(); i++) {
                    AnalysisModel model = new AnalysisModel();
                    model.setType(2);
                    model.setOverNum(analyseList.get(i).getOverNum());
                    model.setAmount(analyseList.get(i).getAmount());
                    model.setCustomerName(analyseList.get(i).getCustomerName());
                    model.setProjectTypeNo(projectTypeNo);
                    model.setAnalyseObject(analyseObject);
                    if (i == 0) {
                        model.setIsShowView(true);
                    } else {
                        model.setIsShowView(false);
                    }
                    if (analyseList.get(i).getAmount() != null) {
                        total = total + Double.parseDouble(analyseList.get(i).getAmount());
                    } else if (analyseList.get(i).getOverNum() != null) {
                        count = count + Integer.parseInt(analyseList.get(i).getOverNum());
                    }
                    dataSource.add(model);
                }
                // Notifying once after all rows are added redraws the list, including the pie
                // header.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 开票分析
     */
    private class LocaleBillListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleBillListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("projectClass", projectClass);
                argsMap.put("stratDate", incomeStartTime);
                argsMap.put("endDate", incomeEndTime);
                String url = "biz/analyseBill/analyseBill.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String list = ju.readTree(array[1], "analyseList");
                    analyseList = ju.readValue(list, List.class, AnalysisModel.class);
                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            updateViews();
            setPieChart();
        }

        @Override
        public void doOnPostExecuteError(Object... params) {
            super.doOnPostExecuteError(params);
        }

        @Override
        public void doOnCancelled(Object... params) {
            super.doOnCancelled(params);
        }

        /**
         * Builds billing rows the same way but only as type-2 rows, with the optional summary row
         * first. The old rows are cleared in place as in updateView.
         */
        public void updateViews() {
            if (dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            } else if (dataSource == null) {
                ActivityHelper.addToast("暂无数据");
            }
            if (analyseList != null) {
                // projectTypeNo "20" with a non-empty list adds one type-3 row first. Its amount
                // sums the items whose billType equals either of the two bill types named below,
                // and its label is the first item's billType. For example, matching amounts 100
                // and 50 plus 30 of another type give "150.0". A null billType or projectTypeNo
                // throws here.
                if (projectTypeNo.equals("20") && analyseList.size() > 0) {
                    double amount = 0;
                    AnalysisModel model = new AnalysisModel();
                    model.setType(3);
                    for (int i = 0; i < analyseList.size(); i++) {
                        if (analyseList.get(i).getBillType().equals("无票")
                                || (analyseList.get(i).getBillType().equals("收据"))) {
                            amount = amount + Double.valueOf(analyseList.get(i).getAmount());
                        }
                    }
                    model.setAmount(amount + "");
                    model.setBillType(analyseList.get(0).getBillType());
                    model.setIsShowView(false);
                    model.setProjectTypeNo(projectTypeNo);
                    model.setAnalyseObject(analyseObject);
                    dataSource.add(model);
                }
                // Only total is reset here. count keeps its last receivable/payable value, which
                // the centre text shows only when analyseObject is "0".
                total = 0;
                for (int i = 0; i < analyseList.size(); i++) {
                    AnalysisModel model = new AnalysisModel();
                    model.setType(2);
                    model.setAmount(analyseList.get(i).getAmount());
                    model.setBillType(analyseList.get(i).getBillType());
                    model.setProjectTypeNo(projectTypeNo);
                    model.setAnalyseObject(analyseObject);
                    if (i == 0) {
                        model.setIsShowView(true);
                    } else {
                        model.setIsShowView(false);
                    }
                    // Every item needs a parseable amount. A null amount throws here, after
                    // earlier rows are already added.
                    total = total + (Double.parseDouble(analyseList.get(i).getAmount()));
                    dataSource.add(model);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 业务管理
     */
    public class BusinessManagementTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;

        /**
         * Takes a Boolean that is unboxed into isLoading, so passing null would throw.
         */
        public BusinessManagementTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                String url = "biz/company/queryCompany.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The company and industry list parts of the body are kept as raw JSON strings
                    // in public fields, then parsed into models.
                    company = ju.readTree(array[1], "company");
                    induList = ju.readTree(array[1], "induList");

                    companyModel = ju.readValue(company, CompanyModel.class);
                    List<IndustryAverageModel> industryAverageListModelList = ju.readValue(induList, List.class, IndustryAverageModel.class);
                    // The table is rewritten before industryNo is set. doOnPostExecuteOK can then
                    // look up this company's row in the freshly written data.
                    createOrUpdateIndustryAverageList(industryAverageListModelList);
                    industryNo = companyModel.getIndustryNo();
                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // Runs on the main thread after the background write has finished. The result is null
            // when no stored row has this industryNo.
            industryAverageModel = queryIndustryAverageByNo();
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
     * 清空行业均值表并写入新的行业均值列表
     *
     * @param industryAverageListModelList
     */
    private void createOrUpdateIndustryAverageList(List<IndustryAverageModel> industryAverageListModelList) {
        //获取Dao
        Dao<IndustryAverageModel, Integer> industryAverageModelDao;
        // A SQLException, including one rethrown from the inner catch, is only printed, so the
        // company request still ends OK. A rethrown RuntimeException, such as from a null list,
        // reaches doInBackground's catch and makes that request ERROR.
        try {
            industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            // With auto-commit off, the clear and all the inserts form one transaction. Other
            // readers never see a cleared table without its new rows once the commit succeeds.
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(), true);
            db.setAutoCommit(false);
            try {
                TableUtils.clearTable(dataBaseHelper.getConnectionSource(), IndustryAverageModel.class);
                for (IndustryAverageModel im : industryAverageListModelList) {
                    industryAverageModelDao.createOrUpdate(im);
                }
            } catch (SQLException | RuntimeException e) {
                // A failed clear or write (or a null list) is rolled back, which also ends the
                // transaction, so the table keeps its earlier rows.
                db.rollback(null);
                throw e;
            }
            db.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按行业编号查询行业均值
     */
    private IndustryAverageModel queryIndustryAverageByNo() {
        //获取Dao
        Dao<IndustryAverageModel, Integer> industryAverageModelDao;
        // queryForFirst returns the first row matching industryNo, or null when there is none. A
        // SQLException is printed and also yields null.
        IndustryAverageModel industryAverageModel = null;
        try {
            //获取数据库Dao
            industryAverageModelDao = IndustryAverageModelDao.getInstance(FADSApplication.getContext());
            //查询条件创建
            industryAverageModel = industryAverageModelDao.queryBuilder()
                    .where()
                    .eq("industryNo", industryNo)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return industryAverageModel;
    }

    /**
     * 收发货物分析
     */
    private class LocaleThingListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleThingListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<>();
                // Goods sends the same project and date fields as billing, to its own path.
                argsMap.put("sessionId", sessionId);
                argsMap.put("projectTypeNo", projectTypeNo);
                argsMap.put("projectNo", projectNo);
                argsMap.put("projectClass", projectClass);
                argsMap.put("stratDate", incomeStartTime);
                argsMap.put("endDate", incomeEndTime);
                String url = "biz/analyseEvent/anlyseEventByDateUnit.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String xdataJson = ju.readTree(array[1], "xData");
                    String tableDataMapJson = ju.readTree(array[1], "tableData");

                    // From here array names the parsed x labels, hiding the response field of the
                    // same name. A new xDataList is built so the chart given the earlier list is
                    // not changed off the main thread.
                    JSONArray array = new JSONArray(xdataJson);
                    xDataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String key = array.getString(i);
                        LogUtil.d(key);
                        xDataList.add(key);

                    }

                    JSONObject jsonObject = new JSONObject(tableDataMapJson);
                    // A new list, handed to the adapter on the main thread.
                    dataTableList = new ArrayList<>();
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String JsonobjectStr = jsonObject.getString(key);
                        // Each value under tableData becomes one row. Its position in
                        // dataTableList is its position in the chart and the list.
                        TableDataModel tableDataModel = ju.readValue(JsonobjectStr, TableDataModel.class);
                        dataTableList.add(tableDataModel);
                    }
                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // An empty result only shows a toast. An empty chart header and an empty list are
            // still installed.
            if (dataTableList.size() == 0) {
                ActivityHelper.addToast("暂无数据");
            }
            // A new header and chart are made on each result and replace the adapter's previous
            // header.
            View header = LayoutInflater.from(FADSMainDataAnalysisFragment.this.getActivity()).inflate(R.layout.layout_analysis_line_header, meRecyclerView, false);
            LineChart lineChart = (LineChart) header.findViewById(R.id.chart_line);

            List<Float> list = new ArrayList<>();
            for (TableDataModel model : dataTableList) {
                // Each row's amount becomes one point, so row i is plotted at x label i.
                list.add((float) model.getAmount());
            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(getLineDataSet(list, Color.GREEN));

            setLineChart(lineChart);
            lineChart.setData(new LineData(xDataList, dataSets));

            thingListAdapter.setHeaderView(header);
            thingListAdapter.setDataSourcing(dataTableList);
            thingListAdapter.notifyDataSetChanged();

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
     * 行业均值
     */
    private class LocaleAverageListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleAverageListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // industryNo and industryAverage can be null when the company request failed or no
                // stored average matched. They are then sent as null.
                argsMap.put("industryNo", industryNo);
                argsMap.put("industryAverage", industryAverage);
                argsMap.put("stratDate", incomeStartTime);
                argsMap.put("endDate", incomeEndTime);
                String url = "biz/analyseIAverage/analyseIAverage.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String iaverage = ju.readTree(array[1], "iAverage");
                    String xdataJson = ju.readTree(array[1], "xData");
                    String dataSortMapJson = ju.readTree(array[1], "dataSortMap");
                    JSONArray array = new JSONArray(xdataJson);
                    xDataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String key = array.getString(i);
                        LogUtil.d(key);
                        xDataList.add(key);
                    }

                    JSONObject jsonObject = new JSONObject(dataSortMapJson);
                    // dataSortMap and averageKeys are made new together (the adapter gets them on
                    // the main thread) and filled in the same order, so key i in averageKeys names
                    // the i-th value in the map.
                    dataSortMap = new LinkedHashMap<>();
                    averageKeys = new ArrayList<>();
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String JsonobjectStr = jsonObject.getString(key);
                        DataSortModel dataSortModel = ju.readValue(JsonobjectStr, DataSortModel.class);
                        dataSortMap.put(key, dataSortModel);
                        averageKeys.add(key);
                    }
                    // The industry's own average, read after the map, is used by the limit line
                    // and passed to the adapter.
                    iaverageModel = ju.readValue(iaverage, IndustryAverageModel.class);

                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // An empty map still gets a chart header, without points but with the limit line if an
            // average came back.
            if (dataSortMap.size() == 0) {
                ActivityHelper.addToast("暂无数据");
            }
            View header = LayoutInflater.from(FADSMainDataAnalysisFragment.this.getActivity()).inflate(R.layout.layout_analysis_line_header, averageRecyclerView, false);

            LineChart lineChart = (LineChart) header.findViewById(R.id.chart_line);
            // The limit line is drawn only when an average value came back, and Float.valueOf
            // throws if it is not numeric. The axis maximum is set to its ceiling, e.g. an average
            // of "12.3" draws the line at 12.3 and caps the axis at 13, so higher ratios lie above
            // the visible range.
            if (iaverageModel != null && iaverageModel.getIndustryAverage() != null && Float.valueOf(iaverageModel.getIndustryAverage()) != null){
                Float data = Float.valueOf(iaverageModel.getIndustryAverage());
            LimitLine upperLimit = new LimitLine(data, "Upper Limit");
            upperLimit.setLineWidth(4f);
            upperLimit.enableDashedLine(10f, 10f, 0f);
            upperLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            upperLimit.setTextSize(10f);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.addLimitLine(upperLimit);
            leftAxis.setAxisMaxValue((float) Math.ceil(data));
            }
            List<Float> profits = new ArrayList<>();
            // Each point is retainedProfits divided by income. For example, 30 over 200 gives
            // 0.15. An income of zero or less is plotted as 0 so there is no division by zero.
            for (DataSortModel model : dataSortMap.values()) {
                if (model.getIncome() > 0){
                    profits.add((float) model.getRetainedProfits() / (float) model.getIncome());
                } else {
                    profits.add(0f);
                }
            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(getLineDataSet(profits, Color.GREEN));

            setLineChart(lineChart);
            lineChart.setData(new LineData(xDataList, dataSets));

            averageAdapter.setHeaderView(header);
            // The adapter gets the new map, the keys in the same order and the parsed average
            // together, then redraws once.
            averageAdapter.setDataSourced(dataSortMap);
            averageAdapter.setxDataList(averageKeys);
            averageAdapter.setIaverageModel(iaverageModel);
            averageAdapter.notifyDataSetChanged();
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
     * 利润分析
     */
    private class LocaleProfitListener extends BaseTaskListener {
        boolean isLoading;
        String[] array;

        public LocaleProfitListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... params) {
            super.doOnPreExecute(FADSMainDataAnalysisFragment.this.getActivity(), this.isLoading, params);
        }

        @Override
        public TaskResult doInBackground(Object... params) {
            TaskResult taskResult;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                // Only the session and the date range are sent. The server response supplies both
                // the x labels and the index rows.
                argsMap.put("stratDate", incomeStartTime);
                argsMap.put("endDate", incomeEndTime);
                String url = "biz/analyseLirun/analyseLirun.do";
                array = HttpNet.doPost(FADSMainDataAnalysisFragment.this.getActivity(), url, argsMap);
                if (checkhead(array).equals(TaskResult.ERROR)) {
                    taskResult = TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String indexDataListJson = ju.readTree(array[1], "indexData");
                    String xdataJson = ju.readTree(array[1], "xData");
                    JSONArray array = new JSONArray(xdataJson);
                    xDataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String key = array.getString(i);
                        LogUtil.d(key);
                        xDataList.add(key);
                    }
                    // Replaced with a new list in the background. The adapter keeps the old one
                    // until setDataSourced runs on the main thread.
                    indexDataList = ju.readValue(indexDataListJson, List.class, IndexDataModel.class);
                    taskResult = TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                taskResult = TaskResult.ERROR;
            }
            return taskResult;
        }

        @Override
        public void doOnPostExecuteOK(Object... params) {
            super.doOnPostExecuteOK();
            // An empty result still installs a header with four empty series.
            if (indexDataList.size() == 0) {
                ActivityHelper.addToast("暂无数据");
            }
            View header = LayoutInflater.from(FADSMainDataAnalysisFragment.this.getActivity()).inflate(R.layout.layout_analysis_line_header, profitRecyclerView, false);
            LineChart lineChart = (LineChart) header.findViewById(R.id.chart_line);

            List<Float> grossProfits = new ArrayList<>();
            List<Float> incomes = new ArrayList<>();
            List<Float> pays = new ArrayList<>();
            List<Float> nerPofits = new ArrayList<>();
            // Thousands separators are removed before parsing, e.g. "1,234.5" becomes 1234.5. A
            // null field is skipped, so that series gets fewer points, and its later points move
            // to earlier x labels.
            for (IndexDataModel model : indexDataList) {
                if (model.getGrossProfit() != null){
                    grossProfits.add(Float.valueOf(model.getGrossProfit().replace(",", "")));
                }
                if (model.getIncome() != null){
                    incomes.add(Float.valueOf(model.getIncome().replace(",", "")));
                }
                if (model.getPay() != null){
                    pays.add(Float.valueOf(model.getPay().replace(",", "")));
                }
                if (model.getNerPofit() != null){
                    nerPofits.add(Float.valueOf(model.getNerPofit().replace(",", "")));
                }
            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            // Four series in fixed colours: gross profit green, income red, pay blue and net
            // profit yellow. They share the x labels.
            dataSets.add(getLineDataSet(grossProfits, Color.GREEN));
            dataSets.add(getLineDataSet(incomes, Color.RED));
            dataSets.add(getLineDataSet(pays, Color.BLUE));
            dataSets.add(getLineDataSet(nerPofits, Color.YELLOW));

            setLineChart(lineChart);
            lineChart.setData(new LineData(xDataList, dataSets));

            profitAdapter.setHeaderView(header);

            profitAdapter.setDataSourced(indexDataList);
            // The adapter gets the same label list the chart uses, so row labels and chart labels
            // match.
            profitAdapter.setxDataList(xDataList);
            profitAdapter.notifyDataSetChanged();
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
