/*
 * Checks the query tab's search path: search() opens a page's filter form from its search bar, tap
 * and pick fill filters through picker activities, and the query button opens a result activity
 * whose rows shown() reads. Each expected list is built from the store tables with the same filter
 * written as a predicate, then sorted and formatted like the shown rows. Rows seeded before the
 * search therefore decide which records must be included or left out. The main activity is opened
 * by the first search() of a test and reused by later ones.
 */
package com.eltatro.lczydl.fads_app.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;
import fadsserver.Store;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;

/** J13-J15: the query tab's search bars -> filter forms and their pickers -> the lists of matching records. */
public class QuerySearchJobsTest extends AppTestBase {

    private final Store store = FadsServer.store();
    /**
     * Current year, so the picked dates and the receivable entry-date filter fall inside this
     * year.
     */
    private final int year = LocalDate.now().getYear();
    /**
     * The first of February this year, used as the income search's start date and as one added
     * transfer's date.
     */
    private final String feb = year + "-02-01";
    private Activity main;

    @Test
    public void incomeAndExpensesSearchedByEventDateVoucherAndAccount() {
        Activity form = search(0, R.id.income_view);
        awaitTasks();
        tap(form, R.id.event_name_ll);
        // Row 0 of the event list; its name then appears on the form.
        pick(form, p -> listRow(p, R.id.event_code_view, 0));
        assertEquals("商品销售收入", text(form, R.id.event_name_tv));
        tap(form, R.id.date_of_income_ll);
        pick(form, p -> dates(p, feb, year + "-12-31"));
        // Once a range is picked, the end field shows a label rather than the date.
        assertEquals("指定日期", text(form, R.id.end_date_tv));
        tap(form, R.id.query_btn);
        List<String> income = shown(next(form), R.id.query_view);
        assertEquals(1, income.size());
        // Type 10, project 10001, dated on or after feb; the year-end bound is not in the
        // predicate.
        assertEquals(expected("business", "date", b -> "10".equals(b.get("projectTypeNo"))
                && "10001".equals(b.get("projectNo")) && str(b, "date").compareTo(feb) >= 0), income);

        form = search(1, R.id.expenses_view);
        awaitTasks();
        tap(form, R.id.voucher_ll);
        // The three_ll options of the voucher and account pickers correspond, in the predicate, to
        // bill type 1 and a bank account as the paying account.
        pick(form, p -> p.findViewById(R.id.three_ll));
        tap(form, R.id.account_type_ll);
        pick(form, p -> p.findViewById(R.id.three_ll));
        assertEquals(List.of("收据", "银行账户"), List.of(text(form, R.id.voucher_tv), text(form, R.id.account_tv)));
        tap(form, R.id.query_btn);
        List<String> expenses = shown(next(form), R.id.query_big_view);
        assertEquals(1, expenses.size());
        assertEquals(expected("business", "date", b -> "20".equals(b.get("projectTypeNo")) && "1".equals(b.get("billTypeNo"))
                && str(store.find("accounts", "accountNo", b.get("diaoChuAccountNo")), "accountType").equals("银行账户")), expenses);
    }

    @Test
    public void transfersSearchedByAccountTypeAmountAndRemark() {
        List<Map<String, Object>> business = store.table("business");
        Map<String, Object> transfer = store.find("business", "businessDataNo", "BD0006");
        // Each added transfer differs from the seeded one in a field the filters check: the in
        // account, an amount of 500.00 (under 1000), or a remark without the searched text.
        add(business, transfer, "businessDataNo", "BDT1", "diaoRuAccountNo", "ZH003", "diaoRuAccountName", "招商银行一般户", "amount", "3000.00");
        add(business, transfer, "businessDataNo", "BDT2", "amount", "500.00", "date", feb);
        add(business, transfer, "businessDataNo", "BDT3", "amount", "1800.00", "remark", "还款");
        Activity form = search(2, R.id.transfer_of_view);
        tap(form, R.id.account_type_ll);
        pick(form, p -> p.findViewById(R.id.two_ll));
        tap(form, R.id.money_tv);
        pick(form, p -> p.findViewById(R.id.two_ll));
        ((EditText) form.findViewById(R.id.remarks_name_edt)).setText("备用金");
        assertEquals(List.of("现金账户", "千元以上"), List.of(text(form, R.id.account_tv), text(form, R.id.money_tv)));
        tap(form, R.id.query_btn);
        List<String> shown = shown(next(form), R.id.transfer_of_big_view);
        assertEquals(1, shown.size());
        // A transfer matches on either side, so ZH001 may be its in or its out account.
        assertEquals(expected("business", "date", b -> "30".equals(b.get("projectTypeNo")) && str(b, "remark").contains("备用金")
                && new BigDecimal(str(b, "amount")).compareTo(new BigDecimal(1000)) >= 0
                && ("ZH001".equals(b.get("diaoRuAccountNo")) || "ZH001".equals(b.get("diaoChuAccountNo")))), shown);
    }

    @Test
    public void receivablesByEntryDateStateAndAmountAndPayablesByRecordAndSupplier() {
        List<Map<String, Object>> araps = store.table("araps");
        Map<String, Object> ys = store.find("araps", "arapNo", "YS0001");
        // YS0002 at 5000.00 is under the threshold, YS0003 at 30000.00 meets every filter, and
        // YS0004 is dated last year, so only YS0003 can match.
        add(araps, ys, "arapNo", "YS0002", "totalAmount", "5000.00", "paidAmount", "5000.00", "arrearageAmount", "0.00", "status", "完结");
        add(araps, ys, "arapNo", "YS0003", "totalAmount", "30000.00", "paidAmount", "30000.00", "arrearageAmount", "0.00", "status", "完结");
        add(araps, ys, "arapNo", "YS0004", "totalAmount", "40000.00", "paidAmount", "40000.00", "arrearageAmount", "0.00", "status", "完结",
                "updateTime", (year - 1) + "-12-30");
        Activity form = search(3, R.id.receivable_view);
        tap(form, R.id.date_of_entry_ll);
        pick(form, p -> option(p, R.id.two_ll));
        tap(form, R.id.state_ll);
        pick(form, p -> p.findViewById(R.id.three_ll));
        tap(form, R.id.money_tv);
        pick(form, p -> p.findViewById(R.id.three_ll));
        assertEquals(List.of("本年", "完结", "万元以上"), List.of(text(form, R.id.start_date_tv), text(form, R.id.state_tv), text(form, R.id.money_tv)));
        tap(form, R.id.query_btn);
        List<String> receivables = shown(next(form), R.id.receivable_big_view);
        assertEquals(1, receivables.size());
        assertEquals(expected("araps", "updateTime", a -> "0".equals(a.get("arapFlag")) && "完结".equals(a.get("status"))
                && new BigDecimal(str(a, "totalAmount")).compareTo(new BigDecimal(10000)) >= 0 && str(a, "updateTime").startsWith(year + "-")), receivables);

        Map<String, Object> yf = store.find("araps", "arapNo", "YF0001");
        // YF0002's supplier no longer contains the searched name, and YS0009 has flag 1 but no
        // "YF" in its number, so each fails one text filter.
        add(araps, yf, "arapNo", "YF0002", "totalAmount", "900.00", "customerName", "宁波海川物流有限公司");
        add(araps, yf, "arapNo", "YS0009", "totalAmount", "700.00", "arapFlag", "1");
        form = search(4, R.id.cope_with_view);
        ((EditText) form.findViewById(R.id.record_number_edt)).setText("YF");
        ((EditText) form.findViewById(R.id.supplier_name_enter_edt)).setText("华新");
        tap(form, R.id.query_btn);
        List<String> payables = shown(next(form), R.id.cope_with__view);
        assertEquals(1, payables.size());
        assertEquals(expected("araps", "updateTime", a -> "1".equals(a.get("arapFlag")) && str(a, "arapNo").contains("YF")
                && str(a, "customerName").contains("华新")), payables);
    }

    @Test
    public void resultListsFetchAFailedPageAgainAndEmptyOnAFailedRefresh() {
        // Eleven copies per kind, which together with the seeded rows take each unfiltered result
        // past one ten-row load.
        for (int i = 1; i <= 11; i++) {
            for (String type : new String[] {"10", "20", "30"}) {
                add(store.table("business"), store.find("business", "projectTypeNo", type), "businessDataNo", "BDP" + type + i);
            }
            add(store.table("araps"), store.find("araps", "arapNo", "YS0001"), "arapNo", "YSP" + i);
            add(store.table("araps"), store.find("araps", "arapNo", "YF0001"), "arapNo", "YFP" + i);
        }
        int[][] lists = {{R.id.income_view, R.id.query_view}, {R.id.expenses_view, R.id.query_big_view},
                {R.id.transfer_of_view, R.id.transfer_of_big_view}, {R.id.receivable_view, R.id.receivable_big_view},
                {R.id.cope_with_view, R.id.cope_with__view}};
        // Kind values in tab order: three business project types matched on projectTypeNo, then
        // two arap flags matched on arapFlag.
        String[] kinds = {"10", "20", "30", "0", "1"};
        for (int tab = 0; tab < 5; tab++) {
            String kind = kinds[tab];
            String key = tab < 3 ? "projectTypeNo" : "arapFlag";
            Activity form = search(tab, lists[tab][0]);
            awaitTasks();
            tap(form, R.id.query_btn);
            Activity result = next(form);
            awaitTasks();
            PullLoadMoreRecyclerView list = result.findViewById(lists[tab][1]);
            // Load-more is attempted during the refusal and then once normally; every row of that
            // kind must then be shown, so the failed page was fetched again.
            whileServerRefuses(list::loadMore);
            list.loadMore();
            long all = store.table(tab < 3 ? "business" : "araps").stream().filter(r -> kind.equals(r.get(key))).count();
            assertEquals("tab " + tab, all, shown(result, lists[tab][1]).size());
            whileServerRefuses(list::refresh);
            // A refresh that fails leaves the result list empty.
            assertEquals("tab " + tab, 0, rows(list).size());
        }
    }

    @Test
    public void expenseFormKeepsStoredProjectsWhenNewOnesCannotBeStored() {
        search(1, R.id.expenses_view);
        awaitTasks();
        // A project without an id cannot be stored: the form stores the server's projects again and fails.
        add(store.table("projects"), store.find("projects", "projectId", "4"), "projectId", null, "projectName", "装卸费");
        // The second form opens after the projects table gained the row without an id.
        Activity form = search(1, R.id.expenses_view);
        awaitTasks();
        tap(form, R.id.event_name_ll);
        pick(form, p -> listRow(p, R.id.event_code_view, 0));
        // The first event is still the project stored by the earlier form.
        assertEquals("采购货款", text(form, R.id.event_name_tv));
    }

    /** Signs in and opens the query tab (once), then its page tab; taps its search bar and returns the form it opens. */
    private Activity search(int tab, int list) {
        // Logs in only on the first call, so several searches in one test share one main activity.
        if (main == null) {
            main = login();
            main.findViewById(R.id.query_rb).performClick();
            awaitTasks();
        }
        ((TabLayout) main.findViewById(R.id.tl)).getChildAt(tab).performClick();
        ((View) main.findViewById(list).getParent()).findViewById(R.id.search_ll).performClick();
        // The form is the activity the search bar click started.
        return next(main);
    }

    /** Taps a view of the form once the main looper has run (ButterKnife's click debounce then lets it through). */
    private static void tap(Activity form, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(id).performClick();
    }

    /** The picker's view id, once the main looper has run (for ButterKnife-bound rows). */
    private static View option(Activity picker, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewById(id);
    }

    /** The result list's rows, once loaded, as "projectName|amount" or "diaoChu|diaoRu|amount" or "projectName|total|owed". */
    private static List<String> shown(Activity result, int list) {
        awaitTasks();
        // rv.getChildCount() counts only child views currently attached, so only those rows are
        // read.
        RecyclerView rv = ((PullLoadMoreRecyclerView) result.findViewById(list)).getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> parts = new ArrayList<>();
            // Ids a row type lacks are skipped; a transfer row gives out account|in
            // account|amount.
            for (int id : new int[] {R.id.projectName_tv, R.id.diaoChuAccountName_tv, R.id.diaoRuAccountName_tv, R.id.amount_tv,
                    R.id.totalAmount_tv, R.id.arrearageAmount_tv}) {
                TextView tv = rv.getChildAt(i).findViewById(id);
                if (tv != null) {
                    parts.add(tv.getText().toString());
                }
            }
            out.add(String.join("|", parts));
        }
        return out;
    }

    /** The stand-in's rows of table that match, newest first, as shown() renders them. */
    private List<String> expected(String table, String date, Predicate<Map<String, Object>> match) {
        // Sorts descending on the date column as text, which matches date order for yyyy-MM-dd
        // values. Rows with totalAmount are arrears, and type 30 shows both accounts. Income shows
        // its in account and other types their out account, matching the single account column
        // those rows display.
        return store.table(table).stream().filter(match).sorted(Comparator.comparing((Map<String, Object> r) -> str(r, date)).reversed())
                .map(r -> r.containsKey("totalAmount") ? r.get("projectName") + "|" + r.get("totalAmount") + "|" + r.get("arrearageAmount")
                        : "30".equals(r.get("projectTypeNo")) ? r.get("diaoChuAccountName") + "|" + r.get("diaoRuAccountName") + "|" + r.get("amount")
                        : r.get("projectName") + "|" + r.get("10".equals(r.get("projectTypeNo")) ? "diaoRuAccountName" : "diaoChuAccountName") + "|" + r.get("amount"))
                .collect(Collectors.toList());
    }

    private static void add(List<Map<String, Object>> table, Map<String, Object> like, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>(like);
        // kv alternates key and value; an odd count throws at kv[i + 1], later pairs override
        // copied fields, and a null value is kept.
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        table.add(row);
    }

    private static String str(Map<String, Object> row, String key) {
        // A null row or missing value becomes "", so the predicates' contains, compareTo and
        // equals calls get a string; a failed account lookup compares as an empty type.
        return row == null || row.get(key) == null ? "" : row.get(key).toString();
    }
}
