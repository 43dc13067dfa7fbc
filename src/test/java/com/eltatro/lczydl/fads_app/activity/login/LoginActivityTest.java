/*
 * Checks sign-in through LoginActivity. Correct credentials reach FADSWelMainActivity with a
 * session the server holds. Wrong or empty credentials keep the screen open, start nothing and
 * leave the server's session list empty. The tests also cover the remember-password checkbox
 * backed by the test1 preferences, and starting the app with no external storage.
 */
package com.eltatro.lczydl.fads_app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.welcome.FADSWelMainActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;

import fadsserver.FadsServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** J1: sign in from the launcher screen. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void demoUserReachesMainScreen() {
        Activity main = login();
        assertTrue(main instanceof FADSWelMainActivity);
        assertEquals(main.getString(R.string.home), ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
        String sessionId = SharePreferencesDao.getInstance().getSessionId();
        // The session id kept by SharePreferencesDao must be one of the sessions FadsServer's
        // store holds.
        assertTrue(sessionId, FadsServer.store().sessions.contains(sessionId));
    }

    @Test
    public void signInScreenIsRootWithoutUpArrow() {
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals(login.getString(R.string.login), ((TextView) login.findViewById(R.id.title_tv)).getText().toString());
        // The DISPLAY_HOME_AS_UP bit is clear and the toolbar has no navigation icon: the sign-in
        // screen offers no way back.
        assertEquals(0, login.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
        assertNull(((android.widget.Toolbar) login.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(View.GONE, login.findViewById(R.id.line_v).getVisibility());
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, "demo", "wrong");
        // The server's refusal arrives asynchronously, so the test waits for a toast before
        // reading it.
        waitFor(() -> latestToast() != null);
        assertEquals("账号或密码错误", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(FadsServer.store().sessions.isEmpty());
    }

    @Test
    public void emptyAccountOrPasswordToastsItsString() {
        LoginActivity login = start(LoginActivity.class, null);
        // No wait is needed: these checks toast before any request is made, which is why sessions
        // stays empty.
        signIn(login, "", "123456");
        assertEquals(login.getString(R.string.please_login_number), latestToast());
        signIn(login, "demo", "");
        assertEquals(login.getString(R.string.please_login_passward), latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(FadsServer.store().sessions.isEmpty());
    }

    @Test
    public void rememberedPasswordIsSavedOnSignInAndForgottenWhenUnchecked() {
        LoginActivity login = start(LoginActivity.class, null);
        SharedPreferences saved = login.getSharedPreferences("test1", 0);
        type(login, R.id.user_login_password_et, "12345");
        // Typing a password alone saves nothing; the pass key is written only once a sign-in is
        // made.
        assertEquals("", saved.getString("pass", ""));
        signIn(login, "demo", "123456");
        // Waits until the sign-in has started the next screen, which only a successful sign-in
        // does.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginActivity back = start(LoginActivity.class, null);
        assertEquals("demo", text(back, R.id.user_login_number_et));
        assertEquals("123456", text(back, R.id.user_login_password_et));
        // Unchecking remember clears the saved account and password, so the next start shows both
        // fields empty.
        back.findViewById(R.id.remember_passward).performClick();
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("", text(again, R.id.user_login_number_et));
        assertEquals("", text(again, R.id.user_login_password_et));
    }

    @Test
    public void startsWithoutExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent"));
        // Runs the application's onCreate again with storage marked removed and a directory that
        // does not exist; the sign-in button must still appear.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(View.VISIBLE, start(LoginActivity.class, null).findViewById(R.id.login_enter_btn).getVisibility());
    }
}
