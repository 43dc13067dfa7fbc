/*
 * Drives the account centre's notice and settings screens against the FadsServer store and checks
 * what they show. Each test opens a screen with fromAccountCentre or login, follows each started
 * activity with next, and waits with waitFor or awaitTasks. It then compares view texts with store
 * rows or with fixed seed values. Some tests edit store tables before the click that makes the app
 * fetch, so that edit must come first. The static helpers copy, paging, article, refused and fill
 * hold shared steps, and refused wraps fill with checks that the form sent nothing.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import static com.eltatro.lczydl.fads_app.activity.mine.ManagementJobsTest.fromAccountCentre;
import static com.eltatro.lczydl.fads_app.activity.mine.ManagementJobsTest.names;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.login.LoginActivity;
import com.eltatro.lczydl.fads_app.activity.welcome.FADSWelMainActivity;
import com.eltatro.lczydl.fads_app.dao.AccountModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** J26-J29 from the account centre tab: consultancy, talent pool, the three article categories, settings. */
public class NoticeSettingsJobsTest extends AppTestBase {

    @Test
    public void consultancyShowsItsTextsAndOpensAnIntroductionPage() {
        Activity notice = fromAccountCentre(R.id.layout_fragment_mine_notice);
        notice.findViewById(R.id.layout_mine_financial_problems_ll).performClick();
        Activity problems = next(notice);
        // A non-empty website text shows that the consultancy response has been bound, so all six
        // fields can then be compared at once.
        waitFor(() -> !text(problems, R.id.website_tv).isEmpty());
        // Both multi-entry fields print one entry per line with a trailing newline, so their
        // expected strings end in \n.
        assertEquals(asList("杭州立信财税咨询有限公司\n立信代理记账服务中心\n", "浙江省杭州市上城区解放东路 29 号 12 楼", "周经理",
                "0571-86001234", "800012345", "http://www.lixin-tax.example\nhttp://consult.lixin-tax.example\n"),
                asList(text(problems, R.id.company_name_tv), text(problems, R.id.company_address_tv),
                        text(problems, R.id.company_content_name_tv), text(problems, R.id.company_content_number_tv),
                        text(problems, R.id.online_consulting_tv), text(problems, R.id.website_tv)));

        // The introduction page is checked only by its opening and two phrases, so extra text on
        // the page does not break the test.
        problems.findViewById(R.id.business_enterprise_ll).performClick();
        String page = text(next(problems), R.id.EnterpriseIntroduction_TextView);
        assertTrue(page, page.startsWith("业务范围") && page.contains("代理记账与纳税申报") && page.contains("税务筹划与审计咨询"));

        // The consultancyURLs field is removed from the first consultancy row before the screen is
        // reopened. The new screen must still fill the contact name and leave the website field
        // empty.
        FadsServer.store().table("consultancy").get(0).remove("consultancyURLs");
        notice.findViewById(R.id.layout_mine_financial_problems_ll).performClick();
        Activity noSites = next(notice);
        // The test waits on the contact name rather than the website, because the website stays
        // empty in this case and could never signal that data arrived.
        waitFor(() -> !text(noSites, R.id.company_content_name_tv).isEmpty());
        assertEquals(asList("周经理", ""), asList(text(noSites, R.id.company_content_name_tv), text(noSites, R.id.website_tv)));
    }

    @Test
    public void talentPoolListsTalentsAndShowsOnesDetail() {
        Activity notice = fromAccountCentre(R.id.layout_fragment_mine_notice);
        notice.findViewById(R.id.layout_mine_financial_talent_pool_ll).performClick();
        Activity list = next(notice);
        PullLoadMoreRecyclerView view = list.findViewById(R.id.financial_talent_pool_management_view);
        // The store holds three talents, so three rows mean the first page has loaded fully.
        waitFor(() -> rows(view).size() == 3);
        assertEquals(asList("王丽", "陈志强", "刘婷"), names(view, R.id.account_tv));

        // The second row is tapped so that the detail must come from the tapped position, not
        // simply from the first row.
        rows(view).get(1).performClick();
        Activity detail = next(list);
        waitFor(() -> !text(detail, R.id.email_edt).isEmpty());
        assertEquals(asList("陈志强", "男", "1985-11-03", "13656781234", "chenzq@mail.example"), asList(text(detail,
                R.id.name_edt), text(detail, R.id.sex_edt), text(detail, R.id.data_edt), text(detail, R.id.number_edt),
                text(detail, R.id.email_edt)));
        // The resume reaches the WebView through loadDataWithBaseURL, and the shadow keeps only
        // the last such call.
        ShadowWebView.LoadDataWithBaseURL resume =
                shadowOf((WebView) detail.findViewById(R.id.content_wv)).getLastLoadDataWithBaseURL();
        assertTrue(resume.data, resume.data.contains("<h3>陈志强 · 注册会计师</h3>"));
    }

    @Test
    public void eachArticleCategoryListsItsOwnAndShowsTitleAndContent() {
        Activity notice = fromAccountCentre(R.id.layout_fragment_mine_notice);
        // The three categories tap rows 2, 1 and 0 in turn, so picking a detail by position is
        // checked at each position.
        article(notice, R.id.layout_mine_platform_base_ll, R.id.platform_base_management_view, 2,
                asList("明诚小额贷款：小微企业流动资金贷款", "信达融资租赁：设备分期方案", "汇通商业保理：应收账款融资"),
                "<h3>业务流程</h3><ol><li>提交合同与发票</li>");
        article(notice, R.id.layout_mine_economic_policy_database_ll, R.id.economic_policy_database_management_view, 1,
                asList("小规模纳税人增值税减免政策解读", "小型微利企业所得税优惠", "研发费用加计扣除比例提高到 100%"),
                "减按 25% 计入应纳税所得额");
        article(notice, R.id.layout_mine_industry_information_ll, R.id.industry_information_management_view, 0,
                asList("一季度批发零售业运行平稳", "全面数字化电子发票推广到更多地区", "小微企业融资成本持续下降"),
                "全省批发和零售业增加值同比增长 5.2%");
    }

    @Test
    public void refusedLoadMoreAsksForTheSamePageAgainAndRefusedRefreshEmptiesTheRows() {
        // Copying eight rows each grows the talents list and the three article lists from three
        // rows to eleven. Each copy keeps its source row's other fields, so it joins the same list
        // as that row.
        for (int i = 0; i < 8; i++) {
            copy("talents", 0, "personnelId", "t" + i);
            copy("articles", 0, "articleId", "a10" + i);
            copy("articles", 3, "articleId", "a20" + i);
            copy("articles", 6, "articleId", "a30" + i);
        }
        Activity notice = fromAccountCentre(R.id.layout_fragment_mine_notice);
        paging(notice, R.id.layout_mine_financial_talent_pool_ll, R.id.financial_talent_pool_management_view);
        paging(notice, R.id.layout_mine_platform_base_ll, R.id.platform_base_management_view);
        paging(notice, R.id.layout_mine_economic_policy_database_ll, R.id.economic_policy_database_management_view);
        paging(notice, R.id.layout_mine_industry_information_ll, R.id.industry_information_management_view);
    }

    /** Adds to table a copy of its row at with key set to id. */
    static void copy(String table, int at, String key, String id) {
        // A new HashMap is built, so setting the id on the copy leaves the source row unchanged.
        java.util.Map<String, Object> row = new java.util.HashMap<>(FadsServer.store().table(table).get(at));
        row.put(key, id);
        // The copy is appended, so copies come after every existing row of the table.
        FadsServer.store().table(table).add(row);
    }

    /** Opens a list of 11 rows (10 a page): a refused load-more, then one that shows the 11th; a refused refresh, then none. */
    static void paging(Activity notice, int rowId, int listId) {
        notice.findViewById(rowId).performClick();
        PullLoadMoreRecyclerView view = next(notice).findViewById(listId);
        // Ten rows is one full page, and the eleventh row is left for page two.
        waitFor(() -> rows(view).size() == 10);
        // If the refused load-more had still advanced the page counter, the next loadMore would
        // ask for page three and the list would stay at 10. Getting 11 rows proves that page two
        // was asked for again.
        whileServerRefuses(view::loadMore);
        view.loadMore();
        awaitTasks();
        assertEquals(11, rows(view).size());
        // After a refused refresh the list must be empty, not keep its old 11 rows.
        whileServerRefuses(view::refresh);
        assertEquals(0, rows(view).size());
    }

    /** Opens a category from the notice screen, checks its titles, taps row at and checks the detail's title and content. */
    static void article(Activity notice, int rowId, int listId, int at, java.util.List<String> titles, String content) {
        notice.findViewById(rowId).performClick();
        Activity list = next(notice);
        PullLoadMoreRecyclerView view = list.findViewById(listId);
        // Three rows mean the category's seed rows are loaded, and names then reads each row's
        // account_tv.
        waitFor(() -> rows(view).size() == 3);
        assertEquals(titles, names(view, R.id.account_tv));
        rows(view).get(at).performClick();
        Activity detail = next(list);
        awaitTasks();
        // The latest toast is the failure message, so a mismatch shows what the screen reported.
        assertEquals(latestToast(), titles.get(at), text(detail, R.id.title));
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.content_wv));
        // The detail may use either loadData or loadDataWithBaseURL. loadData is preferred when
        // both were recorded.
        String shown = web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(content));
    }

    @Test
    public void passwordChangedInSettingsSignsInAfterwards() {
        Activity setUp = fromAccountCentre(R.id.layout_fragment_mine_mine_set_up);
        setUp.findViewById(R.id.layout_mine_modify_password_ll).performClick();
        Activity form = next(setUp);
        fill(form, "123456", "abc789", "abc789");
        // The form finishes only after a successful change, so finishing is the success signal
        // here.
        waitFor(form::isFinishing);
        // The first users row must now hold the new password exactly as it was typed.
        assertEquals("abc789", FadsServer.store().table("users").get(0).get("password"));

        LoginActivity login = start(LoginActivity.class, null);
        // The old password must now be refused with the server's message, and only then is the new
        // one tried.
        signIn(login, "demo", "123456");
        waitFor(() -> "账号或密码错误".equals(latestToast()));
        signIn(login, "demo", "abc789");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof FADSWelMainActivity);
    }

    @Test
    public void logoutClearsLocalTablesAndGoesBackToSignIn() throws Exception {
        Activity main = login();
        main.findViewById(R.id.account_center_rb).performClick();
        // The account centre's views exist only once its fragment is inflated.
        waitFor(() -> main.findViewById(R.id.layout_fragment_mine_mine_set_up) != null);
        main.findViewById(R.id.layout_fragment_mine_mine_account_management).performClick();
        PullLoadMoreRecyclerView accounts = next(main).findViewById(R.id.account_management_view);
        waitFor(() -> rows(accounts).size() == 3);
        // Three local accounts after the list loads give the logout something to clear, so the
        // later zero count means something.
        assertEquals(3, AccountModelDao.getInstance(FADSApplication.getContext()).countOf());
        // The session id is saved before logout so the server-side removal can be checked against
        // it.
        String session = SharePreferencesDao.getInstance().getSessionId();

        main.findViewById(R.id.layout_fragment_mine_mine_set_up).performClick();
        Activity setUp = next(main);
        setUp.findViewById(R.id.login_out_button).performClick();
        waitFor(() -> !FadsServer.store().sessions.contains(session));
        // The server drops the session first, and the local tables are cleared by later tasks, so
        // these are run before counting.
        awaitTasks();
        assertEquals(0, AccountModelDao.getInstance(FADSApplication.getContext()).countOf());
        assertEquals("", SharePreferencesDao.getInstance().getSessionId());
        assertTrue(next(setUp) instanceof LoginActivity);
        // After the login screen, no further activity may have been started.
        assertEquals(null, shadowOf(setUp).getNextStartedActivity());
    }

    @Test
    public void passwordFormRefusesEmptyOrDifferentPasswordsAndSendsNothing() {
        login();
        Activity form = start(MinModifyPasswordActivity.class, null);
        // The same form is reused, and fill overwrites all three fields each time. An empty
        // confirmation gives the same message as an empty new password.
        refused(form, "", "abc789", "abc789", R.string.please_old_login_passward);
        refused(form, "123456", "", "abc789", R.string.please_new_login_passward);
        refused(form, "123456", "abc789", "", R.string.please_new_login_passward);
        refused(form, "123456", "abc789", "abc780", R.string.please_passward_two_next);
    }

    @Test
    public void wrongOldPasswordToastsServerMessageAndKeepsPassword() {
        login();
        Activity form = start(MinModifyPasswordActivity.class, null);
        fill(form, "654321", "abc789", "abc789");
        waitFor(() -> "原密码错误".equals(latestToast()));
        awaitTasks();
        assertFalse(form.isFinishing());
        assertEquals("123456", FadsServer.store().table("users").get(0).get("password"));
    }

    static void refused(Activity form, String old, String pwd, String again, int toast) {
        // Any new dialog, such as a progress dialog, would show that a request started, so the
        // count is taken before filling.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        fill(form, old, pwd, again);
        assertEquals(form.getString(toast), latestToast());
        assertEquals("a request started", dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertFalse(form.isFinishing());
        // The stored password stays at its seed value for each refused case.
        assertEquals("123456", FadsServer.store().table("users").get(0).get("password"));
    }

    static void fill(Activity form, String old, String pwd, String again) {
        type(form, R.id.layout_password_old_login_passward_edt, old);
        type(form, R.id.layout_password_new_login_passward_edt, pwd);
        type(form, R.id.layout_password_confirm_login_passward_edt, again);
        waitFor(() -> true); // lets ButterKnife take the next click
        form.findViewById(R.id.submit_button).performClick();
    }
}
