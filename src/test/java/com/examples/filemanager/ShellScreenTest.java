/*
 * Robolectric tests for the start of the app and MainActivity's shell. The splash hands off to
 * MainActivity, and the bottom tabs swap the fragment in mFrameContainer. Back steps out of
 * folders, then out of search and finally out of the app. Settings opens and closes, and an update
 * prompt appears when the stored appVersion is newer. A denied permission shows its own messages.
 * shown reads the current fragment; prefs opens the shared preferences named after the package,
 * which the tests seed and read.
 */
package com.examples.filemanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.fragment.FilesFragment;
import com.examples.fragment.HomeFragment;
import com.examples.fragment.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the shell: splash to Home, the tabs, Back, search, settings, the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class ShellScreenTest {

    /**
     * The three permissions denied in the permission test; index 2, CAMERA, is the one whose
     * rationale flag is later cleared.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    @Test
    public void theLauncherStartGoesPastTheFailedSplashAdToHomeOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds let the splash move past its interstitial and start the next screen.
        TestDevice.idleFor(3);

        assertNotNull("the splash asked for its interstitial", splash.interstitialAdForSplash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Any second started activity would mean MainActivity was launched twice.
        assertNull("MainActivity is started once", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent, so it starts as the splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestDevice.idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theBottomTabsSwitchBetweenHomeAndFiles() {
        MainActivity main = TestDevice.startApp();

        tapTab(main, R.id.mFiles);
        assertTrue(shown(main) instanceof FilesFragment);
        // The Files tab hides the top bar, and Home shows it again.
        assertEquals(View.GONE, main.mRlTop.getVisibility());

        tapTab(main, R.id.mHome);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.mRlTop.getVisibility());
    }

    @Test
    public void backOnFilesStepsUpAFolderThenReturnsHome() {
        TestDevice.write("DCIM/photo.jpg", "jpeg");
        MainActivity main = TestDevice.startApp();
        tapTab(main, R.id.mFiles);
        // One second passes the tab's listing delay; DCIM is the only root entry, so it sits at
        // position 0.
        TestDevice.idleFor(1);
        FilesFragment files = (FilesFragment) shown(main);
        tapRow(files.mRecyclerViewFiles, 0);
        // Opening DCIM pushes a second entry onto pathStack, on top of the root.
        assertEquals(2, files.pathStack.size());

        // The first Back pops DCIM, leaving the root.
        main.onBackPressed();
        TestDevice.idle();
        assertTrue("Back in a folder stays on the Files tab", shown(main) == files);
        assertEquals(1, files.pathStack.size());

        // Back at the root switches to Home and also selects Home in the bottom bar.
        main.onBackPressed();
        TestDevice.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.id.mHome, main.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void backOnHomeLeavesThroughTheInterstitialToTheExitScreen() {
        MainActivity main = TestDevice.startApp();

        // Back on Home finishes main and starts CustomAdsActivity; follow fails unless that screen
        // was started, and nothing else may follow it.
        main.onBackPressed();
        TestDevice.idle();

        assertTrue(main.isFinishing());
        TestDevice.follow(main, CustomAdsActivity.class);
        assertNull("the exit screen is started once", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theSearchIconOpensSearchAndBackClosesIt() {
        MainActivity main = TestDevice.startApp();

        TestDevice.tap(main.mIVSearch);
        assertTrue(shown(main) instanceof SearchFragment);
        assertEquals(View.VISIBLE, main.mSearchView.getVisibility());
        // While search is shown the bottom bar is hidden; closing search restores both bars.
        assertEquals(View.GONE, main.bottomNavigationView.getVisibility());

        main.onBackPressed();
        TestDevice.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.GONE, main.mSearchView.getVisibility());
        assertEquals(View.VISIBLE, main.mToolbar.getVisibility());
        assertEquals(View.VISIBLE, main.bottomNavigationView.getVisibility());
    }

    @Test
    public void backInSearchStepsOutOfAnOpenedFolderBeforeClosingSearch() {
        TestDevice.write("Holiday/beach.jpg", "jpeg");
        MainActivity main = TestDevice.startApp();
        TestDevice.tap(main.mIVSearch);
        SearchFragment search = (SearchFragment) shown(main);

        // Typing Holiday lists that folder at position 0; opening it puts one entry on the search
        // adapter's pathStack.
        type(main, "Holiday");
        tapRow(search.mRecyclerViewFiles, 0);
        assertEquals(1, search.adapter.pathStack.size());

        // The first Back pops that entry and stays in search, and only the next Back returns to
        // Home.
        main.onBackPressed();
        TestDevice.idle();
        assertTrue("the first Back stays in search", shown(main) == search);
        assertEquals(0, search.adapter.pathStack.size());

        main.onBackPressed();
        TestDevice.idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theSettingsIconOpensSettingsAndItsBackIconClosesIt() {
        MainActivity main = TestDevice.startApp();

        main.mIVSetting.performClick();
        SettingActivity settings = TestDevice.follow(main, SettingActivity.class);
        TestDevice.tap(settings.mIVBack);

        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theUpdatePromptShowsForANewerStoredVersionAndCancelPostponesItTwoDays() throws Exception {
        // The version stored in appVersion is compared with this versionCode; equal means no
        // prompt.
        int installed = installedVersion();
        prefs().edit().putInt("appVersion", installed).commit();
        assertNull("no prompt for the installed version", updatePrompt(TestDevice.startApp()));
        // With no prompt due, the launch sets isAppFirstLaunchDone instead.
        assertTrue("the popup-ad check ran instead", prefs().getBoolean("isAppFirstLaunchDone", false));

        prefs().edit().putInt("appVersion", installed + 1).commit();
        MainActivity.UpdateBottomDlgFrag prompt = updatePrompt(TestDevice.startApp());
        assertNotNull(prompt);
        long before = System.currentTimeMillis();
        // Cancel dismisses the prompt and stores checkUpdateTime as a millisecond string. Example:
        // it must land after before plus 86,400,000 ms and no later than before plus 172,800,000
        // ms.
        TestDevice.tap(prompt.tv_cancel);
        assertFalse(prompt.isAdded());
        long postponedTo = Long.parseLong(prefs().getString("checkUpdateTime", ""));
        assertTrue(postponedTo > before + 24 * 3600_000L && postponedTo <= before + 48 * 3600_000L);

        // A later start within that window shows no prompt even though the stored version is still
        // newer.
        assertNull("no prompt while postponed", updatePrompt(TestDevice.startApp()));
    }

    @Test
    public void updateInThePromptOpensTheStorePage() throws Exception {
        prefs().edit().putInt("appVersion", installedVersion() + 1).commit();
        MainActivity main = TestDevice.startApp();

        // Update opens the store page for this package through a market URI.
        TestDevice.tap(updatePrompt(main).tv_update);

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertEquals("", prefs().getString("checkUpdateTime", null));
    }

    @Test
    public void aDeniedPermissionShowsItsMessage() {
        // With the permissions denied, startApp requests them and shows no fragment until they are
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity main = TestDevice.startApp();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertNull("nothing is shown before the permissions", shown(main));
        // Every requested permission is answered as denied, in the length the request used.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // While every rationale flag is set, the denial toast asks for the permission again.
        for (String permission : PERMISSIONS) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("You have to grant permission..!", ShadowToast.getTextOfLatestToast());

        // Clearing the flag for CAMERA alone switches the message to the permanently denied one.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[2], false);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("You have denied permission..!", ShadowToast.getTextOfLatestToast());
        assertNull(shown(main));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }

    private static void tapTab(MainActivity main, int itemId) {
        TestDevice.tap(main.bottomNavigationView.findViewById(itemId));
    }

    private static void tapRow(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        TestDevice.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void type(MainActivity main, String text) {
        // The search view's first child is taken as its text field; setting text runs the search,
        // and idling lets the rows appear.
        EditText field = (EditText) main.mSearchView.getChildAt(0);
        field.setText(text);
        TestDevice.idle();
    }

    /**
     * Returns the first update prompt fragment on main, or null when none was added.
     */
    private static MainActivity.UpdateBottomDlgFrag updatePrompt(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainActivity.UpdateBottomDlgFrag) {
                return (MainActivity.UpdateBottomDlgFrag) fragment;
            }
        }
        return null;
    }

    private static android.content.SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * versionCode of the installed package, which the update tests compare with appVersion.
     */
    private static int installedVersion() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }
}
