package com.eltatro.lczydl.fads_app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.welcome.FADSWelMainActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void demoUserReachesMainScreen() {
        Activity main = login();
        assertTrue(main instanceof FADSWelMainActivity);
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, "demo", "wrong");
        waitFor(() -> latestToast() != null);
        assertEquals("账号或密码错误", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountOrPasswordToastsItsString() {
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, "", "123456");
        assertEquals(login.getString(R.string.please_login_number), latestToast());
        signIn(login, "demo", "");
        assertEquals(login.getString(R.string.please_login_passward), latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
