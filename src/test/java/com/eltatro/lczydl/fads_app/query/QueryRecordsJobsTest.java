/*
 * Drives the signed-in app through the query tab's five list pages and the details activities
 * their rows open, using the server's Store tables as both fixture and oracle. Each test seeds or
 * alters store rows and calls queryTab, which sets main. It then clicks tab strip children and
 * list rows, uses next() to reach the activity a click started, and waits with awaitTasks or
 * waitFor for server work. Results are checked against toasts, list texts, stored rows and account
 * balances. Lists fetch ten rows per load, so tests add rows to push a list past one page, and
 * they call refresh() and awaitTasks() after a change before reading rows again.
 */
package com.eltatro.lczydl.fads_app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.income.IncomeCopeWithDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeExpensesDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeReceivableDetailsActivity;
import com.eltatro.lczydl.fads_app.activity.income.IncomeTransferDetailsActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;
import fadsserver.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J9-J12: the query tab's five pages, and viewing, editing and deleting records and arrears from them. */
public class QueryRecordsJobsTest extends AppTestBase {

    /**
     * Shared handle on the server's tables: rows added or removed here change what the app later
     * fetches, and saved edits are read back from it.
     */
    private final Store store = FadsServer.store();
    /**
     * Main activity set by queryTab; list(), rows() and every tab lookup read through it, so
     * queryTab must run before them.
     */
    private Activity main;

    @Test
    public void queryTabTurnsPagesRefreshesAndLoadsMore() {
        List<Map<String, Object>> business = store.table("business");
        // Adds eight copies of the third business row, with dates on days 1 to 8 and amounts
        // 100.00 to 800.00. The day is a single appended digit, which is why the loop stops at 8.
        // These rows sort below the seeded top row, which keeps 356.40.
        for (int i = 1; i <= 8; i++) {
            Map<String, Object> row = new LinkedHashMap<>(business.get(2));
            row.putAll(Map.of("businessDataNo", "BDX" + i, "date", "2001-01-0" + i, "amount", i + "00.00"));
            business.add(row);
        }
        queryTab();
        TabLayout tabs = main.findViewById(R.id.tl);
        assertEquals(List.of(main.getString(R.string.income), main.getString(R.string.expenses),
                main.getString(R.string.transfer_of_funds), main.getString(R.string.receivable),
                main.getString(R.string.cope_with)), texts(tabs, -1));
        // Only ten rows arrive on the first load although twelve income rows now exist.
        assertEquals(10, rows(R.id.income_view).size());
        assertEquals("356.40", texts(list(R.id.income_view), R.id.amount_tv).get(0));
        // The second load appends the remaining two rows; the oldest added row, 100.00 on day 1,
        // ends the newest-first list.
        list(R.id.income_view).loadMore();
        awaitTasks();
        List<String> amounts = texts(list(R.id.income_view), R.id.amount_tv);
        assertEquals(12, amounts.size());
        assertEquals("100.00", amounts.get(11));
        // A third load has nothing left: the completion toast appears and the row count stays at
        // 12.
        list(R.id.income_view).loadMore();
        awaitTasks();
        assertEquals("加载完成", latestToast());
        assertEquals(12, rows(R.id.income_view).size());

        // Clicking a tab strip child moves the pager to that index, and lists on the other pages
        // are no longer shown.
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(list(R.id.transfer_of_view).isShown());
        assertFalse(list(R.id.income_view).isShown());
        assertEquals(List.of("2000.00"), texts(list(R.id.transfer_of_view), R.id.amount_tv));
        tabs.getChildAt(1).performClick();
        assertEquals(5, rows(R.id.expenses_view).size());
        tabs.getChildAt(3).performClick();
        assertEquals(List.of("8000.00"), texts(list(R.id.receivable_view), R.id.arrearageAmount_tv));
        tabs.getChildAt(4).performClick();
        assertEquals(List.of("采购货款"), texts(list(R.id.cope_with_view), R.id.projectName_tv));

        // YF0002 is a copy of YF0001 with a far-future updateTime, so after the refresh it heads
        // the payable list ahead of the seeded row.
        Map<String, Object> payable = new LinkedHashMap<>(store.find("araps", "arapNo", "YF0001"));
        payable.putAll(Map.of("arapNo", "YF0002", "projectName", "运输费", "updateTime", "2999-01-01"));
        store.table("araps").add(payable);
        list(R.id.cope_with_view).refresh();
        awaitTasks();
        assertEquals(List.of("运输费", "采购货款"), texts(list(R.id.cope_with_view), R.id.projectName_tv));
    }

    @Test
    public void incomeRecordEditedAndExpenseRecordDeleted() {
        queryTab();
        // The top income row is BD0010, as its details page shows once its load finishes.
        rows(R.id.income_view).get(0).performClick();
        Activity income = next(main);
        assertTrue(income instanceof IncomeDetailsActivity);
        awaitTasks();
        assertEquals("BD0010", text(income, R.id.water_record_number_tv));
        // The same menu item is pressed before and after the edits; only after the second press
        // does the activity save, toast and finish.
        shadowOf(income).clickMenuItem(300);
        income.findViewById(R.id.account_type_ll).performClick();
        // Row 0 of the account picker ends up as ZH001 in the saved record, shown as the
        // in-account name on the refreshed list.
        pickAccount(income, 0);
        ((EditText) income.findViewById(R.id.money_tv)).setText("500");
        ((EditText) income.findViewById(R.id.remarks_name_edt)).setText("利息更正");
        shadowOf(income).clickMenuItem(300);
        waitFor(income::isFinishing);
        assertEquals(income.getString(R.string.save_success), latestToast());
        Map<String, Object> rec = store.find("business", "businessDataNo", "BD0010");
        // The typed "500" is stored with two decimals as "500.00", next to the new remark and
        // account.
        assertEquals(List.of("500.00", "利息更正", "ZH001", "无票"),
                List.of(rec.get("amount"), rec.get("remark"), rec.get("diaoRuAccountNo"), rec.get("billTypeName")));
        // Both accounts are checked because the edit changes the income's account as well as its
        // amount.
        assertEquals("4650.00", balance("ZH001"));
        assertEquals("24700.00", balance("ZH002"));
        list(R.id.income_view).refresh();
        awaitTasks();
        assertEquals("现金", texts(list(R.id.income_view), R.id.diaoRuAccountName_tv).get(0));

        ((TabLayout) main.findViewById(R.id.tl)).getChildAt(1).performClick();
        // The top expense row is BD0009, the record the delete must remove.
        rows(R.id.expenses_view).get(0).performClick();
        Activity expense = next(main);
        assertTrue(expense instanceof IncomeExpensesDetailsActivity);
        awaitTasks();
        expense.findViewById(R.id.delete_btn).performClick();
        waitFor(expense::isFinishing);
        assertNull(store.find("business", "businessDataNo", "BD0009"));
        // ZH002 rises from the 24700.00 asserted after the income edit to 29200.00, so deleting
        // the expense returns 4500.00 to it.
        assertEquals("29200.00", balance("ZH002"));
        list(R.id.expenses_view).refresh();
        awaitTasks();
        // Four of the five earlier expense rows remain after the refresh, still newest first.
        assertEquals(List.of("5000.00", "650.00", "9800.00", "15000.00"), texts(list(R.id.expenses_view), R.id.amount_tv));
    }

    @Test
    public void expenseRemarkEditKeepsBusinessDate() {
        Map<String, Object> rec = store.find("business", "businessDataNo", "BD0009");
        String date = (String) rec.get("date");
        // Keeps the yyyy-MM- prefix and sets the day to 15, so updateTime differs from date and
        // the two date fields on the details page can be told apart.
        rec.put("updateTime", date.substring(0, 8) + "15"); // last updated a fortnight after its date
        queryTab();
        ((TabLayout) main.findViewById(R.id.tl)).getChildAt(1).performClick();
        rows(R.id.expenses_view).get(0).performClick();
        Activity expense = next(main);
        awaitTasks();
        // The start field shows the business date and the end field shows the update time.
        assertEquals(List.of(date, rec.get("updateTime")), List.of(text(expense, R.id.start_date_tv), text(expense, R.id.end_date_tv)));
        shadowOf(expense).clickMenuItem(300);
        ((EditText) expense.findViewById(R.id.remarks_name_edt)).setText("3月房租已付");
        shadowOf(expense).clickMenuItem(300);
        waitFor(expense::isFinishing);
        // Saving only a new remark leaves the stored date as it was.
        assertEquals(List.of(date, "3月房租已付"), List.of(rec.get("date"), rec.get("remark")));
    }

    @Test
    public void transferEditedToOtherAccountsThenDeleted() {
        queryTab();
        ((TabLayout) main.findViewById(R.id.tl)).getChildAt(2).performClick();
        rows(R.id.transfer_of_view).get(0).performClick();
        Activity transfer = next(main);
        assertTrue(transfer instanceof IncomeTransferDetailsActivity);
        awaitTasks();
        shadowOf(transfer).clickMenuItem(300);
        transfer.findViewById(R.id.call_out_ll).performClick();
        // Picker row 2 becomes the out account and row 1 the in account; the save stores them as
        // ZH003 and ZH002.
        pickAccount(transfer, 2);
        transfer.findViewById(R.id.call_in_ll).performClick();
        pickAccount(transfer, 1);
        assertEquals("招商银行一般户", text(transfer, R.id.call_out_tv));
        ((EditText) transfer.findViewById(R.id.money_tv)).setText("1500");
        shadowOf(transfer).clickMenuItem(300);
        waitFor(transfer::isFinishing);
        Map<String, Object> rec = store.find("business", "businessDataNo", "BD0006");
        assertEquals(List.of("ZH003", "ZH002", "1500.00"),
                List.of(rec.get("diaoChuAccountNo"), rec.get("diaoRuAccountNo"), rec.get("amount")));
        // Balances after the edit; the delete below is checked against these.
        assertEquals(List.of("2150.00", "28556.40", "5500.00"), List.of(balance("ZH001"), balance("ZH002"), balance("ZH003")));
        list(R.id.transfer_of_view).refresh();
        awaitTasks();
        assertEquals(List.of("招商银行一般户"), texts(list(R.id.transfer_of_view), R.id.diaoChuAccountName_tv));

        rows(R.id.transfer_of_view).get(0).performClick();
        Activity again = next(main);
        awaitTasks();
        again.findViewById(R.id.delete_btn).performClick();
        waitFor(again::isFinishing);
        assertNull(store.find("business", "businessDataNo", "BD0006"));
        // From edit to delete, ZH002 falls by 1500.00 (28556.40 to 27056.40) and ZH003 rises by
        // 1500.00 (5500.00 to 7000.00), while ZH001 stays at 2150.00. Deleting therefore undoes
        // exactly the edited 1500.00 transfer.
        assertEquals(List.of("2150.00", "27056.40", "7000.00"), List.of(balance("ZH001"), balance("ZH002"), balance("ZH003")));
    }

    @Test
    public void receivableEditedAndPayableDeletedAfterConfirmation() {
        // Drops the business record that refers to YF0001, since arrears still referred to by a
        // record are refused on delete, as arrearsDeleteRefusedWhileRecordsReferToThem checks.
        store.table("business").remove(store.find("business", "arapNo", "YF0001"));
        queryTab();
        TabLayout tabs = main.findViewById(R.id.tl);
        tabs.getChildAt(3).performClick();
        rows(R.id.receivable_view).get(0).performClick();
        Activity receivable = next(main);
        assertTrue(receivable instanceof IncomeReceivableDetailsActivity);
        shadowOf(receivable).clickMenuItem(300);
        ((EditText) receivable.findViewById(R.id.billing_edt)).setText("25000");
        ((EditText) receivable.findViewById(R.id.remarks_name_edt)).setText("分三期付清");
        shadowOf(receivable).clickMenuItem(300);
        waitFor(receivable::isFinishing);
        assertEquals(receivable.getString(R.string.save_success), latestToast());
        Map<String, Object> arap = store.find("araps", "arapNo", "YS0001");
        // The owed amount follows the new total: 13000.00, which is 5000.00 above the 8000.00
        // YS0001 holds when left untouched.
        assertEquals(List.of("25000.00", "13000.00", "分三期付清"),
                List.of(arap.get("totalAmount"), arap.get("arrearageAmount"), arap.get("remark")));
        list(R.id.receivable_view).refresh();
        awaitTasks();
        assertEquals(List.of("25000.00"), texts(list(R.id.receivable_view), R.id.totalAmount_tv));

        tabs.getChildAt(4).performClick();
        rows(R.id.cope_with_view).get(0).performClick();
        Activity payable = next(main);
        assertTrue(payable instanceof IncomeCopeWithDetailsActivity);
        // The delete first shows a confirmation dialog; the payable goes only after its confirm
        // button is pressed.
        payable.findViewById(R.id.delete_btn).performClick();
        awaitTasks();
        assertTrue(texts(dialog().getWindow().getDecorView(), -1).contains("你确定要删除吗？"));
        button("确定").performClick();
        waitFor(payable::isFinishing);
        assertNull(store.find("araps", "arapNo", "YF0001"));
        list(R.id.cope_with_view).refresh();
        awaitTasks();
        // With its only payable deleted, the page is empty after the refresh.
        assertEquals(0, rows(R.id.cope_with_view).size());
    }

    @Test
    public void arrearsDeleteRefusedWhileRecordsReferToThem() {
        queryTab();
        ((TabLayout) main.findViewById(R.id.tl)).getChildAt(3).performClick();
        rows(R.id.receivable_view).get(0).performClick();
        Activity receivable = next(main);
        // YS0001 still has business records referring to it, so delete shows a refusal message
        // rather than a confirmation.
        receivable.findViewById(R.id.delete_btn).performClick();
        awaitTasks();
        assertTrue(texts(dialog().getWindow().getDecorView(), -1).contains("此记录存在流水记录，请先删除流水记录，在进行删除操作！"));
        button("确定").performClick();
        // Confirming the refusal only closes the dialog: the activity stays open and the owed
        // amount is unchanged.
        assertFalse(dialog().isShowing());
        assertFalse(receivable.isFinishing());
        assertEquals("8000.00", store.find("araps", "arapNo", "YS0001").get("arrearageAmount"));
    }

    @Test
    public void editsTheServerRefusesChangeNothing() {
        queryTab();
        TabLayout tabs = main.findViewById(R.id.tl);
        tabs.getChildAt(2).performClick();
        rows(R.id.transfer_of_view).get(0).performClick();
        Activity transfer = next(main);
        awaitTasks();
        shadowOf(transfer).clickMenuItem(300);
        transfer.findViewById(R.id.call_out_ll).performClick();
        // Picking row 0 as the out account makes it the same as the in account, which the save
        // refuses with the toast below.
        pickAccount(transfer, 0);
        shadowOf(transfer).clickMenuItem(300);
        awaitTasks();
        assertEquals("调出账户和调入账户不能相同", latestToast());
        assertFalse(transfer.isFinishing());
        // A refused save leaves the stored out account at ZH002.
        assertEquals("ZH002", store.find("business", "businessDataNo", "BD0006").get("diaoChuAccountNo"));

        tabs.getChildAt(4).performClick();
        rows(R.id.cope_with_view).get(0).performClick();
        Activity payable = next(main);
        shadowOf(payable).clickMenuItem(300);
        ((EditText) payable.findViewById(R.id.billing_edt)).setText("4000");
        shadowOf(payable).clickMenuItem(300);
        awaitTasks();
        assertEquals("已收（付）金额不能大于欠款总金额", latestToast());
        assertFalse(payable.isFinishing());
        assertEquals("8000.00", store.find("araps", "arapNo", "YF0001").get("totalAmount"));
    }

    @Test
    public void everyPageRetriesAFailedLoadMoreAndEmptiesOnAFailedRefresh() {
        // Twelve more records of each page's kind, older than the rest, so each list holds 2 pages.
        for (String[] kind : new String[][] {{"business", "projectTypeNo", "10", "businessDataNo", "date"}, {"business", "projectTypeNo", "20", "businessDataNo", "date"},
                {"business", "projectTypeNo", "30", "businessDataNo", "date"}, {"araps", "arapFlag", "0", "arapNo", "updateTime"}, {"araps", "arapFlag", "1", "arapNo", "updateTime"}}) {
            // Days 10 to 21 keep two-digit day strings, and the id "X" plus kind value plus i
            // stays unique across the five kinds.
            for (int i = 10; i < 22; i++) {
                Map<String, Object> row = new LinkedHashMap<>(store.find(kind[0], kind[1], kind[2]));
                row.putAll(Map.of(kind[3], "X" + kind[2] + i, kind[4], "2001-01-" + i));
                store.table(kind[0]).add(row);
            }
        }
        queryTab();
        // Ids in tab order, so index i is both the tab to click and the list it shows.
        int[] lists = {R.id.income_view, R.id.expenses_view, R.id.transfer_of_view, R.id.receivable_view, R.id.cope_with_view};
        for (int i = 0; i < lists.length; i++) {
            ((TabLayout) main.findViewById(R.id.tl)).getChildAt(i).performClick();
            PullLoadMoreRecyclerView list = list(lists[i]);
            assertEquals(10, rows(lists[i]).size());
            // A load-more attempted during the refusal must not lose its page: the next loadMore
            // still brings rows beyond the first ten.
            whileServerRefuses(list::loadMore);
            list.loadMore();
            awaitTasks();
            assertTrue(rows(lists[i]).size() > 10);
            // Twelve added rows plus the seeded ones fit in two loads, so this one reports
            // completion.
            list.loadMore();
            awaitTasks();
            assertEquals("加载完成", latestToast());
            // A refresh that fails leaves the list empty rather than keeping the old rows.
            whileServerRefuses(list::refresh);
            assertEquals(0, rows(lists[i]).size());
        }
    }

    /** Signs in and opens the query tab, its five pages loaded. */
    private void queryTab() {
        // Keeps the signed-in main activity for the list and tab helpers.
        main = login();
        main.findViewById(R.id.query_rb).performClick();
        awaitTasks();
    }

    /** Picks the account in the given row of the account picker the caller started. */
    private static void pickAccount(Activity caller, int row) {
        // Rows come from the picker's income_name_view list, so the index follows that list's
        // order.
        pick(caller, p -> listRow(p, R.id.income_name_view, row));
    }

    /**
     * Looks the page's list up in main, so queryTab must already have run.
     */
    private PullLoadMoreRecyclerView list(int id) {
        return main.findViewById(id);
    }

    private List<View> rows(int id) {
        return rows(list(id));
    }

    /** The texts of the TextViews with this id (any id: -1) under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // A TextView (EditText and Button included) is taken and not searched further; other
        // groups are walked depth first, so texts come in layout order. For example, texts(tabs,
        // -1) yields the five tab titles.
        if (root instanceof TextView && (id == -1 || root.getId() == id)) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static Dialog dialog() {
        // Only the most recent dialog Robolectric recorded; earlier ones cannot be reached here.
        return ShadowDialog.getLatestDialog();
    }

    private static View button(String label) {
        return buttonIn(dialog().getWindow().getDecorView(), label);
    }

    private static View buttonIn(View root, String label) {
        // A click listener is required, so a plain label with the same text is passed over.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = buttonIn(((ViewGroup) root).getChildAt(i), label);
            if (v != null) {
                return v;
            }
        }
        // With no match this returns null, and a caller that presses the result fails with a
        // NullPointerException.
        return null;
    }

    private String balance(String accountNo) {
        // Balances are stored as two-decimal strings and compared as text.
        return (String) store.find("accounts", "accountNo", accountNo).get("balance");
    }
}
