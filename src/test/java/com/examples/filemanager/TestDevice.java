package com.examples.filemanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import ads.AdsConfig;
import app.util.AppUtils;
import butterknife.internal.DebouncingOnClickListener;
import host.media.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device the tests run the app on: the storage root the code names, the media store stand-in
 * over it, the permissions the app asks for, and the app started as a user starts it.
 */
public final class TestDevice {

    public static final File ROOT = new File(MediaStoreProvider.ROOT);

    private TestDevice() {
    }

    /** Call before each test: an empty storage root, the media store, granted permissions. */
    public static void setUp() {
        deleteContents(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Robolectric keeps this grant across tests; a device starts without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        // Background work runs at once, so a test sees its result after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdsConfig.adCounter = 0;
        AppUtils.interstitialAd = null;
        // ButterKnife ignores clicks until its posted re-enable has run; a test that ended on a
        // click leaves it off.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file under the storage root with the given text, its folders made as needed. */
    public static File write(String path, String text) {
        File file = new File(ROOT, path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Runs what the main thread has due now. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the given time pass on the main thread. */
    public static void idleFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** As the launcher starts the app: the splash, its wait, then the MainActivity it starts. */
    public static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Taps the view as a user does, then runs what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void longPress(View view) {
        view.performLongClick();
        idle();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Hands the result of an activity that has finished back to the one that started it for a
     * result, as the system does, and runs what that queues.
     */
    public static void returnResult(Activity finished, Activity caller) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " has not finished");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }
}
