package com.eltatro.lczydl.fads_app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.activity.login.LoginActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import fadsserver.FadsServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: the server stand-in on 127.0.0.1, the app under Robolectric, as a user drives it. */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /**
     * Starts the server stand-in before any app class loads (so FADSConstant.HTTP_URL points at it), and keeps
     * package fadsserver out of the sandboxes, so all tests share the one server.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            FadsServer.start();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("fadsserver").build();
        }
    }

    @Before
    public void resetServer() {
        FadsServer.reset();
    }

    /** Runs what a test left posted: ButterKnife re-enables its (static, shared) click debounce by a post. */
    @org.junit.After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background tasks run until done holds (at most ~10 s). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** Starts an activity as Android would, with the given extras (or none). */
    public static <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Brings up the activity that from started last, with its intent. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types account and password into the sign-in screen and taps the sign-in button. */
    public static void signIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.user_login_number_et)).setText(account);
        ((EditText) login.findViewById(R.id.user_login_password_et)).setText(password);
        login.findViewById(R.id.login_enter_btn).performClick();
    }

    /** Signs in as the demo user and returns the main screen it opens. */
    public static Activity login() {
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, "demo", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Waits until no "please wait" dialog of a running task is showing (every started task has ended). */
    public static void awaitTasks() {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof com.afollestad.materialdialogs.MaterialDialog && d.isShowing()));
    }

    /**
     * Runs action while the stand-in refuses every request (as it does a lost session), then waits until the
     * tasks it started have ended, and lets the requests through again.
     */
    public static void whileServerRefuses(Runnable action) {
        java.util.Set<String> sessions = new java.util.HashSet<>(FadsServer.store().sessions);
        FadsServer.store().sessions.clear();
        try {
            action.run();
            awaitTasks();
        } finally {
            FadsServer.store().sessions.addAll(sessions);
        }
    }

    /**
     * Brings up the picker caller started last for a result, taps the view choice returns in it, presses its
     * check item (300) and hands its result back to caller.
     */
    public static void pick(Activity caller, java.util.function.Function<Activity, android.view.View> choice) {
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        Activity picker = next(caller);
        choice.apply(picker).performClick();
        shadowOf(picker).clickMenuItem(300);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** In a date range picker (QueryEntryDateActivity and its kind): 指定日期 from..to through its two date dialogs. */
    public static View dates(Activity picker, String from, String to) {
        String[] days = {from, to};
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
            picker.findViewById(i == 0 ? R.id.start_date_tv : R.id.end_date_tv).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            LocalDate day = LocalDate.parse(days[i]);
            ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewById(R.id.six_ll);
    }

    /** Row i of a picker's list, once loaded. */
    public static View listRow(Activity picker, int list, int i) {
        RecyclerView rv = ((PullLoadMoreRecyclerView) picker.findViewById(list)).getRecyclerView();
        waitFor(() -> rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    /** The rows a list shows. */
    public static List<View> rows(PullLoadMoreRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The stand-in's first row of table whose key holds value, or null. */
    public static Map<String, Object> row(String table, String key, Object value) {
        return FadsServer.store().find(table, key, value);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
