/*
 * Robolectric tests that drive the move and copy folder pickers end to end, against files that
 * TestDevice writes under its storage root. Each test builds a small tree and starts from the
 * Files tab, search or the image viewer. It selects entries, follows the picker activity that
 * screen started, taps a destination row and the picker's move button, then checks the disk, the
 * media scanner's saved paths, the result code and the calling screen's lists. openFilesTab and
 * openPicker advance the clock past each half-second listing delay. row and labels read
 * RecyclerView children, so they see only rows that are laid out.
 */
package com.examples.filemanager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.dialog.NewFolderDialog;
import com.examples.fragment.FilesFragment;
import com.examples.fragment.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The folder pickers that move or copy a selection: reached from the Files tab, search and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MovePickerTest {

    /**
     * Set by openFilesTab or by the test itself; pickers are followed from it and their results
     * are returned to it, so it must be set before openPicker is called on it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from TestDevice's prepared state and then
        // writes only the files it needs.
        TestDevice.setUp();
    }

    @Test
    public void moveFromTheFilesTabLandsTheFileInTheChosenFolderAndTheTabReloads() {
        // c.txt sits at the root beside the folder Docs, so after the move the root lists only
        // Docs.
        File source = TestDevice.write("c.txt", "c");
        TestDevice.write("Docs/report.txt", "r");
        FilesFragment files = openFilesTab();
        // The long press puts the tab into selection with c.txt, and the move option hands that
        // selection to the folder picker.
        TestDevice.longPress(row(files.mRecyclerViewFiles, "c.txt"));
        TestDevice.tap(files.mTXTMove);
        MoveFolderActivity picker = openPicker(main, MoveFolderActivity.class);

        // Tapping Docs descends into it, so the move button targets Docs rather than the root the
        // picker opened on.
        TestDevice.tap(row(picker.mRecyclerViewFiles, "Docs"));
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));

        File moved = new File(TestDevice.ROOT, "Docs/c.txt");
        assertTrue(moved.exists());
        assertFalse(source.exists());
        // The new path, not the old one, must be among those passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(moved.getAbsolutePath()));
        // Delivering the picker's result to main makes the Files tab reload; the path bar keeps
        // its single root entry because the tab was still at the root.
        TestDevice.returnResult(picker, main);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(asList("Docs"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        assertEquals(asList("0"), labels(files.mRecyclerViewPath, R.id.mTXTName));
    }

    @Test
    public void copyOfTwoFilesLandsBothKeepsTheSourcesAndTheFolderReloads() {
        File a = TestDevice.write("Work/a.txt", "a");
        File b = TestDevice.write("Work/b.txt", "b");
        TestDevice.write("Backup/keep.txt", "k");
        FilesFragment files = openFilesTab();
        // Opening Work first gives the path bar two entries, and the reload after the copy must
        // keep Work shown.
        TestDevice.tap(row(files.mRecyclerViewFiles, "Work"));
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        // Once selection mode is on, a plain tap adds b.txt instead of opening it.
        TestDevice.tap(row(files.mRecyclerViewFiles, "b.txt"));
        TestDevice.tap(files.mTXTMore);
        // Copy is not on the tab's bar; it sits in the overflow popup, which
        // TestDevice.latestPopup returns.
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mCopy));
        MoveFolderActivity picker = openPicker(main, MoveFolderActivity.class);

        TestDevice.tap(row(picker.mRecyclerViewFiles, "Backup"));
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));

        assertTrue(new File(TestDevice.ROOT, "Backup/a.txt").exists());
        assertTrue(new File(TestDevice.ROOT, "Backup/b.txt").exists());
        // A copy leaves both sources in Work.
        assertTrue(a.exists() && b.exists());
        TestDevice.returnResult(picker, main);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(asList("a.txt", "b.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        assertEquals(asList("0", "Work"), labels(files.mRecyclerViewPath, R.id.mTXTName));
    }

    @Test
    public void newFolderIsMadeInTheFolderShownAndListed() {
        TestDevice.write("c.txt", "c");
        TestDevice.write("Docs/report.txt", "r");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "c.txt"));
        TestDevice.tap(files.mTXTMove);
        MoveFolderActivity picker = openPicker(main, MoveFolderActivity.class);
        TestDevice.tap(row(picker.mRecyclerViewFiles, "Docs"));

        // The create button shows a NewFolderDialog on the picker's fragment manager; the loop
        // keeps the last such fragment it finds.
        TestDevice.tap(picker.findViewById(R.id.mTXTCreateFolder));
        NewFolderDialog dialog = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewFolderDialog) {
                dialog = (NewFolderDialog) fragment;
            }
        }
        dialog.mETFileName.setText("Fresh");
        // The dialog's confirm button is the view named mTXTRename.
        TestDevice.tap(dialog.mTXTRename);

        assertTrue(new File(TestDevice.ROOT, "Docs/Fresh").isDirectory());
        // The folder is made in Docs, the folder shown, and the picker stays there listing Fresh
        // before report.txt.
        assertEquals(asList("Fresh", "report.txt"), labels(picker.mRecyclerViewFiles, R.id.mTxtFileName));
        assertEquals(asList("0", "Docs"), labels(picker.mRecyclerViewPath, R.id.mTXTName));
    }

    @Test
    public void moveFromSearchResultsLandsTheFileAndClearsTheSelection() {
        File source = TestDevice.write("report.txt", "r");
        TestDevice.write("Docs/keep.txt", "k");
        main = TestDevice.startApp();
        TestDevice.tap(main.mIVSearch);
        // The query is set without submitting; idling lets the search run and lay out its result
        // rows.
        main.mSearchView.setQuery("report", false);
        TestDevice.idle();
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.longPress(row(search.mRecyclerViewFiles, "report.txt"));
        TestDevice.tap(search.mTXTMove);
        // From search the picker is MoveFilesActivity rather than MoveFolderActivity.
        MoveFilesActivity picker = openPicker(main, MoveFilesActivity.class);

        TestDevice.tap(row(picker.mRecyclerViewFiles, "Docs"));
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));

        assertTrue(new File(TestDevice.ROOT, "Docs/report.txt").exists());
        assertFalse(source.exists());
        TestDevice.returnResult(picker, main);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The hidden option bar shows that the search screen left selection mode after the result.
        assertEquals(View.GONE, search.mLLOption.getVisibility());
    }

    @Test
    public void moveFromTheImageViewerLandsTheImageInTheChosenFolder() {
        File photo = TestDevice.write("photo.jpg", "jpeg");
        TestDevice.write("Pics/keep.txt", "k");
        FilesFragment files = openFilesTab();
        TestDevice.tap(row(files.mRecyclerViewFiles, "photo.jpg"));
        // Tapping an image row starts ShowOneImageActivity, and its move icon starts
        // MoveImagesActivity from the viewer.
        ShowOneImageActivity viewer = TestDevice.follow(main, ShowOneImageActivity.class);
        TestDevice.tap(viewer.mIVMove);
        MoveImagesActivity picker = openPicker(viewer, MoveImagesActivity.class);

        TestDevice.tap(row(picker.mRecyclerViewFiles, "Pics"));
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));

        assertTrue(new File(TestDevice.ROOT, "Pics/photo.jpg").exists());
        assertFalse(photo.exists());
        // This picker finishes itself with OK; no result is handed back to the viewer in this
        // test.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void filesPickerClosesOnBackBeforeItHasListed() {
        // The three pickers run the same check through one helper.
        backBeforeTheListingClosesThePicker(MoveFilesActivity.class);
    }

    @Test
    public void folderPickerClosesOnBackBeforeItHasListed() {
        backBeforeTheListingClosesThePicker(MoveFolderActivity.class);
    }

    @Test
    public void imagePickerClosesOnBackBeforeItHasListed() {
        backBeforeTheListingClosesThePicker(MoveImagesActivity.class);
    }

    @Test
    public void filesPickerListsItsFolderAgainAfterTheViewerDeletedThere() {
        viewerDeleteRelistsTheFolderShown(MoveFilesActivity.class);
    }

    @Test
    public void folderPickerListsItsFolderAgainAfterTheViewerDeletedThere() {
        viewerDeleteRelistsTheFolderShown(MoveFolderActivity.class);
    }

    @Test
    public void imagePickerListsItsFolderAgainAfterTheViewerDeletedThere() {
        viewerDeleteRelistsTheFolderShown(MoveImagesActivity.class);
    }

    /** Back tapped before the picker lists the root (half a second after it opens) closes it. */
    private static void backBeforeTheListingClosesThePicker(Class<? extends Activity> pickerClass) {
        // setup runs create, start and resume without advancing the clock, so the half-second root
        // listing has not happened when Back is tapped.
        Activity picker = Robolectric.buildActivity(pickerClass).setup().get();
        TestDevice.tap(picker.findViewById(R.id.mIVBack));
        assertTrue(picker.isFinishing());
    }

    /** An image opened from a subfolder of the picker is deleted in the viewer; the picker lists that subfolder again. */
    private static void viewerDeleteRelistsTheFolderShown(Class<? extends Activity> pickerClass) {
        TestDevice.write("Pics/photo.jpg", "jpeg");
        TestDevice.write("Pics/keep.txt", "k");
        Activity picker = Robolectric.buildActivity(pickerClass).setup().get();
        // One second passes the listing delay, so the root rows exist before Pics is tapped.
        TestDevice.idleFor(1);
        RecyclerView files = picker.findViewById(R.id.mRecyclerViewFiles);
        TestDevice.tap(row(files, "Pics"));
        TestDevice.tap(row(files, "photo.jpg"));
        ShowOneImageActivity viewer = TestDevice.follow(picker, ShowOneImageActivity.class);
        TestDevice.tap(viewer.mIVDelete);
        // The viewer asks before deleting; tapping the dialog's delete button removes photo.jpg.
        TestDevice.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTXTDelete));
        // The result sent back makes the picker list the folder it was showing, Pics, not the
        // root, so only keep.txt remains.
        TestDevice.returnResult(viewer, picker);

        assertEquals(asList("keep.txt"), labels(files, R.id.mTxtFileName));
        assertEquals(asList("0", "Pics"), labels(picker.findViewById(R.id.mRecyclerViewPath), R.id.mTXTName));
    }

    private FilesFragment openFilesTab() {
        main = TestDevice.startApp();
        // Selects the Files item of the bottom bar and replaces Home in mFrameContainer.
        main.findViewById(R.id.mFiles).performClick();
        // The tab lists the storage root after half a second.
        TestDevice.idleFor(1);
        return (FilesFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }

    /** Starts the picker the given screen asked for; it lists the storage root after half a second. */
    private static <T extends Activity> T openPicker(Activity from, Class<T> picker) {
        // follow takes the activity that the from screen started and builds it.
        T activity = TestDevice.follow(from, picker);
        TestDevice.idleFor(1);
        return activity;
    }

    /**
     * Reads textId from each attached child in on-screen order; rows scrolled out of view are
     * missing.
     */
    private static List<String> labels(RecyclerView list, int textId) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return labels;
    }

    /**
     * Matches the exact text of mTxtFileName and returns the first such row.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTxtFileName);
            if (name.getText().toString().equals(label)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every visible name, so a failing test shows what the list held.
        throw new AssertionError("no row " + label + " in " + labels(list, R.id.mTxtFileName));
    }
}
