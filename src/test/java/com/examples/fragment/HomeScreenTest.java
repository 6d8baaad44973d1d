/*
 * Exercises the Home tab: the storage card, the category and shortcut cards with their ad pacing,
 * and the recent files list grouped by day. Each test seeds files or StatFs figures through
 * TestDevice and ShadowStatFs, starts the app, and then reads HomeFragment view fields and the
 * intents MainActivity started. Each recent group is a RecentAdepter row holding its own inner
 * grid, so the helpers reach a file by group position first and then by its position in that grid.
 */
package com.examples.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.RecentAdepter;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.ArchiveActivity;
import com.examples.filemanager.DownloadActivity;
import com.examples.filemanager.MainActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;
import com.examples.filemanager.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. It is a long so it can be
     * subtracted from the timestamps given by System.currentTimeMillis().
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }

    /**
     * Writes the path as the file's content, then sets its modified time. The recent list groups
     * files by that time and, as tappingARecentFileOpensItByType shows, puts newer files first.
     */
    private static File write(String path, long modified) {
        File file = TestDevice.write(path, path);
        file.setLastModified(modified);
        return file;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has no laid-out holder, so
     * the cast passes and the failure comes only when a field is read.
     */
    private static RecentAdepter.MainViewHolder row(HomeFragment home, int position) {
        return (RecentAdepter.MainViewHolder) home.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the file at the given place of a recent group's grid. */
    private static void tapRecent(HomeFragment home, int group, int position) {
        RecyclerView grid = row(home, group).mRecyclerView;
        TestDevice.tap(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void storageCardShowsUsedOfTotal() {
        // 16 GB of 4096-byte blocks, 4 GB of them free: 12 Gb used of 16 Gb.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);

        HomeFragment home = home(TestDevice.startApp());

        assertEquals("12 Gb of 16 Gb", home.mTXTStorage.getText().toString());
        // Progress is the used share of the total: 12 of 16 GB gives 75.
        assertEquals(75, (int) home.mProgress.getProgress());
    }

    @Test
    public void storageShowsOnceThePermissionIsGrantedFromHome() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);
        MainActivity main = TestDevice.startApp();
        // The camera permission is taken back; Home asks for it when it is shown again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.bottomNavigationView.setSelectedItemId(R.id.mFiles);
        TestDevice.idle();
        main.bottomNavigationView.setSelectedItemId(R.id.mHome);
        TestDevice.idle();
        HomeFragment home = home(main);
        assertEquals("0 Gb of 0 Gb", home.mTXTStorage.getText().toString());

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is given to the shadow first, and the result is then passed to MainActivity by
        // hand, standing in for the system dialog. After idle(), the card shows the registered 16
        // GB figures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestDevice.idle();

        assertEquals("12 Gb of 16 Gb", home.mTXTStorage.getText().toString());
    }

    @Test
    public void storageCardOpensTheFilesTab() {
        MainActivity main = TestDevice.startApp();

        TestDevice.tap(home(main).mCVStorage);

        // The storage card selects the Files item in the bottom navigation, and FilesFragment
        // replaces Home in the container.
        assertEquals(R.id.mFiles, main.bottomNavigationView.getSelectedItemId());
        assertEquals(FilesFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer).getClass());
    }

    @Test
    public void eachCardOpensItsScreenAndEverySixthGoesThroughTheAd() {
        MainActivity main = TestDevice.startApp();
        AdsConfig.fullAdsEnabled = true;
        HomeFragment home = home(main);
        View[] categories = {home.mCVImage, home.mCVVideo, home.mCVDocs, home.mCVMusic, home.mCVApks};

        // setUp set adCounter to 0, and full ads are enabled here. Each of the five category taps
        // starts AllFoldersActivity at once, with TYPE equal to its index from 0 to 4, and raises
        // the counter by one, reaching 5.
        for (int type = 0; type < categories.length; type++) {
            TestDevice.tap(categories[type]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(AllFoldersActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(type, started.getIntExtra("TYPE", -1));
        }
        // The sixth open: the interstitial never loads, so the screen opens at once.
        assertEquals(5, AdsConfig.adCounter);
        TestDevice.tap(home.mCVArchives);
        TestDevice.follow(main, ArchiveActivity.class);
        // The sixth open, made with the counter at 5, goes through the ad path, which resets the
        // counter to 0 and still starts ArchiveActivity. Download then opens directly as the first
        // open of a new count.
        assertEquals(0, AdsConfig.adCounter);
        TestDevice.tap(home.mCVDownload);
        TestDevice.follow(main, DownloadActivity.class);
    }

    @Test
    public void theHouseAdShowsBeforeTheScreenAndItsCloseLeadsOn() {
        MainActivity main = TestDevice.startApp();
        HomeFragment home = home(main);
        AdsConfig.fullAdsEnabled = false;
        // With full ads off and the counter at 5, the next open shows FullCustomAdsDailog first.
        // No activity starts until its tv_close is tapped.
        AdsConfig.adCounter = 5;

        TestDevice.tap(home.mCVDownload);
        assertNull(shadowOf(main).getNextStartedActivity());
        FullCustomAdsDailog ad = (FullCustomAdsDailog) main.getSupportFragmentManager().findFragmentByTag("");
        TestDevice.tap(ad.getView().findViewById(R.id.tv_close));

        TestDevice.follow(main, DownloadActivity.class);
        // After close, the ad fragment is gone. The counter is set back to 5 so the same path can
        // be checked for Archives.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));

        AdsConfig.adCounter = 5;
        TestDevice.tap(home.mCVArchives);
        assertNull(shadowOf(main).getNextStartedActivity());
        ad = (FullCustomAdsDailog) main.getSupportFragmentManager().findFragmentByTag("");
        TestDevice.tap(ad.getView().findViewById(R.id.tv_close));
        TestDevice.follow(main, ArchiveActivity.class);
    }

    @Test
    public void recentFilesAreGroupedByDateWithUpToFourEach() {
        // Five photos 1 to 5 seconds old fall in Today, but a group shows at most four. A text
        // file three days back makes a second group titled with its date in dd/MM/yyyy.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 5; i++) {
            write("DCIM/photo" + i + ".jpg", now - i * 1000);
        }
        write("Download/old.txt", now - 3 * DAY);

        HomeFragment home = home(TestDevice.startApp());

        assertEquals(2, home.mRecyclerView.getAdapter().getItemCount());
        assertEquals("Today", row(home, 0).mTxtFileName.getText().toString());
        assertEquals(4, row(home, 0).mRecyclerView.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(now - 3 * DAY)),
                row(home, 1).mTxtFileName.getText().toString());
        assertEquals(1, row(home, 1).mRecyclerView.getAdapter().getItemCount());
        TextView name = row(home, 1).mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTxtFileName);
        assertEquals("old.txt", name.getText().toString());
    }

    @Test
    public void tappingARecentFileOpensItByType() {
        long now = System.currentTimeMillis();
        File image = write("DCIM/photo.jpg", now - 1000);
        File apk = write("Download/app.apk", now - 2000);
        File text = write("Download/notes.txt", now - 3000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = TestDevice.startApp();
        HomeFragment home = home(main);

        // Positions follow the modified times inside the Today group: the image, 1 s old, is at 0,
        // the apk at 1, and the text file at 2.
        tapRecent(home, 0, 0);
        assertEquals(image.getAbsolutePath(), TestDevice.follow(main, ShowOneImageActivity.class).mFilePath);

        tapRecent(home, 0, 1);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.examples.filemanager.provider", install.getData().toString().substring(0, 43));

        tapRecent(home, 0, 2);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(text.getName(), view.getData().getLastPathSegment());
        assertNotNull(view.getData().getAuthority());
    }

    @Test
    public void anApkWithoutTheInstallGrantOpensTheSettings() {
        write("Download/app.apk", System.currentTimeMillis());
        MainActivity main = TestDevice.startApp();

        // setUp left the install grant off, so the apk tap opens the unknown-sources settings
        // screen instead of an installer.
        tapRecent(home(main), 0, 0);

        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aRecentImageOpensOffline() {
        File image = write("DCIM/photo.jpg", System.currentTimeMillis());
        MainActivity main = TestDevice.startApp();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device reads as offline, yet the image still opens in
        // ShowOneImageActivity with its full path.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tapRecent(home(main), 0, 0);

        assertEquals(image.getAbsolutePath(), TestDevice.follow(main, ShowOneImageActivity.class).mFilePath);
    }
}
