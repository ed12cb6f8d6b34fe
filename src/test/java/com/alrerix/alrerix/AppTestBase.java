package com.alrerix.alrerix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import ly.count.android.sdk.Countly;

/**
 * Runs the app against the stubs/ stand-in, started once on a free port, and undoes the
 * libraries' singletons after each test.
 */
public abstract class AppTestBase {
    protected static BackendStub backend;
    /** The main screen's controller from the last sign-in, to recreate it as turning the screen does. */
    protected static ActivityController<MainActivity> mainController;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendStub(0, Paths.get("stubs/data"));
        }
        AppConfig.setServer("http://127.0.0.1:" + backend.port());
        AppConfig.S3_ENDPOINT = "http://127.0.0.1:" + backend.port();
        // Robolectric does not create the manifest's providers; the host would.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alrerix.alrerix.com.squareup.picasso");
    }

    @After
    public void resetSingletons() throws Exception {
        AppController.getInstance().getRequestQueue().stop();
        awaitWrites();
        Countly.sharedInstance().halt();
        setStatic(Picasso.class, "singleton", null);
        setStatic(TransferNetworkLossHandler.class, "transferNetworkLossHandler", null);
        // A snackbar left showing would hold the next test's snackbars back.
        setStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        closeDatabase();
    }

    /** Waits for the repositories' writes, which run one after another on AsyncTask's executor. */
    protected static void awaitWrites() throws InterruptedException {
        CountDownLatch writesDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(writesDone::countDown);
        writesDone.await(10, TimeUnit.SECONDS);
    }

    /** Closes the database; the next getDatabase opens the file again. */
    protected static void closeDatabase() throws Exception {
        AlreRixDatabase db = (AlreRixDatabase) getStatic(AlreRixDatabase.class, "INSTANCE");
        if (db != null) {
            db.close();
            setStatic(AlreRixDatabase.class, "INSTANCE", null);
        }
    }

    /** Signs in through the sign-in screen and opens the main screen it starts. */
    protected static MainActivity signIn(String studentID) {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((TextView) auth.findViewById(R.id.student_id_textInputEditText)).setText(studentID);
        auth.findViewById(R.id.sign_in_button).performClick();
        waitFor(auth::isFinishing);
        Intent next = shadowOf(auth).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return main;
    }

    /** Runs the main thread's tasks, letting time pass, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first row the query finds, by column name, read off the main thread. */
    protected static Map<String, String> row(String sql, String... args) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> {
                AlreRixDatabase db = AlreRixDatabase.getDatabase(RuntimeEnvironment.getApplication());
                try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    Map<String, String> row = new HashMap<>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    return row;
                }
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the latest value the LiveData delivers. */
    protected static <T> AtomicReference<T> observe(LiveData<T> liveData) {
        AtomicReference<T> latest = new AtomicReference<>();
        liveData.observeForever(latest::set);
        return latest;
    }

    /** The texts of the visible text views under the view, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
