/*
 * Robolectric tests for the two image viewers: the paged ShowImagesActivity, reached through
 * Home's Images card and AllFoldersActivity, and ShowOneImageActivity, reached from Downloads or
 * Home's recent list. Each test writes files with TestDevice and follows intents into a viewer. It
 * then swipes, taps controls and dialogs, and picks folders in MoveImagesActivity, checking the
 * files on disk, the viewer's list, a stored preference and the result code. openViewer keeps the
 * folders screen and the intent it started in fields, so a test can later return the viewer's
 * result to that screen. Only the first test writes a decodable JPEG, and it runs under native
 * graphics.
 */
package com.examples.filemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.examples.adapter.RecentAdepter;
import com.examples.dialog.InfoDialog;
import com.examples.fragment.AllFolderFragment;
import com.examples.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.FileUtils;
import app.storage.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paged image viewer (from the Images tab) and the single image viewer (from Downloads). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /**
     * Set by openViewer; the screen that receives the viewer's result.
     */
    private AllFoldersActivity folders;
    /**
     * The intent that started the viewer, used as the request key when its result is returned.
     */
    private Intent viewerIntent;

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    /** From the app's start: Home's Images card, then a tap on the first photo of All photos. */
    private ShowImagesActivity openViewer() {
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(home.mCVImage);
        folders = TestDevice.follow(main, AllFoldersActivity.class);
        // The fragment is reached through its static instance; row 0 is the first photo in the
        // grid.
        TestDevice.tap(AllFolderFragment.instance.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        // Peeking leaves the intent queued, so TestDevice.follow on the next line can still start
        // the viewer from it.
        viewerIntent = shadowOf(folders).peekNextStartedActivity();
        return TestDevice.follow(folders, ShowImagesActivity.class);
    }

    /** From the app's start: Home's Downloads card, then a tap on the first file there. */
    private ShowOneImageActivity openSingleViewer() {
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(home.mCVDownload);
        DownloadActivity downloads = TestDevice.follow(main, DownloadActivity.class);
        TestDevice.tap(downloads.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        return TestDevice.follow(downloads, ShowOneImageActivity.class);
    }

    /**
     * Drags from 90% of the pager's width leftward in ten steps of 8% and lifts 110 ms after the
     * press at 80% left of the start. With a width of 1000 that runs from x 900 to x 100, a long,
     * fast drag the pager should take as a turn to the next page.
     */
    private static void swipeToNext(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * pager.getWidth() * 0.08f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.8f, y, 0));
        // The frames that follow run the settle animation.
        TestDevice.idleFor(1);
        // Each call advances the pager's scroller toward the new page.
        pager.computeScroll();
        pager.computeScroll();
    }

    /** The image view of the page the pager shows. */
    private static View shownImage(ViewPager pager) {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts as shown when its left edge lies within half a width of the scroll
            // offset; if none does, shown stays null and findViewById throws.
            if (Math.abs(page.getLeft() - pager.getScrollX()) < pager.getWidth() / 2) {
                shown = page;
            }
        }
        return shown.findViewById(R.id.imageViewMain);
    }

    /** A tap, and the main thread's turn that follows it. */
    private static void clickDialogView(int id) {
        // Uses the most recently shown Dialog, which stays the latest even after it is dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestDevice.tap(dialog.findViewById(id));
    }

    private static String shown(ShowImagesActivity viewer) {
        // Path of the list item at the pager's current index.
        return viewer.mList.get(viewer.mViewPager.getCurrentItem()).path;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerDrawsTheTappedPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // TestDevice.write supplies the file path, and the stream then replaces its empty content
        // with the JPEG bytes.
        try (FileOutputStream out = new FileOutputStream(TestDevice.write("DCIM/Camera/red.jpg", ""))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ShowImagesActivity viewer = openViewer();
        ImageView page = (ImageView) shownImage(viewer.mViewPager);

        // Glide decodes on its own threads and hands the result to the main thread.
        Drawable drawn = null;
        // Polls up to 100 times at 50 ms, about five seconds, running the main thread each time.
        for (int i = 0; i < 100 && !(drawn instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            TestDevice.idle();
            drawn = page.getDrawable();
        }
        assertTrue("the page shows no photo", drawn instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) drawn).getBitmap();
        // Scaled to fit the page, in the photo's shape.
        assertEquals(64 * shown.getHeight(), 48 * shown.getWidth());
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // A loose red test at the center pixel that allows for JPEG error.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    @Test
    public void viewerSwipesToTheNextImageAndATapTogglesTheControls() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        ShowImagesActivity viewer = openViewer();
        assertEquals(0, viewer.mViewPager.getCurrentItem());

        swipeToNext(viewer.mViewPager);
        assertEquals(1, viewer.mViewPager.getCurrentItem());

        TestDevice.tap(shownImage(viewer.mViewPager));
        // A tap on the shown image hides the controls, and the next tap brings them back.
        assertEquals(View.INVISIBLE, viewer.mLayoutSeeImage.getVisibility());
        TestDevice.tap(shownImage(viewer.mViewPager));
        assertEquals(View.VISIBLE, viewer.mLayoutSeeImage.getVisibility());
    }

    @Test
    public void viewerInfoAndShareActOnTheShownImage() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        ShowImagesActivity viewer = openViewer();
        swipeToNext(viewer.mViewPager);
        String path = shown(viewer);

        TestDevice.tap(viewer.mIVInfo);
        // The info dialog is found by the tag "info Dialog".
        InfoDialog info = (InfoDialog) viewer.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals(path, info.mTxtPath.getText().toString());
        info.dismiss();
        TestDevice.idle();

        TestDevice.tap(viewer.mIVShare);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The share goes through a chooser, and the ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(path).getName(), stream.getLastPathSegment());
    }

    @Test
    public void viewerDeleteAsksUnlessToldNotToAndTheGridFollowsOnReturn() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        ShowImagesActivity viewer = openViewer();
        File first = new File(shown(viewer));

        TestDevice.tap(viewer.mIVDelete);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.mCBAsk)).setChecked(true);
        clickDialogView(R.id.mTXTDelete);
        assertFalse(first.exists());
        // The ticked box is stored under askDeleteKey in PreferenceStore.
        assertTrue(new PreferenceStore(RuntimeEnvironment.getApplication()).getBoolean(FileUtils.askDeleteKey));
        assertEquals(2, viewer.mList.size());

        // Told not to ask: the next delete goes at once.
        File second = new File(shown(viewer));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestDevice.tap(viewer.mIVDelete);
        // The latest dialog is still the old one, so this delete showed no confirm.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
        assertFalse(second.exists());
        assertEquals(1, viewer.mList.size());

        TestDevice.tap(viewer.mIVBack);
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Returning the viewer's OK result makes the folders screen reload its grid, which then
        // holds the one photo left.
        shadowOf(folders).receiveResult(viewerIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        TestDevice.idleFor(1);
        assertEquals(1, AllFolderFragment.instance.mRecyclerView.getChildCount());
        folders.onBackPressed();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void viewerCopiesAndMovesTheShownImageToThePickedFolder() {
        File source = TestDevice.write("DCIM/Camera/a.jpg", "a");
        new File(TestDevice.ROOT, "Pictures").mkdirs();
        new File(TestDevice.ROOT, "Backup").mkdirs();
        ShowImagesActivity viewer = openViewer();

        TestDevice.tap(viewer.mIVCopy);
        pickFolder(viewer, "Pictures");
        assertTrue(new File(TestDevice.ROOT, "Pictures/a.jpg").exists());
        assertTrue(source.exists());

        TestDevice.tap(viewer.mIVMove);
        pickFolder(viewer, "Backup");
        assertTrue(new File(TestDevice.ROOT, "Backup/a.jpg").exists());
        assertFalse(source.exists());

        viewer.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    private static void pickFolder(Activity from, String name) {
        // Peeked before follow so the same intent can later serve as the request key in
        // receiveResult.
        Intent pickIntent = shadowOf(from).peekNextStartedActivity();
        MoveImagesActivity picker = TestDevice.follow(from, MoveImagesActivity.class);
        TestDevice.idleFor(1);
        int row = -1;
        for (int i = 0; i < picker.m_listItem.size(); i++) {
            // Matches folders by title; if several match, the last one wins, and if none does, row
            // stays -1 and the lookup below throws.
            if (picker.m_listItem.get(i).title.equals(name)) {
                row = i;
            }
        }
        TestDevice.tap(picker.mRecyclerViewFiles.findViewHolderForAdapterPosition(row).itemView);
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestDevice.idle();
    }

    @Test
    public void singleViewerShowsTheTappedImageWithTheSameActions() {
        File image = TestDevice.write("Download/a.jpg", "a");
        ShowOneImageActivity viewer = openSingleViewer();
        assertEquals(image.getAbsolutePath(), viewer.mFilePath);
        // The viewer clears pendingPath once it has taken the path.
        assertNull(FileUtils.pendingPath);

        TestDevice.tap(viewer.mIVMain);
        assertEquals(View.INVISIBLE, viewer.mLayoutSeeImage.getVisibility());
        TestDevice.tap(viewer.mIVMain);
        assertEquals(View.VISIBLE, viewer.mLayoutSeeImage.getVisibility());

        TestDevice.tap(viewer.mIVInfo);
        InfoDialog info = (InfoDialog) viewer.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals(image.getAbsolutePath(), info.mTxtPath.getText().toString());
        info.dismiss();
        TestDevice.idle();

        TestDevice.tap(viewer.mIVShare);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        TestDevice.tap(viewer.mIVDelete);
        // Cancel closes the confirm and leaves the image in place.
        clickDialogView(R.id.mTXTCANCEL);
        assertTrue(image.exists());
        TestDevice.tap(viewer.mIVDelete);
        clickDialogView(R.id.mTXTDelete);
        assertFalse(image.exists());
        // A confirmed delete finishes the single viewer with RESULT_OK.
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    @Test
    public void singleViewerMoveLandsTheImageAndHomeListsItThere() {
        File image = TestDevice.write("Download/a.jpg", "a");
        new File(TestDevice.ROOT, "Pictures").mkdirs();
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(recentPhoto(home));
        ShowOneImageActivity viewer = TestDevice.follow(main, ShowOneImageActivity.class);

        TestDevice.tap(viewer.mIVMove);
        pickFolder(viewer, "Pictures");
        File moved = new File(TestDevice.ROOT, "Pictures/a.jpg");
        assertTrue(moved.exists());
        assertFalse(image.exists());
        // Passes the viewer's result back to MainActivity so Home can refresh its recent list.
        TestDevice.returnResult(viewer, main);

        TestDevice.tap(recentPhoto(home));
        // The recent photo now opens at its new path under Pictures.
        assertEquals(moved.getAbsolutePath(), TestDevice.follow(main, ShowOneImageActivity.class).mFilePath);
    }

    @Test
    public void singleViewerRebuiltAfterARotationStillActsOnItsImage() {
        File image = TestDevice.write("Download/a.jpg", "a");
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(recentPhoto(home));
        // Built through a controller from the intent Home started, so the test can recreate it.
        ActivityController<ShowOneImageActivity> viewer = Robolectric.buildActivity(ShowOneImageActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        viewer.recreate();
        // After recreation the delete must still act on a.jpg, even though pendingPath was cleared
        // when the viewer first started.
        TestDevice.tap(viewer.get().mIVDelete);
        clickDialogView(R.id.mTXTDelete);

        assertFalse(image.exists());
    }

    /** The first file of Home's first recent group. */
    private static View recentPhoto(HomeFragment home) {
        // Home's list holds recent groups, each with its own nested list of files.
        RecentAdepter.MainViewHolder group = (RecentAdepter.MainViewHolder) home.mRecyclerView.findViewHolderForAdapterPosition(0);
        return group.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
    }
}
