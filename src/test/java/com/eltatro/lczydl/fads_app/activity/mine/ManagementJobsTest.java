/*
 * Exercises the account centre's management screens for accounts, customers/suppliers, goods and
 * the company against FadsServer's store. The list tests open a screen with fromAccountCentre and
 * drive its PullLoadMoreRecyclerView with synthetic touches through pull, push and swipe. They add
 * and edit records through forms saved with menu item 300, then wait on the store's maps, because
 * each save completes in the background. refusedAndQuick checks that lists keep or restore rows
 * through refused requests and overlapping deletes. refused checks that a form's field checks
 * toast without sending anything.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;
import com.j256.ormlite.table.TableUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22-J25 from the account centre tab: accounts, customers/suppliers, goods, the company. */
public class ManagementJobsTest extends AppTestBase {

    @Test
    public void accountsListAddEditSwipeDelete() {
        // The three seeded accounts fit on one page, so a push for more brings nothing new and the
        // rows must stay.
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_account_management);
        PullLoadMoreRecyclerView view = list.findViewById(R.id.account_management_view);
        waitFor(() -> names(view, R.id.account_tv).size() == 3);
        push(view); // past the last page: the rows stay
        awaitTasks();
        assertEquals(asList("现金", "工商银行基本户", "招商银行一般户"), names(view, R.id.account_tv));

        shadowOf(list).clickMenuItem(300);
        Activity add = next(list);
        type(add, R.id.add_account_name_edt, "农业银行专户");
        // Typed as 1200.5, stored as 1200.50.
        type(add, R.id.add_account_balance_edt, "1200.5");
        add.findViewById(R.id.add_account_et).performClick();
        pick(add, picker -> picker.findViewById(R.id.bank_account_ll));
        assertEquals("银行账户", text(add, R.id.add_account_et));
        type(add, R.id.add_account_bank_edt, "农业银行杭州分行");
        type(add, R.id.add_card_number_edt, "6228480012345678");
        shadowOf(add).clickMenuItem(300);
        waitFor(add::isFinishing);
        // row is the map the store holds, and the waits below poll it, so the later edit must
        // update this same map.
        Map<String, Object> row = row("accounts", "accountName", "农业银行专户");
        assertEquals(asList("银行账户", "1200.50", "农业银行杭州分行", "6228480012345678"),
                asList(row.get("accountType"), row.get("balance"), row.get("bankName"), row.get("bankNo")));

        pull(view);
        waitFor(() -> names(view, R.id.account_tv).size() == 4);
        // The new account is appended as the fourth row, index 3.
        rows(view).get(3).performClick();
        Activity edit = next(list);
        assertEquals("农业银行杭州分行", text(edit, R.id.account_bank_edt));
        type(edit, R.id.layout_mine_account_name_edt, "农行专户");
        type(edit, R.id.layout_mine_account_balance_edt, "980");
        edit.findViewById(R.id.mine_account_tv).performClick();
        pick(edit, picker -> picker.findViewById(R.id.cash_account_ll));
        shadowOf(edit).clickMenuItem(300);
        // Waits on the store rather than the screen, since the edit's request completes in the
        // background.
        waitFor(() -> "农行专户".equals(row.get("accountName")));
        assertEquals(asList("现金账户", "980.00"), asList(row.get("accountType"), row.get("balance")));
        edit.finish();
        // Refreshing and reopening the row checks that the list shows the saved values, not the
        // ones still typed in the closed form.
        pull(view);
        waitFor(() -> names(view, R.id.account_tv).contains("农行专户"));
        rows(view).get(3).performClick();
        Activity reopened = next(list);
        assertEquals(asList("现金账户", "980.00"), asList(text(reopened, R.id.mine_account_tv),
                text(reopened, R.id.layout_mine_account_balance_edt)));
        reopened.finish();

        // Swiping row 3 left deletes it; the store and the list go back to the three seeded
        // accounts.
        swipe(view, 3);
        waitFor(() -> FadsServer.store().table("accounts").size() == 3);
        assertNull(row("accounts", "accountName", "农行专户"));
        assertEquals(asList("现金", "工商银行基本户", "招商银行一般户"), names(view, R.id.account_tv));
    }

    @Test
    public void customersListAddEditSwipeDelete() {
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_customer_supplier_management);
        PullLoadMoreRecyclerView view = list.findViewById(R.id.customer_supplier_view);
        waitFor(() -> names(view, R.id.customer_tv).size() == 3);
        // The first seeded customer heads the list.
        assertEquals("杭州宏达贸易有限公司", names(view, R.id.customer_tv).get(0));

        shadowOf(list).clickMenuItem(300);
        Activity add = next(list);
        type(add, R.id.supplier_name_edt, "苏州新源包装有限公司");
        type(add, R.id.phone_numbers_edt, "13912345678");
        type(add, R.id.enter_emails_edt, "li@xinyuan.example");
        type(add, R.id.enter_address_et, "苏州市工业园区星湖街 8 号");
        shadowOf(add).clickMenuItem(300);
        waitFor(add::isFinishing);
        Map<String, Object> row = row("customers", "name", "苏州新源包装有限公司");
        // The typed phone and email are stored under tel and email.
        assertEquals(asList("13912345678", "li@xinyuan.example"), asList(row.get("tel"), row.get("email")));

        pull(view);
        waitFor(() -> names(view, R.id.customer_tv).size() == 4);
        rows(view).get(3).performClick();
        Activity edit = next(list);
        assertEquals("li@xinyuan.example", text(edit, R.id.enter_email_edt));
        type(edit, R.id.customer_supplier_name_edt, "苏州新源包装");
        type(edit, R.id.phone_number_edt, "13987654321");
        shadowOf(edit).clickMenuItem(300);
        // Waits for the phone number because it changes together with the name in the same save.
        waitFor(() -> "13987654321".equals(row.get("tel")));
        assertEquals("苏州新源包装", row.get("name"));
        edit.finish();
        pull(view);
        waitFor(() -> names(view, R.id.customer_tv).contains("苏州新源包装"));

        // The edited customer is still the fourth row, index 3, and swiping it deletes it.
        swipe(view, 3);
        waitFor(() -> FadsServer.store().table("customers").size() == 3);
        assertNull(row("customers", "name", "苏州新源包装"));
        assertEquals(3, names(view, R.id.customer_tv).size());
    }

    @Test
    public void customersLoadMoreAddsPagesWhoseRowsOpenTheirOwnRecords() {
        // Adds customers 4 to 12 after the three seeded ones, 12 in all: a first page of 10 and a
        // second of 2.
        for (int i = 4; i <= 12; i++) {
            FadsServer.store().table("customers").add(new HashMap<>(Map.of("customerId", "" + i, "customerNo", "KH0" + i, "name", "客户" + i)));
        }
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_customer_supplier_management);
        PullLoadMoreRecyclerView view = list.findViewById(R.id.customer_supplier_view);
        waitFor(() -> names(view, R.id.customer_tv).size() == 10);
        push(view);
        awaitTasks();
        push(view); // past the last page
        awaitTasks();
        List<String> names = names(view, R.id.customer_tv);
        // Indexes 10 and 11 hold 客户11 and 客户12, which came with the second page.
        assertEquals(asList(12, "杭州宏达贸易有限公司", "客户11", "客户12"), asList(names.size(), names.get(0), names.get(10), names.get(11)));
        // Taps one row from the appended page and one from the first. Each must open the record it
        // shows, so rows added by paging map to their own data.
        for (int i : new int[] {11, 0}) {
            rows(view).get(i).performClick();
            assertEquals(names.get(i), text(next(list), R.id.customer_supplier_name_edt));
        }
    }

    @Test
    public void goodsListAddEditSwipeDelete() {
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_goods_management);
        PullLoadMoreRecyclerView view = list.findViewById(R.id.mine_goods_management_view);
        waitFor(() -> names(view, R.id.product_tv).size() == 2);
        push(view); // past the last page: the rows stay
        awaitTasks();
        // Two seeded products, in store order.
        assertEquals(asList("办公用纸 A4", "打印机硒鼓"), names(view, R.id.product_tv));

        shadowOf(list).clickMenuItem(300);
        Activity add = next(list);
        type(add, R.id.goods_edt, "订书机");
        type(add, R.id.description_edt, "中号");
        shadowOf(add).clickMenuItem(300);
        waitFor(add::isFinishing);
        // The add form's description is stored under description.
        Map<String, Object> row = row("products", "productsName", "订书机");
        assertEquals("中号", row.get("description"));

        pull(view);
        waitFor(() -> names(view, R.id.product_tv).size() == 3);
        // The new product is the third row, index 2.
        rows(view).get(2).performClick();
        Activity edit = next(list);
        assertEquals("中号", text(edit, R.id.goods_describe_edt));
        type(edit, R.id.goods_name_edt, "重型订书机");
        type(edit, R.id.goods_describe_edt, "可订 100 页");
        shadowOf(edit).clickMenuItem(300);
        waitFor(() -> "重型订书机".equals(row.get("productsName")));
        assertEquals("可订 100 页", row.get("description"));
        edit.finish();
        pull(view);
        waitFor(() -> names(view, R.id.product_tv).contains("重型订书机"));

        // Swiping row 2 deletes the new product, leaving the two seeded ones.
        swipe(view, 2);
        waitFor(() -> FadsServer.store().table("products").size() == 2);
        assertEquals(asList("办公用纸 A4", "打印机硒鼓"), names(view, R.id.product_tv));
    }

    @Test
    public void accountsKeepTheirRowsThroughRefusedRequestsAndQuickSwipes() {
        // Pads accounts to 12 rows so the list has two pages; the customers and goods tests below
        // run the same checks on their own tables.
        more("accounts", "accountId", "accountNo", "accountName");
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_account_management);
        refusedAndQuick(list.findViewById(R.id.account_management_view), R.id.account_tv, "accounts", "accountName");
    }

    @Test
    public void customersKeepTheirRowsThroughRefusedRequestsAndQuickSwipes() {
        more("customers", "customerId", "customerNo", "name");
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_customer_supplier_management);
        refusedAndQuick(list.findViewById(R.id.customer_supplier_view), R.id.customer_tv, "customers", "name");
    }

    @Test
    public void goodsKeepTheirRowsThroughRefusedRequestsAndQuickSwipes() {
        more("products", "productsId", "productsNo", "productsName");
        Activity list = fromAccountCentre(R.id.layout_fragment_mine_mine_goods_management);
        refusedAndQuick(list.findViewById(R.id.mine_goods_management_view), R.id.product_tv, "products", "productsName");
    }

    @Test
    public void companyShownEditedWithPickersKeepingLoadedType() {
        Activity company = fromAccountCentre(R.id.layout_fragment_mine_mine_business_management);
        // Waits until the loaded company fills the industry field.
        waitFor(() -> !text(company, R.id.industry_codes_et).isEmpty());
        assertEquals(asList("杭州明远商贸有限公司", "小微企业", "批发和零售业"), asList(text(company,
                R.id.layout_company_name_edt), text(company, R.id.business_types_et), text(company, R.id.industry_codes_et)));

        // a new name and industry, the type left as loaded: it must be sent and kept (issue 6, slip 3)
        type(company, R.id.layout_company_name_edt, "杭州明远贸易有限公司");
        company.findViewById(R.id.industry_codes_ll).performClick();
        pick(company, picker -> rows(picker.findViewById(R.id.industry_code_view)).get(2));
        // Row index 2 of the industry picker shows 制造业 and, per the check below, is stored as
        // industryNo 3.
        assertEquals("制造业", text(company, R.id.industry_codes_et));
        shadowOf(company).clickMenuItem(300);
        Map<String, Object> stored = FadsServer.store().table("company").get(0);
        waitFor(() -> "杭州明远贸易有限公司".equals(stored.get("companyName")));
        // The type left untouched is sent with its loaded value 1 next to the newly picked
        // industry 3.
        assertEquals(asList("1", "3"), asList(stored.get("companyType"), stored.get("industryNo")));

        company.findViewById(R.id.business_type_ll).performClick();
        // Changing only the type to commonly_tv gives companyType 2, and the industry must stay 3.
        pick(company, picker -> picker.findViewById(R.id.commonly_tv));
        assertEquals("一般纳税人", text(company, R.id.business_types_et));
        shadowOf(company).clickMenuItem(300);
        waitFor(() -> "2".equals(stored.get("companyType")));
        assertEquals("3", stored.get("industryNo"));
    }

    @Test
    public void companyIndustryPickWithNoStoredIndustriesLeavesTheField() throws Exception {
        accountCentre();
        // as on a fresh install: no industries stored yet, and the company opened while the session is lost
        TableUtils.clearTable(DataBaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConnectionSource(), IndustryAverageModel.class);
        Activity[] company = new Activity[1];
        // The screen starts while the server refuses requests, so no company data loads. The
        // one-slot array lets the lambda hand the started screen back.
        whileServerRefuses(() -> company[0] = start(MinBusinessManagementActivity.class, null));
        company[0].findViewById(R.id.industry_codes_ll).performClick();
        pick(company[0], picker -> picker.findViewById(R.id.industry_code_view)); // no row to tap: the check alone
        // With no row to pick, the field stays empty.
        assertEquals("", text(company[0], R.id.industry_codes_et));
    }

    @Test
    public void formsRefuseEmptyOrMalformedFieldsAndSendNothing() {
        accountCentre();
        Activity account = start(MinAccountManagementAddActivity.class, null);
        // Balance set but no name: the name check fires.
        type(account, R.id.add_account_balance_edt, "100");
        refused(account, R.string.please_enter_account_names, "accounts");
        type(account, R.id.add_account_name_edt, "备用金");
        // Name set, balance cleared: now the balance check fires.
        type(account, R.id.add_account_balance_edt, "");
        refused(account, R.string.account_balance_not_empty, "accounts");

        Activity customer = start(MinCustomerSupplierManagementAddActivity.class, null);
        type(customer, R.id.supplier_name_edt, "苏州新源包装有限公司");
        type(customer, R.id.phone_numbers_edt, "13912345678");
        // The shorter email value is refused; once the longer one is accepted, the phone value
        // 0512-6788 is refused instead.
        type(customer, R.id.enter_emails_edt, "li@xinyuan");
        refused(customer, R.string.please_enter_email_numbers, "customers");
        type(customer, R.id.enter_emails_edt, "li@xinyuan.example");
        type(customer, R.id.phone_numbers_edt, "0512-6788");
        refused(customer, R.string.please_enter_phone_numbers, "customers");

        Activity goods = start(MinGoodsManagementAddActivity.class, null);
        type(goods, R.id.description_edt, "中号");
        // A description without a goods name is refused.
        refused(goods, R.string.please_enter_goods_name, "products");

        Activity company = start(MinBusinessManagementActivity.class, null);
        // Waits for the loaded name so that clearing it comes after the load.
        waitFor(() -> !text(company, R.id.layout_company_name_edt).isEmpty());
        type(company, R.id.layout_company_name_edt, "");
        refused(company, R.string.company_name_cannot_be_empty, "company");
    }

    /** Fills the stand-in's table up to 12 rows, so its list has a second page. */
    static void more(String table, String id, String no, String name) {
        // Ids continue from the current size. With three seeded rows this adds ids 4 to 12 named
        // 行4 to 行12, while a table already holding 12 rows gets none.
        List<Map<String, Object>> rows = FadsServer.store().table(table);
        for (int i = rows.size() + 1; i <= 12; i++) {
            rows.add(new HashMap<>(Map.of(id, "" + i, no, "NO" + i, name, "行" + i)));
        }
    }

    /**
     * A refused load-more, then one let through, adds the second page; a refused pull empties the list and the
     * next fills it; a refused delete puts its row back; three rows swiped before any delete is answered all go.
     */
    static void refusedAndQuick(PullLoadMoreRecyclerView view, int textId, String table, String nameKey) {
        waitFor(() -> rows(view).size() == 10);
        // A refused load-more must keep the first 10 rows; the next one, let through, appends the
        // other 2.
        whileServerRefuses(view::loadMore);
        view.loadMore();
        awaitTasks();
        List<String> all = names(view, textId);
        assertEquals(12, all.size());
        // A refused pull-to-refresh empties the list, and the refresh that follows brings back the
        // first page of 10.
        whileServerRefuses(view::refresh);
        assertEquals(0, rows(view).size());
        view.refresh();
        awaitTasks();
        assertEquals(all.subList(0, 10), names(view, textId));
        // A delete the server refuses puts the swiped row back in its place.
        whileServerRefuses(() -> swipe(view, 0));
        assertEquals(all.subList(0, 10), names(view, textId));
        synchronized (FadsServer.store()) { // the stand-in answers no delete until all three rows are swiped
            // Swipes from row 2 down to row 0, so removing a row never shifts the positions of
            // rows still to be swiped.
            for (int i = 2; i >= 0; i--) {
                swipe(view, i);
            }
        }
        awaitTasks();
        List<Object> left = new ArrayList<>();
        // The store keeps rows 3 to 11 of the original 12 in their order, so all three deletes
        // reached it.
        FadsServer.store().table(table).forEach(row -> left.add(row.get(nameKey)));
        assertEquals(all.subList(3, 12), left);
    }

    /** Presses the form's save item: its check toasts, no request starts, the stand-in keeps its table. */
    static void refused(Activity form, int toast, String table) {
        // Snapshots the table's text and the count of shown dialogs. A request shows a dialog, so
        // an unchanged count means none started.
        String before = FadsServer.store().table(table).toString();
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(form).clickMenuItem(300);
        waitFor(() -> true);
        assertEquals(form.getString(toast), latestToast());
        assertEquals("a request started", dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(form.isFinishing());
        assertEquals(before, FadsServer.store().table(table).toString());
    }

    /** Signs in and opens the account centre tab (leaving the home tab, whose pull-to-refresh animation can keep the paused main looper busy). */
    static Activity accountCentre() {
        Activity main = login();
        main.findViewById(R.id.account_center_rb).performClick();
        // The notice row exists only once the account centre fragment is shown.
        waitFor(() -> main.findViewById(R.id.layout_fragment_mine_notice) != null);
        return main;
    }

    /** Taps the account centre's row; returns the screen that row starts. */
    static Activity fromAccountCentre(int rowId) {
        Activity main = accountCentre();
        main.findViewById(rowId).performClick();
        return next(main);
    }

    /**
     * Reads textId's text from each row that rows(view) returns, in row order.
     */
    static List<String> names(PullLoadMoreRecyclerView view, int textId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(view)) {
            names.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return names;
    }

    /** A finger pulling the list down from its top. */
    static void pull(PullLoadMoreRecyclerView view) {
        // Drags downwards at x 100 from y 20 to y 400.
        touch(view, 100, 20, 100, 400);
    }

    /** A finger pushing the list up from its bottom. */
    static void push(PullLoadMoreRecyclerView view) {
        // Drags upwards at x 100 from y 400 to y 20.
        touch(view, 100, 400, 100, 20);
    }

    /** A finger dragging the row leftwards across most of its width. */
    static void swipe(PullLoadMoreRecyclerView view, int row) {
        View v = rows(view).get(row);
        // Row coordinates are relative to the RecyclerView, so the swipe goes to it rather than to
        // the PullLoadMoreRecyclerView. The finger runs from 90% to 10% of the row width at
        // mid-height; for a 1000-wide row that is x 900 to 100.
        float y = v.getTop() + v.getHeight() / 2f;
        touch(view.getRecyclerView(), v.getWidth() * 0.9f, y, v.getWidth() * 0.1f, y);
    }

    static void touch(View target, float x0, float y0, float x1, float y1) {
        // Idles the main looper first, so pending layout and posted work are done and rows sit
        // where their bounds say.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Four MOVEs 20 ms apart at quarter steps, then UP at t + 100. For pull, y runs 20 at
        // DOWN, then 115, 210, 305 and 400.
        for (int i = 1; i <= 4; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
