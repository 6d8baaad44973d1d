/*
 * Robolectric tests of the ad flow around the splash and Home screens. They cover the
 * remote-config defaults copied into the static AdsConfig fields, the splash's full-screen
 * FullCustomAdsDailog fragment and when the splash hands over to MainActivity, the store page that
 * fragment opens, and the exit screen CustomAdsActivity that Back on Home leads to. Each test
 * starts from TestDevice.setUp, drives activities with Robolectric controllers or
 * TestDevice.startApp, and advances the main looper with TestDevice.idle or idleFor. Started
 * activities are then read from the shadow activity's intent queue. The list of tapped store apps
 * is read back from the shared preferences named after the package.
 */
package com.examples.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.FullAdsCustom.FullCustomAdsDailog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote config, the splash's ad paths, the house ad and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndExitScreenTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state TestDevice prepares rather
        // than from what an earlier test left.
        TestDevice.setUp();
    }

    @Test
    public void theRemoteConfigDefaultsReachAdsConfig() {
        // The AdsConfig fields are static and outlive a test, so they are cleared first; without
        // this, values left by an earlier splash could make the assertions pass without this
        // splash writing them.
        AdsConfig.nativeId = AdsConfig.bannerId = AdsConfig.splashInterstitialId = AdsConfig.middleInterstitialId = null;
        AdsConfig.fullAdsEnabled = false;

        // Setting up the splash and letting the looper run is the step expected to copy the
        // remote-config defaults into AdsConfig.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestDevice.idle();

        assertEquals("ca-app-pub-3940256099942544/2247696110", AdsConfig.nativeId);
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdsConfig.bannerId);
        // Both interstitial fields are expected to receive the same default string.
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsConfig.splashInterstitialId);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsConfig.middleInterstitialId);
        assertTrue(AdsConfig.fullAdsEnabled);
    }

    @Test
    public void theSplashHouseAdMovesOnToMainWhenClosed() {
        SplashActivity splash = splashShowingTheHouseAd();
        // peekNextStartedActivity leaves the queued intent in place, unlike
        // getNextStartedActivity, so follow below can still take it.
        assertNull("nothing starts while the house ad shows", shadowOf(splash).peekNextStartedActivity());

        // Closing through the tv_close view is what lets the splash move on.
        TestDevice.tap(houseAd(splash).getDialog().findViewById(R.id.tv_close));

        // Once closed the dialog fragment is detached, so houseAd finds none and returns null.
        assertNull(houseAd(splash));
        assertTrue(splash.isFinishing());
        // After follow has taken the MainActivity intent, an empty queue shows that the splash
        // asked for MainActivity only once.
        TestDevice.follow(splash, MainActivity.class);
        assertNull("MainActivity is started once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeItsHouseAdShowsMovesOnOnceOnReturn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Full ads are switched off only after setup, the same order splashShowingTheHouseAd uses.
        AdsConfig.fullAdsEnabled = false;

        // Three seconds of looper time pass while the splash is stopped, the same span
        // splashShowingTheHouseAd needs for the house ad to appear, so the splash's wait ends
        // while it is in the background.
        splash.pause().stop();
        TestDevice.idleFor(3);
        // Coming back to the foreground must finish the splash and queue exactly one MainActivity
        // start.
        splash.restart().start().resume();
        TestDevice.idle();

        assertTrue(splash.get().isFinishing());
        TestDevice.follow(splash.get(), MainActivity.class);
        assertNull("MainActivity is started once", shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void offlineLeavingAndReturningWithinTheWaitStartsMainOnce() {
        // A null active network makes the device offline for the splash's connectivity checks.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        // The whole leave-and-return cycle happens before any looper time passes, so the return
        // falls inside the splash's wait; the idle afterwards lets that wait run out.
        splash.pause().stop().restart().start().resume();
        TestDevice.idleFor(3);

        TestDevice.follow(splash.get(), MainActivity.class);
        assertNull("MainActivity is started once", shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tappingTheHouseAdOpensTheStorePageOfAnAppNotInstalled() {
        // One store app is marked installed, so the tap must lead to the store page of another
        // package that is not.
        installed("com.example.threedvideoeditor");
        SplashActivity splash = splashShowingTheHouseAd();

        // The tap goes to the ad's lnr_main layout, not its close view; that is what opens the
        // store.
        TestDevice.tap(houseAd(splash).getDialog().findViewById(R.id.lnr_main));

        assertStorePage("com.example.coloringapp", shadowOf(splash).getNextStartedActivity());
        // The tapped package is also stored in the clickedAppsFromStore preference as a JSON
        // array.
        assertEquals("[\"com.example.coloringapp\"]", clickedApps());
    }

    @Test
    public void backOnHomeWithFullAdsOffLeavesThroughTheHouseAd() {
        MainActivity main = TestDevice.startApp();
        // Full ads are switched off after Home is up, so Back takes the house-ad route.
        AdsConfig.fullAdsEnabled = false;

        main.onBackPressed();
        TestDevice.idle();
        // Nothing starts until the house ad is closed.
        assertNull(shadowOf(main).peekNextStartedActivity());
        TestDevice.tap(houseAd(main).getDialog().findViewById(R.id.tv_close));

        assertTrue(main.isFinishing());
        // Closing it finishes Home and starts the exit screen.
        TestDevice.follow(main, CustomAdsActivity.class);
    }

    @Test
    public void theExitScreenListsTheNewAndHotStoreAppsNotInstalled() {
        // One store app is installed to check that installed apps are left out; each exit list is
        // then expected to hold a single title.
        installed("com.example.coloringapp");
        CustomAdsActivity exit = exitScreen(TestDevice.startApp());

        // Titles are read from laid-out rows after one frame (see rows), in adapter order.
        assertEquals(Collections.singletonList("Clipstar™- 3D Photo Video Maker"), titles(exit.recyclerNewApps));
        assertEquals(Collections.singletonList("Brain Test"), titles(exit.recyclerPopularApps));
    }

    @Test
    public void tappingAnAppOnTheExitScreenOpensItsStorePageAndIsRemembered() {
        CustomAdsActivity exit = exitScreen(TestDevice.startApp());
        View row = rows(exit.recyclerPopularApps).get(0);
        // Before the tap, the first popular row carries its tv_lblAd label.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_lblAd).getVisibility());

        TestDevice.tap(row);

        assertStorePage("com.example.braintest.quiz", shadowOf(exit).getNextStartedActivity());
        assertEquals("[\"com.example.braintest.quiz\"]", clickedApps());
        // Rows are fetched again after another frame, because the tapped row is rebound without
        // the label.
        assertEquals("the Hot label goes", View.GONE,
                rows(exit.recyclerPopularApps).get(0).findViewById(R.id.tv_lblAd).getVisibility());
    }

    @Test
    public void aStoredAppWithoutTrendLeavesTheExitScreenWorking() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored ad list whose only entry has a name and package but no trend field; commit
        // writes it synchronously before the app starts and reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(CustomAdsActivity.STORE_ADS_KEY, "{\"list\": [{\"name\": \"Notes\", \"pkg\": \"com.example.notes\"}]}").commit();
        CustomAdsActivity exit = exitScreen(TestDevice.startApp());

        // No must still lead back to MainActivity with this stored list.
        TestDevice.tap(exit.mNo);
        TestDevice.follow(exit, MainActivity.class);
    }

    @Test
    public void noOnTheExitScreenReturnsToMainAndYesLeaves() {
        CustomAdsActivity exit = exitScreen(TestDevice.startApp());

        // No finishes the exit screen and starts MainActivity again.
        TestDevice.tap(exit.mNo);
        assertTrue(exit.isFinishing());
        MainActivity main = TestDevice.follow(exit, MainActivity.class);

        // The exit screen is opened a second time from the new MainActivity to check Yes.
        CustomAdsActivity again = exitScreen(main);
        TestDevice.tap(again.mYes);
        assertTrue(again.isFinishing());
        // Yes finishes the screen without queueing any activity.
        assertNull("Yes starts nothing", shadowOf(again).getNextStartedActivity());
    }

    /** The splash with full ads off (as the server may set them), once its wait is over. */
    private static SplashActivity splashShowingTheHouseAd() {
        // setup runs create, start and resume; full ads go off afterwards, then three seconds of
        // looper time let the splash's wait end.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdsConfig.fullAdsEnabled = false;
        TestDevice.idleFor(3);
        assertNotNull("the house ad shows", houseAd(splash));
        return splash;
    }

    /**
     * Returns the first FullCustomAdsDailog attached to the activity's support fragment manager,
     * or null when none is attached.
     */
    private static FullCustomAdsDailog houseAd(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullCustomAdsDailog) {
                return (FullCustomAdsDailog) fragment;
            }
        }
        return null;
    }

    /** Back on Home: the interstitial is not loaded, so the exit screen comes at once. */
    private static CustomAdsActivity exitScreen(MainActivity main) {
        // The idle lets posted work from Back run before the started exit screen is followed.
        main.onBackPressed();
        TestDevice.idle();
        return TestDevice.follow(main, CustomAdsActivity.class);
    }

    private static List<View> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each adapter row is expected to be laid out after the frame; a row still off screen
            // would give a null holder here.
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            // Collects the tv_title text of each row in adapter order.
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static void assertStorePage(String pkg, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    /**
     * Registers a bare PackageInfo with Robolectric's package manager so the app sees that package
     * as installed.
     */
    private static void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The stored list of tapped store apps, as JSON. */
    private static String clickedApps() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives an empty string when nothing has been tapped yet.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("clickedAppsFromStore", "");
    }
}
