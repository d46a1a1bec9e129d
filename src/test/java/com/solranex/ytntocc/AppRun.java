/*
 * Walks the start and login screens in one test, printing each screen's contents with screen().
 * After waiting for the start screen to hand over, it launches the login activity that was
 * started. It can then fill the fields from system properties, pick the role by its label and tap
 * login. Next it waits for either a started activity or a toast and reports whichever came.
 */
package com.solranex.ytntocc;

import android.app.Activity;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: the app from StartActivity under Robolectric against the stand-in
 * server, printing each screen reached; with -Dlogin.user, -Dlogin.password and -Dlogin.role
 * (发货方, 承运方 or 司机) it also logs in. Not part of the default test run.
 */
public class AppRun extends TestSupport {
    @Test
    public void run() throws Exception {
        print(launch(StartActivity.class, intent(StartActivity.class)));
        waitForStart();
        LoginActivity login = launch(LoginActivity.class, started(LoginActivity.class));
        print(login);
        // Without login.user, the run stops once the login screen has been printed.
        if (System.getProperty("login.user") == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.et_UserName)).setText(System.getProperty("login.user"));
        ((EditText) login.findViewById(R.id.et_Password)).setText(System.getProperty("login.password"));
        // The role is picked by its label text; 发货方 is used when login.role is unset.
        find(login.findViewById(R.id.rg_UserType), System.getProperty("login.role", "发货方")).performClick();
        login.findViewById(R.id.tv_Login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
            }
        });
        // A toast with no started activity means the login was refused, so its text is printed
        // instead of a main screen.
        if (app().peekNextStartedActivity() == null) {
            System.out.println("== " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity main = launch(MainActivity.class, started(MainActivity.class));
        // Gives MainActivity two seconds of wall-clock time before its screen is printed.
        final long shown = System.currentTimeMillis() + 2000;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > shown;
            }
        });
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + screen(activity));
    }
}
