/*
 * Covers the splash screen, the exit on back, the login layout and the login flows against the
 * test server. The splash opens login after a delay, and back ends the process with exit status 0.
 * login() fills the fields, picks a role and waits until either a screen starts or a toast
 * appears. Successful logins start the main screen with the role's user type, store the user in
 * the application and are remembered on the next login screen. A refused login stays on the screen
 * and shows the server's message.
 */
package com.solranex.ytntocc;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solranex.ytntocc.base.BaseApplication;

import java.security.Permission;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class StartAndLoginTest extends TestSupport {
    @Test
    public void splashOpensLoginAfterThreeSeconds() throws Exception {
        final StartActivity activity = launch(StartActivity.class, intent(StartActivity.class));
        // After 2.5 seconds of wall time no screen has been started, so the splash waits at least
        // that long.
        Thread.sleep(2500);
        assertNull(app().peekNextStartedActivity());
        waitForStart();
        started(LoginActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void backKeyFinishesEveryScreenAndExits() {
        StartActivity activity = launch(StartActivity.class, intent(StartActivity.class));
        SecurityManager old = System.getSecurityManager();
        // This manager allows every permission but turns System.exit into an exception carrying
        // the status, so the exit can be checked without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the back key returns without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the old manager is needed, or later tests and the runner could not exit
            // normally.
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void loginFieldsSpanTheScreenAboveTheRoles() {
        LoginActivity activity = launch(LoginActivity.class, intent(LoginActivity.class));
        EditText userName = (EditText) activity.findViewById(R.id.et_UserName);
        EditText password = (EditText) activity.findViewById(R.id.et_Password);
        View roles = activity.findViewById(R.id.rg_UserType);
        for (EditText field : new EditText[] {userName, password}) {
            assertEquals(480, field.getWidth());
            // Each field is shown but stays under three lines tall.
            assertTrue(field.getHeight() > 0 && field.getHeight() < 3 * field.getLineHeight());
        }
        assertEquals("用户名", userName.getHint().toString());
        assertEquals("密码", password.getHint().toString());
        // The vertical order is user name, password, role group and then the login button.
        assertTrue(userName.getBottom() <= password.getTop() && password.getBottom() <= roles.getTop());
        assertTrue(roles.getBottom() <= activity.findViewById(R.id.tv_Login).getTop());
    }

    private LoginActivity login(String userName, String password, int role) throws Exception {
        LoginActivity activity = launch(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) activity.findViewById(R.id.et_UserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.et_Password)).setText(password);
        ((RadioGroup) activity.findViewById(R.id.rg_UserType)).check(role);
        activity.findViewById(R.id.tv_Login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success starts a screen and failure shows a toast, so either ends the wait.
                return app().peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
            }
        });
        return activity;
    }

    @Test
    public void shipperLogsInAndIsRemembered() throws Exception {
        LoginActivity activity = login("fahuo", "123456", R.id.rb_Shipper);
        Intent main = started(MainActivity.class);
        assertEquals("1", main.getStringExtra("userType"));
        // Shipper is user type 1 in both the intent and the Login request.
        assertEquals("1", server.lastRequest("Login").get("userType"));
        assertEquals("11", BaseApplication.UserId);
        assertEquals("鲁华发货公司", BaseApplication.CompanyName);
        // A successful login finishes the login screen.
        assertTrue(activity.isFinishing());

        // A fresh login screen is filled with the last user name, password and role.
        LoginActivity again = launch(LoginActivity.class, intent(LoginActivity.class));
        assertEquals("fahuo", ((EditText) again.findViewById(R.id.et_UserName)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_Password)).getText().toString());
        assertEquals(R.id.rb_Shipper, ((RadioGroup) again.findViewById(R.id.rg_UserType)).getCheckedRadioButtonId());
    }

    @Test
    public void driverLogsInThroughLoginDriver() throws Exception {
        login("siji1", "123456", R.id.rb_Driver);
        assertEquals("3", started(MainActivity.class).getStringExtra("userType"));
        // The driver role uses its own LoginDriver request and user type 3.
        assertEquals("siji1", server.lastRequest("LoginDriver").get("userName"));
        assertEquals("31", BaseApplication.UserId);
        assertEquals("王师傅", BaseApplication.UserName);
        // The driver login also stores a tp identifier of 1 in the application.
        assertEquals(1, BaseApplication.i_tp_identifier);
        LoginActivity again = launch(LoginActivity.class, intent(LoginActivity.class));
        assertEquals(R.id.rb_Driver, ((RadioGroup) again.findViewById(R.id.rg_UserType)).getCheckedRadioButtonId());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() throws Exception {
        // Carrier is user type 2.
        LoginActivity activity = login("chengyun", "wrong", R.id.rb_Carrier);
        // The toast shows the server's own message that the user name or password is wrong.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.lastRequest("Login").get("userType"));
        assertNull(app().peekNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}
