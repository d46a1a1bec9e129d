package com.solranex.ytntocc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server reset before each test, the screens a test started
 * destroyed after it; helpers to start screens, wait for replies, read and tap what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = server();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Starts (once) and resets the stand-in; call before the app first reads BaseConstants. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        return server;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    public static DetailsActivity details(String source, String title, String id, String id2) {
        return launch(DetailsActivity.class, intent(DetailsActivity.class).putExtra("source", source)
                .putExtra("Title", title).putExtra("id", id).putExtra("id2", id2));
    }

    /** Makes the activity again from its saved state, as after a rotation or the system ending the process. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : launched) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not launched: " + activity);
    }

    /** Destroys what the test started, so no fragment stays registered with EventBus. */
    public static void closeAll() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        launched.clear();
    }

    /** Runs the main looper until the condition holds (xUtils answers on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the server has been asked for that page of a list. */
    public void waitForPage(final String endpoint, final String page) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest(endpoint) != null && page.equals(server.lastRequest(endpoint).get("currentPage"));
            }
        });
    }

    public static void waitForText(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    public static void waitForText(Activity activity, String text) throws Exception {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper for half a second, for replies that leave nothing new to wait for. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The texts of the visible TextViews under view, one per line; lays out lists in full. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            return text.isEmpty() ? "" : text + "\n";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 480, 30000);
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first visible view under root showing exactly this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        texts(activity.getWindow().getDecorView());
        find(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the SelectDialog that is showing. */
    public static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        texts(root);
        View row = find(root, item);
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of a list at the given position, after a full layout. */
    public static View row(RecyclerView recyclerView, int position) {
        texts(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row view bound to one position and then reused for another, as a scrolled list recycles it. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView recyclerView, int from, int to) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(from));
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        return holder.itemView;
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits until the app starts an activity. */
    public static void waitForStart() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().peekNextStartedActivity() != null;
            }
        });
    }

    /** The next activity the app started, by class, or an error. */
    public static Intent started(Class<?> type) {
        Intent intent = app().getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }
}
