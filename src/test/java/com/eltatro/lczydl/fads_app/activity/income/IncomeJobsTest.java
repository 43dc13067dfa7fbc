/*
 * Drives the income, expense, arrears and transfer screens end to end and checks two things: the
 * rows FadsServer's store ends up with, and the totals a fresh sign-in shows. Each test signs in
 * and waits for background tasks. It opens a screen from a home tile, through choose or directly
 * for transfers. It fills the screen with the shared helpers form, payForm, today and pick, then
 * saves with submit. The asserts chain from one data set in which ZH001 holds 4150.00, ZH002
 * 25056.40 and ZH003 7000.00, which sum to the home total 36206.40.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J5-J8: record income/expense, open and pay off arrears, transfer funds; and the checks they rest on. */
public class IncomeJobsTest extends AppTestBase {

    /**
     * Returns the list FadsServer's store keeps for the table. Tests read records from it and also
     * add rows to it, as fillArrearsListAfterRefusedLoadMoreAndRefresh does before signing in.
     */
    static List<Map<String, Object>> table(String name) {
        return FadsServer.store().table(name);
    }

    /**
     * The RecyclerView's child views are the rows currently laid out, which the tests count and
     * tap.
     */
    public static RecyclerView list(Activity a, int id) {
        return ((PullLoadMoreRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** The home dashboard text view id on page 0 (receivables) or 1 (payables) of a freshly signed-in main screen. */
    static String home(Activity main, int page, int id) {
        // Relies on the pager's child at index page being that page's view. The id is looked up
        // only inside that page because both pages use the same ids, such as total_tv.
        return ((TextView) ((ViewPager) main.findViewById(R.id.pager)).getChildAt(page).findViewById(id)).getText().toString();
    }

    /** Home tile (income/expense) -> the dialog's choice -> the screen it starts. */
    public static Activity choose(Activity main, int tile, int choice) {
        // The tile's tap brings up the choice, and tapping the choice starts the screen that
        // next(main) returns.
        main.findViewById(tile).performClick();
        main.findViewById(choice).performClick();
        Activity a = next(main);
        // Lets the new screen's first loads finish before a test reads or fills it.
        awaitTasks();
        return a;
    }

    static void today(Activity a, int id) {
        // Confirms the date dialog with its positive button, accepting the date it shows; j6 later
        // expects that same text as the arrear's endDate.
        a.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
    }

    /** Fills the income/expense form (ids of IncomeExpensesInputActivity / IncomeHaveArrearsActivity) up to but not the money. */
    static void form(Activity in, int project, int account) {
        // Sets type, date, account and voucher in that order, with project and account given as
        // picker row indexes. For example, form(in, 2, 1) in j5 yields projectNo 10002 and account
        // ZH002. The voucher is always the two_ll option, shown as 发票 and stored as billTypeNo 0.
        in.findViewById(R.id.income_expenses_type_tv).performClick();
        pick(in, p -> listRow(p, R.id.income_type_view, project));
        today(in, R.id.income_expenses_date_tv);
        in.findViewById(R.id.title_of_account_expenses_tv).performClick();
        pick(in, p -> listRow(p, R.id.income_name_view, account));
        in.findViewById(R.id.income_expenses_voucher_tv).performClick();
        pick(in, p -> p.findViewById(R.id.two_ll));
    }

    public static void submit(Activity a) {
        // Presses the menu item with id 300, which saves each form in these tests, then waits for
        // the request and any screen change to settle.
        shadowOf(a).clickMenuItem(300);
        awaitTasks();
    }

    @Test
    public void j5IncomeWithoutArrears() {
        Activity main = login();
        awaitTasks();
        // Baseline before the income: adding 500 later turns 36206.40 into 36706.40.
        assertEquals("36206.40", home(main, 0, R.id.total_tv));
        Activity in = choose(main, R.id.shouru_ll, R.id.no_debt_tv);
        assertTrue(in instanceof IncomeExpensesInputActivity);
        form(in, 2, 1);
        assertEquals("服务收入", text(in, R.id.income_expenses_type_tv));
        assertEquals("发票", text(in, R.id.income_expenses_voucher_tv));
        type(in, R.id.income_expenses_money_edt, "500");
        type(in, R.id.income_expenses_supplier_name_edt, "宁波海川物流有限公司");
        submit(in);

        assertTrue(in.isFinishing());
        // The newest record is the last element of business, so this reads the one the submit just
        // appended.
        Map<String, Object> rec = table("business").get(table("business").size() - 1);
        assertEquals("10002", rec.get("projectNo"));
        assertEquals("500.00", rec.get("amount"));
        assertEquals("ZH002", rec.get("diaoRuAccountNo"));
        assertEquals("0", rec.get("billTypeNo"));
        assertEquals("KH002", rec.get("customerNo"));
        // An income taken without arrears carries an empty arapNo.
        assertEquals("", rec.get("arapNo"));
        // Account row 1 is ZH002: 25056.40 + 500 = 25556.40.
        assertEquals("25556.40", row("accounts", "accountNo", "ZH002").get("balance"));
        // A second sign-in rebuilds the dashboard from the server, so the new total is read from
        // fresh data rather than the screen already open.
        Activity again = login();
        awaitTasks();
        assertEquals("36706.40", home(again, 0, R.id.total_tv));
    }

    @Test
    public void pullInTypePickerKeepsItsRows() {
        Activity main = login();
        awaitTasks();
        Activity in = choose(main, R.id.shouru_ll, R.id.no_debt_tv);
        in.findViewById(R.id.income_expenses_type_tv).performClick();
        pick(in, p -> {
            // Reads row 2 once so the list has loaded, then refreshes and idles the main looper.
            // The same row must still exist afterwards, and tapping it must set the type asserted
            // below.
            listRow(p, R.id.income_type_view, 2);
            ((PullLoadMoreRecyclerView) p.findViewById(R.id.income_type_view)).refresh();
            shadowOf(Looper.getMainLooper()).idle();
            return listRow(p, R.id.income_type_view, 2);
        });
        assertEquals("服务收入", text(in, R.id.income_expenses_type_tv));
    }

    @Test
    public void j6ExpenseOpensPayable() {
        Activity main = login();
        awaitTasks();
        // The expense tile with the arrears choice starts IncomeNewArrearsActivity, which holds
        // the whole amount owed; the payment is taken on the screen it starts next.
        Activity arrears = choose(main, R.id.zhichu_ll, R.id.have_arrears_tv);
        assertTrue(arrears instanceof IncomeNewArrearsActivity);
        today(arrears, R.id.start_date_tv);
        today(arrears, R.id.end_date_tv);
        type(arrears, R.id.money_edt, "3000");
        type(arrears, R.id.remarks_edt, "月底付清");
        // Saving the new arrear does not end the flow: it starts IncomeHaveArrearsActivity, which
        // next(arrears) picks up.
        shadowOf(arrears).clickMenuItem(300);
        Activity in = next(arrears);
        awaitTasks();
        assertTrue(in instanceof IncomeHaveArrearsActivity);
        form(in, 2, 0);
        type(in, R.id.income_expenses_money_edt, "1000");
        type(in, R.id.income_expenses_supplier_name_edt, "宁波海川物流有限公司");
        submit(in);

        assertTrue(in.isFinishing());
        Map<String, Object> rec = table("business").get(table("business").size() - 1);
        // The expense's arapNo links it to the payable just opened: total 3000, paid 1000, leaving
        // 3000 - 1000 = 2000.
        Map<String, Object> arap = row("araps", "arapNo", rec.get("arapNo"));
        assertEquals("1", arap.get("arapFlag"));
        assertEquals("运输费", arap.get("projectName"));
        assertEquals("3000.00", arap.get("totalAmount"));
        assertEquals("1000.00", arap.get("paidAmount"));
        assertEquals("2000.00", arap.get("arrearageAmount"));
        assertEquals("月底付清", arap.get("remark"));
        assertEquals(text(arrears, R.id.end_date_tv), arap.get("endDate"));
        // Account row 0 is ZH001, which pays the 1000: 4150.00 - 1000 = 3150.00.
        assertEquals("3150.00", row("accounts", "accountNo", "ZH001").get("balance"));
        Activity again = login();
        awaitTasks();
        // Page 1 sums all payables. The asserts imply the earlier ones total 8000, with 5000 paid
        // and 3000 owed, so adding 3000, 1000 and 2000 gives these figures. The page total drops
        // by the 1000 paid, from 36206.40 to 35206.40.
        assertEquals("11,000.00", home(again, 1, R.id.countTotalAmount_tv));
        assertEquals("6,000.00", home(again, 1, R.id.countPaidAmount_tv));
        assertEquals("5,000.00", home(again, 1, R.id.countArrearageAllAmount_tv));
        assertEquals("35206.40", home(again, 1, R.id.total_tv));
    }

    @Test
    public void j7PayOffReceivable() {
        Activity main = login();
        awaitTasks();
        // The income tile's fill-in choice lists open receivables, and only YS0001 is open here.
        Activity fill = choose(main, R.id.shouru_ll, R.id.fill_in_arrears_tv);
        RecyclerView rows = list(fill, R.id.receivable_view);
        assertEquals(1, rows.getChildCount());
        // Tapping the receivable opens a pay screen already filled with its project type and
        // customer.
        rows.getChildAt(0).performClick();
        Activity in = next(fill);
        awaitTasks();
        assertEquals("商品销售收入", text(in, R.id.income_type_tv));
        assertEquals("杭州宏达贸易有限公司", text(in, R.id.income_supplier_name_edt));
        payForm(in);
        // 8000 is exactly what was still owed: paid rises to 20000.00, owed falls to 0.00 and the
        // status turns 完结, so the list below comes back empty.
        type(in, R.id.income_money_edt, "8000");
        submit(in);

        assertTrue(in.isFinishing());
        Map<String, Object> arap = row("araps", "arapNo", "YS0001");
        assertEquals("20000.00", arap.get("paidAmount"));
        assertEquals("0.00", arap.get("arrearageAmount"));
        assertEquals("完结", arap.get("status"));
        assertEquals("YS0001", table("business").get(table("business").size() - 1).get("arapNo"));
        Activity again = login();
        awaitTasks();
        assertEquals("0.00", home(again, 0, R.id.countArrearageAllAmount_tv));
        assertEquals("20,000.00", home(again, 0, R.id.countPaidAmount_tv));
        assertEquals(0, list(choose(again, R.id.shouru_ll, R.id.fill_in_arrears_tv), R.id.receivable_view).getChildCount());
    }

    @Test
    public void fillArrearsListAfterRefusedLoadMoreAndRefresh() {
        for (int i = 10; i < 21; i++) { // 12 receivables: pages of 10 and 2
            // Eleven copies of YS0001 numbered YS0010 to YS0020. Each is a new HashMap, so the
            // stored rows stay separate maps.
            Map<String, Object> a = new java.util.HashMap<>(row("araps", "arapNo", "YS0001"));
            a.put("arapNo", "YS00" + i);
            table("araps").add(a);
        }
        Activity main = login();
        awaitTasks();
        Activity fill = choose(main, R.id.shouru_ll, R.id.fill_in_arrears_tv);
        PullLoadMoreRecyclerView view = fill.findViewById(R.id.receivable_view);
        assertEquals(10, rows(view).size());
        // A load-more the server refuses must keep the first 10 rows; the next one, let through,
        // appends the last 2.
        whileServerRefuses(view::loadMore);
        view.loadMore();
        awaitTasks();
        assertEquals(12, rows(view).size());
        whileServerRefuses(view::refresh);
        assertEquals(0, rows(view).size()); // no stale row left to tap
    }

    /**
     * Fills the pay-off screens the way form fills the entry screens, except the type, which comes
     * from the chosen arrear. It sets today's date, account row 1 (ZH002, as
     * payingMoreThanOutstandingIsRefused shows) and the three_ll voucher, and leaves the amount to
     * the caller.
     */
    public static void payForm(Activity in) {
        today(in, R.id.income_date_tv);
        in.findViewById(R.id.title_of_account_tv).performClick();
        pick(in, p -> listRow(p, R.id.income_name_view, 1));
        in.findViewById(R.id.income_voucher_tv).performClick();
        pick(in, p -> p.findViewById(R.id.three_ll));
    }

    @Test
    public void j8TransferFunds() {
        Activity main = login();
        awaitTasks();
        // The transfer tile starts its screen directly, with no choice dialog.
        main.findViewById(R.id.zhuankuan_ll).performClick();
        Activity t = next(main);
        awaitTasks();
        // The up field takes account row 0 and becomes diaoChuAccountNo ZH001, which loses 1000
        // (4150.00 to 3150.00). The out field takes row 2 and becomes diaoRuAccountNo ZH003, which
        // gains it (7000.00 to 8000.00).
        t.findViewById(R.id.title_of_account_transfer_up_tv).performClick();
        pick(t, p -> listRow(p, R.id.income_name_view, 0));
        t.findViewById(R.id.title_of_account_transfer_out_tv).performClick();
        pick(t, p -> listRow(p, R.id.income_name_view, 2));
        assertEquals("现金", text(t, R.id.title_of_account_transfer_up_tv));
        assertEquals("招商银行一般户", text(t, R.id.title_of_account_transfer_out_tv));
        type(t, R.id.income_transfer_money_edt, "1000");
        today(t, R.id.income_transfer_date_tv);
        submit(t);

        assertTrue(t.isFinishing());
        Map<String, Object> rec = table("business").get(table("business").size() - 1);
        assertEquals("30", rec.get("projectTypeNo"));
        assertEquals("ZH001", rec.get("diaoChuAccountNo"));
        assertEquals("ZH003", rec.get("diaoRuAccountNo"));
        assertEquals("3150.00", row("accounts", "accountNo", "ZH001").get("balance"));
        assertEquals("8000.00", row("accounts", "accountNo", "ZH003").get("balance"));
        Activity again = login();
        awaitTasks();
        // Account rows on page 0 show each balance's share of the total, which a transfer leaves
        // at 36206.40: 3150.00 / 36206.40 = 8.7% and 8000.00 / 36206.40 = 22.1%.
        RecyclerView accounts = (RecyclerView) ((ViewPager) again.findViewById(R.id.pager)).getChildAt(0)
                .findViewById(R.id.receivableaccount_view);
        assertEquals("8.7%", ((TextView) accounts.getChildAt(0).findViewById(R.id.ratio_tv)).getText().toString());
        assertEquals("22.1%", ((TextView) accounts.getChildAt(2).findViewById(R.id.ratio_tv)).getText().toString());
        assertEquals("36206.40", home(again, 0, R.id.total_tv));
    }

    @Test
    public void emptyRequiredFieldToastsAndSendsNothing() {
        Activity main = login();
        awaitTasks();
        // Record count before any submit; none of the refused saves below may change it.
        int records = table("business").size();
        Activity in = choose(main, R.id.zhichu_ll, R.id.no_debt_tv);
        // Each submit must toast the first field still empty, in this order. After each toast the
        // matching fill runs, so the next submit reaches the next check. With five toasts and four
        // fills the voucher is never picked, so the last submit fails too and the guard skips a
        // fifth fill.
        String[] toasts = {"收入类别不能为空！", "收入日期不能为空！", "账户名称不能为空！", "金额不能为空！", "凭证不能为空！"};
        Runnable[] fills = {
            () -> {
                in.findViewById(R.id.income_expenses_type_tv).performClick();
                pick(in, p -> listRow(p, R.id.income_type_view, 4));
            },
            () -> today(in, R.id.income_expenses_date_tv),
            () -> {
                in.findViewById(R.id.title_of_account_expenses_tv).performClick();
                pick(in, p -> listRow(p, R.id.income_name_view, 0));
            },
            () -> type(in, R.id.income_expenses_money_edt, "80"),
        };
        for (int i = 0; i < toasts.length; i++) {
            submit(in);
            assertEquals(toasts[i], latestToast());
            if (i < fills.length) {
                fills[i].run();
            }
        }
        assertFalse(in.isFinishing());

        // The transfer form checks source account, target account, amount and date in that order.
        // The date is never set, so every submit here fails.
        main.findViewById(R.id.zhuankuan_ll).performClick();
        Activity t = next(main);
        awaitTasks();
        submit(t);
        assertEquals("调出账户不能为空！", latestToast());
        t.findViewById(R.id.title_of_account_transfer_up_tv).performClick();
        pick(t, p -> listRow(p, R.id.income_name_view, 0));
        submit(t);
        assertEquals("调入账户不能为空！", latestToast());
        t.findViewById(R.id.title_of_account_transfer_out_tv).performClick();
        pick(t, p -> listRow(p, R.id.income_name_view, 1));
        submit(t);
        assertEquals("转账金额不能为空！", latestToast());
        type(t, R.id.income_transfer_money_edt, "10");
        submit(t);
        assertEquals("转账日期不能为空！", latestToast());
        assertFalse(t.isFinishing());
        assertEquals(records, table("business").size());
        // ZH001 keeps its 4150.00, so no refused save moved money.
        assertEquals("4150.00", row("accounts", "accountNo", "ZH001").get("balance"));
    }

    @Test
    public void payingMoreThanOutstandingIsRefused() {
        Activity main = login();
        awaitTasks();
        Activity fill = choose(main, R.id.zhichu_ll, R.id.fill_in_arrears_tv);
        // Two pay screens for the same payable, both loaded while 3000 was owed.
        Activity[] in = new Activity[2];
        for (int i = 0; i < 2; i++) { // the payable YF0001 (3000 outstanding) opened twice from the list
            list(fill, R.id.receivable_view).getChildAt(0).performClick();
            in[i] = next(fill);
            awaitTasks();
            payForm(in[i]);
        }
        int records = table("business").size();
        // A lone "." fails the format check before any limit check is reached.
        type(in[1], R.id.income_money_edt, ".");
        submit(in[1]);
        assertEquals("金额格式不正确，请重新输入!", latestToast());
        // 3000.01 is above the 3000 this screen loaded, so it is refused before anything is sent.
        type(in[1], R.id.income_money_edt, "3000.01");
        submit(in[1]);
        assertEquals("金额不能大于欠款金额，请重新输入!", latestToast());
        assertEquals(records, table("business").size());

        // The first screen pays 2000, leaving 1000 owed on the server.
        type(in[0], R.id.income_money_edt, "2000");
        submit(in[0]);
        assertTrue(in[0].isFinishing());
        // 3000 passes the second screen's own check against its stale 3000, so the refusal comes
        // from the server, which names the 1,000.00 still owed. Only the first payment is
        // recorded, and ZH002 drops to 25056.40 - 2000 = 23056.40.
        type(in[1], R.id.income_money_edt, "3000");
        submit(in[1]);
        assertEquals("补款金额不能大于欠款金额 1,000.00", latestToast());
        assertFalse(in[1].isFinishing());
        assertEquals(records + 1, table("business").size());
        assertEquals("1000.00", row("araps", "arapNo", "YF0001").get("arrearageAmount"));
        assertEquals("23056.40", row("accounts", "accountNo", "ZH002").get("balance"));
    }
}
