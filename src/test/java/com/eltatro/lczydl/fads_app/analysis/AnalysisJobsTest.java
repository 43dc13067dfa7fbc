/*
 * Runs the analysis tab's five analyses through its menu popup and search screen. These are
 * receivable/payable, billing, goods, industry average and profit. Each test compares the list
 * rows and chart data with expected strings. The field main holds the signed-in main activity,
 * which menu creates on first use and which search, rows and line all read, so menu runs first in
 * every test but the last. That test signs in by itself. search passes the opened search screen to
 * a callback, which sets options and returns the query button for pick. Rows are joined with "|"
 * and charts flattened by chart, so a whole list or chart compares as one value.
 */
package com.eltatro.lczydl.fads_app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.fragment.FADSMainDataAnalysisFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J16-J20: the five analyses of the analysis tab, from its menu popup and its search screens. */
public class AnalysisJobsTest extends AppTestBase {

    /**
     * The current year is used to build expected month labels and the date ranges typed into
     * search screens.
     */
    private final int y = LocalDate.now().getYear();
    /**
     * This stays null until menu or the last test signs in.
     */
    private Activity main;

    @Test
    public void receivablePayableAnalysisShowsPayablesOwedPerCustomer() {
        menu(R.id.collect_pay_analysis_tv);
        assertEquals(main.getString(R.string.collect_pay_analysis), text(main, R.id.title_tv));
        // Payable and amount mode are chosen, so money_tv shows amounts owed rather than counts.
        search(s -> {
            s.findViewById(R.id.payable_rb).performClick();
            s.findViewById(R.id.amount_rb).performClick();
            return s.findViewById(R.id.query_btn);
        });
        // The first row is the advice text, and then each customer row shows its name and amount.
        assertEquals(Arrays.asList("您在与上海华新电子有限公司合作时有应付账款3000.00元，请根据公司运营状况，做好还款计划，避免支付额外的违约金，滞纳金等费用！",
                "上海华新电子有限公司|3000.00"), rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        PieChart pie = main.findViewById(R.id.chart1);
        // Format: the x labels, then the values of each data set.
        assertEquals("[上海华新电子有限公司(3000.00)] [3000.0]", chart(pie.getData()));
        // The centre text is a label line followed by the summed amount.
        assertEquals("总金额\n3000.00", pie.getCenterText().toString());
    }

    @Test
    public void countModeShowsOverdueCountsInMoneyColumn() {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> araps = FadsServer.store().table("araps");
        // The copy of araps row 0 gets a new number, a new customer and a period ending yesterday,
        // making it overdue by one day. Copying into a LinkedHashMap leaves row 0 unchanged.
        Map<String, Object> late = new LinkedHashMap<>(araps.get(0));
        late.putAll(Map.of("arapNo", "YS0099", "customerName", "宁波海川物流有限公司", "stratDate", today.minusDays(40).toString(),
                "endDate", today.minusDays(1).toString()));
        araps.add(late);
        // Overdue as of today, from the stand-in's rows: an open receivable past its endDate (one per customer here).
        List<String> advice = new ArrayList<>();
        List<String> counts = new ArrayList<>();
        for (Map<String, Object> a : araps) {
            // Dates are ISO yyyy-MM-dd strings, so string order equals date order, and an endDate
            // of yesterday compares below today.
            if ("0".equals(a.get("arapFlag")) && "未完".equals(a.get("status")) && today.toString().compareTo((String) a.get("endDate")) > 0) {
                advice.add(a.get("customerName") + "客户超期1次，在贵公司客户群中，信用度相对不高，请谨慎合作！");
                counts.add(a.get("customerName") + "|1");
            }
        }
        // The list puts all advice lines before the customer|count lines, so the expected list
        // does the same.
        advice.addAll(counts);
        menu(R.id.collect_pay_analysis_tv);
        search(s -> {
            s.findViewById(R.id.date_ll).performClick();
            // The first date option is picked, and the date field then shows its label.
            pick(s, d -> d.findViewById(R.id.one_ll));
            assertEquals("全部", text(s, R.id.date_tv));
            return s.findViewById(R.id.query_btn);
        });
        assertEquals(advice, rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        // In count mode the centre text gives the number of overdue customers instead of an
        // amount.
        assertEquals("总次数\n" + counts.size(), ((PieChart) main.findViewById(R.id.chart1)).getCenterText().toString());
    }

    @Test
    public void billingAfterReceivablePayableShowsBillTypesAndTotal() {
        menu(R.id.collect_pay_analysis_tv);
        // Switching from receivable/payable to billing on the same tab must replace the title,
        // rows and chart.
        menu(R.id.billing_analysis_tv);
        assertEquals(main.getString(R.string.billing_analysis), text(main, R.id.title_tv));
        // The three bill types sum to 68000.00 + 2800.00 + 356.40 = 71156.40, which is the
        // expected centre total.
        assertEquals(Arrays.asList("发票|68000.00", "收据|2800.00", "无票|356.40"), rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        PieChart pie = main.findViewById(R.id.chart1);
        assertEquals("[发票(68000.00), 收据(2800.00), 无票(356.40)] [68000.0, 2800.0, 356.4]", chart(pie.getData()));
        assertEquals("总金额\n71156.40", pie.getCenterText().toString());
    }

    @Test
    public void billingAnalysisOfAnExpenseProject() {
        menu(R.id.billing_analysis_tv);
        search(s -> {
            s.findViewById(R.id.expenses_rb).performClick();
            s.findViewById(R.id.project_class_ll).performClick();
            // The first class and then the second project in it are picked, and the two fields
            // show both names.
            pick(s, p -> listRow(p, R.id.bill_thing_view, 0));
            s.findViewById(R.id.project_ll).performClick();
            pick(s, p -> listRow(p, R.id.bill_things_view, 1));
            assertEquals("经营费用 运输费", text(s, R.id.project_class_tv) + " " + text(s, R.id.project_tv));
            return s.findViewById(R.id.query_btn);
        });
        // The saving range is 20% and 25% of the 650.0 with no invoice: 650 × 0.2 = 130.00 and 650
        // × 0.25 = 162.50.
        assertEquals(Arrays.asList("支出无发票（收据+无票）金额为650.0,如果开具正规发票可以减少缴税130.00元~162.50元", "收据|650.00"),
                rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        PieChart pie = main.findViewById(R.id.chart1);
        assertEquals("[收据(650.00)] [650.0]", chart(pie.getData()));
        assertEquals("总金额\n650.00", pie.getCenterText().toString());
    }

    @Test
    public void pullInProjectClassPickerFetchesItsRowsAgain() {
        menu(R.id.billing_analysis_tv);
        search(s -> {
            s.findViewById(R.id.expenses_rb).performClick();
            s.findViewById(R.id.project_class_ll).performClick();
            pick(s, p -> {
                listRow(p, R.id.bill_thing_view, 1);
                // The new class is added only after the list first loaded, so it can be row 2 only
                // if refresh fetches the class list again. Picking it must then set the class
                // field to its name.
                FadsServer.store().table("projectClasses").add(Map.of("projectClass", "2003", "projectClassName", "财务费用", "projectTypeNo", "20"));
                ((PullLoadMoreRecyclerView) p.findViewById(R.id.bill_thing_view)).refresh();
                awaitTasks();
                return listRow(p, R.id.bill_thing_view, 2);
            });
            assertEquals("财务费用", text(s, R.id.project_class_tv));
            return s.findViewById(R.id.query_btn);
        });
    }

    @Test
    public void billingSearchThatMatchesNothingClearsRowsAndTotal() {
        menu(R.id.billing_analysis_tv);
        // The default billing view has three bill-type rows, so the empty result below comes from
        // the search.
        assertEquals(3, rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv).size());
        search(s -> {
            s.findViewById(R.id.expenses_rb).performClick();
            // Last year's full range matches no rows, so the list empties and the total drops to
            // 0.00.
            range(s, (y - 1) + "-01-01", (y - 1) + "-12-31");
            return s.findViewById(R.id.query_btn);
        });
        assertEquals(Arrays.asList(), rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        assertEquals("总金额\n0.00", ((PieChart) main.findViewById(R.id.chart1)).getCenterText().toString());
    }

    @Test
    public void goodsAnalysisOfAProjectPerMonth() {
        menu(R.id.thing_analysis_tv);
        // In the default view, row 3 holds March's income.
        assertEquals(y + "年3月|收入|356.4", rows(R.id.thing_view, R.id.time_tv, R.id.company_tv, R.id.money_tv).get(3));
        search(s -> {
            s.findViewById(R.id.project_class_ll).performClick();
            pick(s, p -> listRow(p, R.id.bill_thing_view, 0));
            s.findViewById(R.id.project_ll).performClick();
            pick(s, p -> listRow(p, R.id.bill_things_view, 0));
            return s.findViewById(R.id.query_btn);
        });
        List<String> want = new ArrayList<>(Arrays.asList("商品销售收入总计金额为68000.0元;"));
        List<String> x = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            // Only January and February have amounts, and 56000.0 + 12000.0 = 68000.0 gives the
            // summary total. The other ten months show 0.0.
            want.add(y + "年" + m + "月|商品销售收入|" + (m == 1 ? "56000.0" : m == 2 ? "12000.0" : "0.0"));
            x.add(m + "月");
        }
        assertEquals(want, rows(R.id.thing_view, R.id.time_tv, R.id.company_tv, R.id.money_tv));
        // The x labels are the twelve month labels in list form, and there is one data set holding
        // each month's amount.
        assertEquals(x + " [56000.0, 12000.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", chart(line(R.id.thing_view).getData()));
    }

    @Test
    public void industryAverageAnalysisAgainstAPickedIndustry() {
        menu(R.id.average_analysis_tv);
        List<String> rows = rows(R.id.average_view, R.id.time_tv, R.id.interest_rate_tv);
        // Row 0 is the summary, followed by one row per month.
        assertEquals("该行业(批发和零售业)在 " + y + "年1月," + y + "年2月的利润总额要高于同行业平均值(0.25)，贵公司应该加大本公司的收入，减少支出和费用！", rows.get(0));
        assertEquals(Arrays.asList(y + "01|0.58", y + "02|0.53", y + "03|-11.63", y + "04|0.00"), rows.subList(1, 5));
        // There are 13 rows: the summary plus twelve months.
        assertEquals(13, rows.size());
        search(s -> {
            awaitTasks();
            assertEquals("批发和零售业", text(s, R.id.industry_tv));
            s.findViewById(R.id.industry_ll).performClick();
            // The fourth industry is picked and the range is narrowed to March through April.
            pick(s, p -> listRow(p, R.id.average_industry_view, 3));
            range(s, y + "-03-01", y + "-04-30");
            return s.findViewById(R.id.query_btn);
        });
        // Child 0 of the list holds the chart, as line() shows, so the summary text is in child 1.
        TextView summary = (TextView) ((PullLoadMoreRecyclerView) main.findViewById(R.id.average_view)).getRecyclerView().getChildAt(1).findViewById(R.id.time_tv);
        String msg = "该行业(信息技术服务业)在指定的期间段内的利润率都相对低于同行业平均利润率0.30，贵公司应该加大本公司的收入，减少支出和费用！";
        assertEquals(Arrays.asList(msg, y + "03|-11.63", y + "04|0.00"), rows(R.id.average_view, R.id.time_tv, R.id.interest_rate_tv));
        Spanned text = (Spanned) summary.getText();
        List<String> red = new ArrayList<>();
        // Exactly one red span is expected, covering the four characters of the average "0.30" in
        // the message.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.RED) {
                red.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
            }
        }
        assertEquals(Arrays.asList(msg.indexOf("0.30") + "-" + (msg.indexOf("0.30") + 4)), red);
        LineChart chart = line(R.id.average_view);
        // March's rate is the float quotient of its net profit over its income, -4143.6 / 356.4,
        // which is about -11.63 as the row shows. It is computed as a float to match the value the
        // chart stores.
        assertEquals("[3月, 4月] [" + (float) -4143.6 / (float) 356.4 + ", 0.0]", chart(chart.getData()));
        // The limit line sits at the picked industry's average, 0.30.
        assertEquals(0.30f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
    }

    @Test
    public void profitAnalysisPerMonth() {
        menu(R.id.profit_analysis_tv);
        int[] ids = {R.id.time_tv, R.id.gross_profit_money_tv, R.id.net_profit_money_tv, R.id.income_money_tv, R.id.expenditure_money_tv};
        List<String> rows = rows(R.id.profit_view, ids);
        // There are 13 rows: the summary plus twelve months.
        assertEquals(13, rows.size());
        assertEquals(Arrays.asList("3|356.40|-4,143.60|356.40|4,500.00", "4|0.00|0.00|0.00|0.00"), rows.subList(3, 5));
        search(s -> {
            range(s, y + "-01-01", y + "-02-28");
            return s.findViewById(R.id.query_btn);
        });
        rows = rows(R.id.profit_view, ids);
        // Net profit is income minus expenditure. For example, February gives 12,000.00 − 5,650.00
        // = 6,350.00, and March gives 356.40 − 4,500.00 = −4,143.60.
        assertEquals(Arrays.asList("1|43,800.00|34,000.00|58,800.00|24,800.00", "2|7,000.00|6,350.00|12,000.00|5,650.00"), rows.subList(1, 3));
        // The summary names the lowest and highest months for gross profit and then for net
        // profit.
        assertEquals("在2月，毛利相对于其他月份的毛利已经下降达到本时间段的最低点7000.0元，|在1月，毛利相对于其他月份的毛利已经下降达到本时间段的最高点43800.0元，"
                + "|在2月，纯利相对于其他月份的毛利已经下降达到本时间段的最低点6350.0元，|在1月，纯利相对于其他月份的毛利已经下降达到本时间段的最高点34000.0元，", rows.get(0));
        // There are 3 rows: the summary plus the two searched months.
        assertEquals(3, rows.size());
        // The sets come in the order gross profit, income, expenditure, net profit.
        assertEquals("[1月, 2月] [43800.0, 7000.0] [58800.0, 12000.0] [24800.0, 5650.0] [34000.0, 6350.0]",
                chart(line(R.id.profit_view).getData()));
    }

    @Test
    public void searchScreensRefuseAProjectWithoutClassAndAReversedRange() {
        menu(R.id.billing_analysis_tv);
        search(s -> {
            // Tapping the project before any class shows a toast and starts no picker.
            s.findViewById(R.id.project_ll).performClick();
            assertEquals("请先选择项目类别！", latestToast());
            assertNull(shadowOf(s).getNextStartedActivity());
            return s.findViewById(R.id.query_btn);
        });
        // A query with nothing chosen leaves the default three bill types.
        assertEquals(Arrays.asList("发票|68000.00", "收据|2800.00", "无票|356.40"), rows(R.id.analysis_view, R.id.company_tv, R.id.money_tv));
        menu(R.id.profit_analysis_tv);
        search(s -> {
            // The start date is after the end date, so the query is refused.
            range(s, y + "-02-01", y + "-01-01");
            return s.findViewById(R.id.query_btn);
        });
        assertEquals("开始日期不能晚于结束日期", latestToast());
        // The list still holds the default months, showing that the refused query did not reload
        // it.
        assertEquals(12, rows(R.id.profit_view, R.id.time_tv).size());
    }

    @Test
    public void industryAverageRunsWhenTheIndustryListCannotBeStored() {
        // An industry without a number cannot be stored, so no stored average matches the company's industry.
        FadsServer.store().table("industries").add(new LinkedHashMap<>(Map.of("industryName", "建筑业", "industryAverage", "0.10")));
        // This test signs in directly instead of through menu, so menu's wait on
        // industryAverageModel is not used here.
        main = login();
        main.findViewById(R.id.analysis_rb).performClick();
        awaitTasks();
        shadowOf(main).clickMenuItem(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.average_analysis_tv).performClick();
        awaitTasks();
        List<String> rows = rows(R.id.average_view, R.id.time_tv, R.id.interest_rate_tv);
        // The monthly rates are still listed.
        assertEquals(Arrays.asList(y + "01|0.58", y + "02|0.53"), rows.subList(1, 3));
    }

    /** Signs in (first time), opens the analysis tab, taps the entry of its menu popup and waits for the analysis. */
    private void menu(int entry) {
        // Sign-in and the tab switch happen only on the first call, and later calls reuse the tab.
        if (main == null) {
            main = login();
            main.findViewById(R.id.analysis_rb).performClick();
            // The test waits until the fragment is attached and has set industryAverageModel.
            waitFor(() -> main.getFragmentManager().findFragmentById(R.id.tab_container_ll) instanceof FADSMainDataAnalysisFragment
                    && ((FADSMainDataAnalysisFragment) main.getFragmentManager().findFragmentById(R.id.tab_container_ll)).industryAverageModel != null);
        }
        shadowOf(main).clickMenuItem(300);
        // The latest dialog is the popup that item 300 just opened.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        awaitTasks();
    }

    /** Opens the tab's search screen, fills it in, taps its query button and waits for the analysis on the tab. */
    private void search(java.util.function.Function<Activity, View> fill) {
        main.findViewById(R.id.search_ll).performClick();
        pick(main, s -> {
            View query = fill.apply(s);
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes no second click before the next frame
            return query;
        });
        // awaitTasks lets the analysis that the query started finish before the tab is read.
        awaitTasks();
    }

    /** Picks from..to in the search screen's date picker (指定日期, through the date dialogs). */
    private static void range(Activity search, String from, String to) {
        search.findViewById(R.id.date_ll).performClick();
        pick(search, p -> dates(p, from, to));
    }

    /** Per row of the tab's list, its shown non-empty texts of ids joined by "|" (rows without any are left out). */
    private List<String> rows(int list, int... ids) {
        // Only the RecyclerView's laid-out children are read, so rows not laid out are not
        // included.
        RecyclerView rv = ((PullLoadMoreRecyclerView) main.findViewById(list)).getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                TextView t = rv.getChildAt(i).findViewById(id);
                // Missing, hidden or empty text views add nothing to the row.
                if (t != null && t.getVisibility() == View.VISIBLE && t.getText().length() > 0) {
                    texts.add(t.getText().toString());
                }
            }
            if (!texts.isEmpty()) {
                out.add(String.join("|", texts));
            }
        }
        return out;
    }

    private LineChart line(int list) {
        // The line chart sits in the first child of the list.
        return ((PullLoadMoreRecyclerView) main.findViewById(list)).getRecyclerView().getChildAt(0).findViewById(R.id.chart_line);
    }

    /** "[x labels] [values of set 1] [values of set 2]..." */
    private static String chart(ChartData<?> data) {
        // The x labels print in list form, and then each set's y values follow in list form, in
        // set order.
        StringBuilder s = new StringBuilder(data.getXVals().toString());
        for (Object set : data.getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (Entry e : ((DataSet) set).getYVals()) {
                values.add(e.getVal());
            }
            s.append(" ").append(values);
        }
        return s.toString();
    }
}
