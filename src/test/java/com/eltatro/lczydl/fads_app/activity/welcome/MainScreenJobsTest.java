/*
 * Checks the main screen after sign-in. This covers tab switching with its title, fragment and
 * menu item 300, and the home dashboard's two pager pages. It also covers pull-to-refresh, the
 * message dialog behind item 300 and the account centre's totals. Most expected values are worked
 * out with BigDecimal from the FadsServer tables accounts, araps, business and messages, so they
 * follow whatever seed data the store holds. homePullAfterRecordedIncomeShowsNewBalancesAndTotals
 * instead asserts fixed totals after recording an income through IncomeJobsTest's steps. The
 * private helpers turn a touch drag and view trees into strings that can be compared.
 */
package com.eltatro.lczydl.fads_app.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.income.IncomeJobsTest;
import com.eltatro.lczydl.fads_app.activity.login.LoginActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.fragment.FADSMainAccountCenterFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainDataAnalysisFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainHomeFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainQueryFragment;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.flyco.dialog.widget.popup.BasePopup;

import fadsserver.FadsServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J2 main screen, J3 home dashboard, J4 messages, J21 account centre totals. */
public class MainScreenJobsTest extends AppTestBase {

    @Test
    public void tabsSwitchFragmentTitleAndMenuIconAndBackClearsSession() {
        FADSWelMainActivity main = (FADSWelMainActivity) login();
        // The tab order ends on home, the start tab, so the final back press happens on home.
        int[] tabs = {R.id.query_rb, R.id.analysis_rb, R.id.account_center_rb, R.id.home_rb};
        int[] titles = {R.string.query, R.string.collect_pay_analysis, R.string.account_center, R.string.home};
        Class<?>[] fragments = {FADSMainQueryFragment.class, FADSMainDataAnalysisFragment.class,
                FADSMainAccountCenterFragment.class, FADSMainHomeFragment.class};
        // Menu item 300 exists only on the analysis and home tabs.
        boolean[] icon = {false, true, false, true};
        for (int i = 0; i < tabs.length; i++) {
            // Pending loads from the previous tab are finished before the next tab is clicked.
            awaitTasks();
            main.findViewById(tabs[i]).performClick();
            Class<?> fragment = fragments[i];
            waitFor(() -> fragment.isInstance(main.getFragmentManager().findFragmentById(R.id.tab_container_ll)));
            assertEquals(main.getString(titles[i]), text(main, R.id.title_tv));
            boolean shown = icon[i];
            // The menu is rebuilt after the fragment switch, so the test waits until item 300 is
            // present or absent as expected.
            waitFor(() -> (main.mMenu.findItem(300) != null) == shown);
            if (shown) {
                assertTrue(main.mMenu.findItem(300).getIcon() instanceof TextDrawableUtil);
            }
            if (tabs[i] == R.id.analysis_rb) {
                // On the analysis tab, item 300 opens a BasePopup listing the analyses.
                shadowOf(main).clickMenuItem(300);
                Dialog popup = ShadowDialog.getLatestDialog();
                assertTrue(popup instanceof BasePopup && popup.isShowing());
                assertTrue(popup.findViewById(R.id.collect_pay_analysis_tv).isShown());
                popup.dismiss();
            }
        }
        awaitTasks();
        // The session must still be valid on the server right before back is pressed, so the
        // cleared id afterwards comes from the back press.
        assertTrue(FadsServer.store().sessions.contains(SharePreferencesDao.getInstance().getSessionId()));
        // Only an ACTION_DOWN back key is sent, and that alone finishes the activity and empties
        // the stored session id.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertEquals("", SharePreferencesDao.getInstance().getSessionId());
    }

    @Test
    public void homeShowsAccountsAndArrearsTotalsOnBothPagesAndRefreshes() {
        Activity main = login();
        awaitTasks();
        List<Map<String, Object>> accounts = FadsServer.store().table("accounts");
        // Starting at scale 2 keeps two decimals in the sum. For example, balances "100" and "50"
        // give "150.00", which is how total_tv prints it.
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> a : accounts) {
            total = total.add(new BigDecimal((String) a.get("balance")));
        }
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> a : accounts) {
            // Each row shows the account name and its share of the total, rounded HALF_UP to one
            // decimal. Multiplying by 100 before dividing keeps that decimal, so a balance of 100
            // out of 400 gives 10000/400 = "25.0%". This assumes a nonzero total.
            rows.add(a.get("accountName") + "|" + new BigDecimal((String) a.get("balance")).multiply(BigDecimal.valueOf(100))
                    .divide(total, 1, RoundingMode.HALF_UP) + "%");
        }
        ViewPager pager = main.findViewById(R.id.pager);
        int[] lists = {R.id.receivableaccount_view, R.id.accountspayable_view};
        // Both pages show the same account rows and total, and only the arrears sums differ
        // between them.
        for (int page = 0; page < 2; page++) {
            View view = pager.getChildAt(page);
            assertEquals(rows, rowTexts(view.findViewById(lists[page])));
            assertEquals(total.toPlainString(), text(view, R.id.total_tv));
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            String[] keys = {"totalAmount", "paidAmount", "arrearageAmount"};
            for (Map<String, Object> a : FadsServer.store().table("araps")) {
                // The flag check sits in the loop condition, so rows of the other flag add
                // nothing. Page 0 sums arapFlag "0" and page 1 sums arapFlag "1".
                for (int k = 0; k < 3 && a.get("arapFlag").equals(String.valueOf(page)); k++) {
                    sums[k] = sums[k].add(new BigDecimal((String) a.get(keys[k])));
                }
            }
            assertEquals(Arrays.asList(money(sums[0]), money(sums[1]), money(sums[2])), Arrays.asList(text(view, R.id.countTotalAmount_tv),
                    text(view, R.id.countPaidAmount_tv), text(view, R.id.countArrearageAllAmount_tv)));
        }

        ViewGroup segments = main.findViewById(R.id.segment_control2);
        // The segments and the pager stay in step both ways. A segment click moves the pager, and
        // setting the pager moves the selection back.
        assertTrue(segments.getChildAt(0).isSelected());
        segments.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Only the current page stays visible, and the other one is GONE.
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        pager.setCurrentItem(0);
        assertTrue(segments.getChildAt(0).isSelected() && !segments.getChildAt(1).isSelected());

        PtrFrameLayout frame = main.findViewById(R.id.rotate_header_grid_view_frame);
        // The main looper is advanced two seconds so delayed work runs before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SharedPreferences updates = main.getSharedPreferences("cube_ptr_classic_last_update", 0);
        // The header's last-update prefs are cleared so that the key found afterwards can only
        // come from this refresh.
        updates.edit().clear().commit();
        pull(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !frame.isRefreshing() && frame.getContentView().getTop() == 0);
        // The refresh header records its last update under the home fragment's class name.
        assertTrue(updates.contains(FADSMainHomeFragment.class.getName()));
    }

    @Test
    public void homePullAfterRecordedIncomeShowsNewBalancesAndTotals() {
        Activity main = login();
        awaitTasks();
        // An 8000 income is recorded against the first receivable through the income screens, and
        // the form finishes on success.
        Activity fill = IncomeJobsTest.choose(main, R.id.shouru_ll, R.id.fill_in_arrears_tv);
        IncomeJobsTest.list(fill, R.id.receivable_view).getChildAt(0).performClick();
        Activity in = next(fill);
        awaitTasks();
        IncomeJobsTest.payForm(in);
        type(in, R.id.income_money_edt, "8000");
        IncomeJobsTest.submit(in);
        assertTrue(in.isFinishing());

        PtrFrameLayout frame = main.findViewById(R.id.rotate_header_grid_view_frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !frame.isRefreshing() && frame.getContentView().getTop() == 0);
        awaitTasks();
        ViewPager pager = main.findViewById(R.id.pager);
        // These fixed values are the store's seed balances and sums after the 8000 income just
        // recorded, seen only after the pull re-fetches.
        assertEquals(Arrays.asList("44206.40", "44206.40"), Arrays.asList(text(pager.getChildAt(0), R.id.total_tv),
                text(pager.getChildAt(1), R.id.total_tv)));
        assertEquals(Arrays.asList("20,000.00", "0.00"), Arrays.asList(text(pager.getChildAt(0), R.id.countPaidAmount_tv),
                text(pager.getChildAt(0), R.id.countArrearageAllAmount_tv)));
    }

    @Test
    public void homePagesShowZeroPayablesWhenServerRefuses() {
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, "demo", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Sessions are cleared after sign-in starts the main screen but before it runs its
        // requests, so home's calls are refused.
        FadsServer.store().sessions.clear();
        Activity main = next(login);
        awaitTasks();
        assertEquals("登录已失效，请重新登录", latestToast());
        ViewPager pager = main.findViewById(R.id.pager);
        for (int page = 0; page < 2; page++) {
            // The two pages react differently to a refusal. Page 0 leaves its sums empty while
            // page 1 shows "0", and both leave total_tv empty.
            String shown = page == 0 ? "" : "0";
            View view = pager.getChildAt(page);
            assertEquals(Arrays.asList(shown, shown, shown, ""), Arrays.asList(text(view, R.id.countTotalAmount_tv),
                    text(view, R.id.countPaidAmount_tv), text(view, R.id.countArrearageAllAmount_tv), text(view, R.id.total_tv)));
        }
    }

    @Test
    public void bellShowsMessagesInDialog() {
        Activity main = login();
        awaitTasks();
        shadowOf(main).clickMenuItem(300);
        // The test waits for a showing MaterialDialog whose custom view is set, since the dialog
        // appears before its content is attached.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's title is found by walking every text in its decor view.
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("提示消息"));
        String html = shadowOf((WebView) dialog.getCustomView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        for (Map<String, Object> m : FadsServer.store().table("messages")) {
            // Each stored message must appear as an h4 title followed somewhere by its content.
            assertTrue(html, html.contains("<h4>" + m.get("title") + "</h4>") && html.contains((String) m.get("content")));
        }
    }

    @Test
    public void accountCentreShowsTotalIncomeAndExpenditure() {
        Activity main = login();
        awaitTasks();
        main.findViewById(R.id.account_center_rb).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.tab_container_ll) instanceof FADSMainAccountCenterFragment);
        awaitTasks();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expense = BigDecimal.ZERO;
        for (Map<String, Object> b : FadsServer.store().table("business")) {
            BigDecimal amount = new BigDecimal((String) b.get("amount"));
            // projectTypeNo "10" counts as income and "20" as expense. Rows with any other code
            // count toward neither.
            income = "10".equals(b.get("projectTypeNo")) ? income.add(amount) : income;
            expense = "20".equals(b.get("projectTypeNo")) ? expense.add(amount) : expense;
        }
        assertEquals(money(income), text(main, R.id.gross_income_tv));
        assertEquals(money(expense), text(main, R.id.total_expenditure_tv));
    }

    /** Drags the frame's content down by far more than its header and lets go. */
    private static void pull(View frame) {
        // The drag starts at y 10 and takes 30 moves of 40 px, 10 ms apart, ending at y 1210 when
        // it lets go at t+310.
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 30; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, 1210, 0));
    }

    private static String money(BigDecimal v) {
        // Locale.US fixes a comma for grouping and a point for decimals, so 1234.5 becomes
        // "1,234.50" whatever the default locale.
        return String.format(Locale.US, "%,.2f", v);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of each row's text views, joined with "|". */
    private static List<String> rowTexts(View list) {
        List<String> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each direct child of the list is one row, and its texts are collected depth-first.
            rows.add(String.join("|", texts(group.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    private static List<String> texts(View view, List<String> out) {
        // Empty texts are skipped, so a blank field adds no empty part to the joined row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof check is part of the loop condition, so a plain view ends the walk at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
