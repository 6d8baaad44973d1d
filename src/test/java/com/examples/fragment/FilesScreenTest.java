/*
 * Drives the Files tab of the started app through Robolectric. Each test seeds the storage root
 * with TestDevice.write, opens the tab with openFilesTab, then taps rows found by their file-name
 * text. Assertions read the laid-out RecyclerView children through labels, row and checks, along
 * with the fragment's view fields, the intents the activity started and static fields in
 * FileUtils. openFilesTab stores the MainActivity in main, so shown() and every intent check work
 * only after it has run. setUp resets the device before each test.
 */
package com.examples.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.filemanager.MainActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;
import com.examples.filemanager.TestDevice;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.FileUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Files tab: browsing the storage root, opening files, and acting on a selection. */
@RunWith(RobolectricTestRunner.class)
public class FilesScreenTest {

    /**
     * Set only by openFilesTab, so a test must open the tab before it reads main or calls shown().
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Empties the storage root and resets permissions, the media store and ad state, so files
        // and grants from an earlier test do not reach this one.
        TestDevice.setUp();
    }

    @Test
    public void browsesIntoFoldersAndBackByCrumbAndBackKey() {
        // The nested path also creates the folders Docs and Docs/Sub, so the root lists just the
        // folder Docs and the file top.txt.
        TestDevice.write("Docs/Sub/deep.txt", "d");
        TestDevice.write("top.txt", "t");
        FilesFragment files = openFilesTab();
        assertEquals(asList("Docs", "top.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));

        TestDevice.tap(row(files.mRecyclerViewFiles, "Docs"));
        TestDevice.tap(row(files.mRecyclerViewFiles, "Sub"));
        assertEquals(asList("deep.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        // The crumb row starts with a root crumb that reads "0", then adds one crumb per folder
        // entered, so two levels down it holds three crumbs.
        assertEquals(asList("0", "Docs", "Sub"), labels(files.mRecyclerViewPath, R.id.mTXTName));

        // The first crumb jumps back to the root.
        TestDevice.tap(files.mRecyclerViewPath.getChildAt(0));
        assertEquals(asList("Docs", "top.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        assertEquals(asList("0"), labels(files.mRecyclerViewPath, R.id.mTXTName));

        // Back goes up one level, and at the root leaves the tab for Home.
        TestDevice.tap(row(files.mRecyclerViewFiles, "Docs"));
        // Back is called on the activity directly, and idle() runs what it posts. The first call
        // leaves Docs for the root, and the second, already at the root, swaps HomeFragment into
        // the container.
        main.onBackPressed();
        TestDevice.idle();
        assertEquals(asList("Docs", "top.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        main.onBackPressed();
        TestDevice.idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void switchesBetweenListAndGrid() {
        TestDevice.write("a.txt", "a");
        FilesFragment files = openFilesTab();

        // One button toggles the layout. The first tap switches to a staggered grid whose rows use
        // another layout, so the row id differs from the linear row id. The second tap brings back
        // the LinearLayoutManager and the linear row.
        TestDevice.tap(files.mIVGrid);
        assertTrue(files.mRecyclerViewFiles.getLayoutManager() instanceof MyStaggeredGridLayoutManager);
        assertFalse(row(files.mRecyclerViewFiles, "a.txt").getId() == R.id.linearLayout_recyclerFileLinear);

        TestDevice.tap(files.mIVGrid);
        assertTrue(files.mRecyclerViewFiles.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(R.id.linearLayout_recyclerFileLinear, row(files.mRecyclerViewFiles, "a.txt").getId());
    }

    @Test
    public void opensEachFileByItsKind() {
        File photo = TestDevice.write("photo.jpg", "jpeg");
        TestDevice.write("paper.pdf", "pdf");
        TestDevice.write("app.apk", "apk");
        FilesFragment files = openFilesTab();

        // An image opens ShowOneImageActivity, and the path it shows is read from the static
        // FileUtils.pendingPath, which is why the test checks that field rather than an extra.
        TestDevice.tap(row(files.mRecyclerViewFiles, "photo.jpg"));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowOneImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), FileUtils.pendingPath);

        // Other files open with ACTION_VIEW and a content URI from the app's provider authority,
        // whose path ends with the file name.
        TestDevice.tap(row(files.mRecyclerViewFiles, "paper.pdf"));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.examples.filemanager.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/paper.pdf"));

        // Installing needs the unknown-sources permission first, which the app asks for.
        TestDevice.tap(row(files.mRecyclerViewFiles, "app.apk"));
        // setUp turned the install-packages grant off, so tapping the apk opens the settings
        // screen for this package instead of an installer.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
        assertEquals(Uri.fromParts("package", "com.examples.filemanager", null), install.getData());
    }

    @Test
    public void anImageDeletedInTheViewerLeavesTheFolderShown() {
        TestDevice.write("Pics/photo.jpg", "jpeg");
        TestDevice.write("Pics/other.jpg", "jpeg");
        FilesFragment files = openFilesTab();
        TestDevice.tap(row(files.mRecyclerViewFiles, "Pics"));
        TestDevice.tap(row(files.mRecyclerViewFiles, "photo.jpg"));
        // follow builds the viewer from the intent main started. The viewer then runs as its own
        // activity, and its result reaches main only through returnResult.
        ShowOneImageActivity viewer = TestDevice.follow(main, ShowOneImageActivity.class);

        TestDevice.tap(viewer.mIVDelete);
        // The viewer's delete icon opens a confirm dialog. Tapping that dialog's mTXTDelete
        // removes photo.jpg and finishes the viewer, which returnResult checks before it delivers
        // the result.
        TestDevice.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTXTDelete));
        TestDevice.returnResult(viewer, main);

        // Once the result arrives, the list is reloaded in the same folder: only other.jpg
        // remains, and the crumbs still read root then Pics instead of going back to the root.
        assertEquals(asList("other.jpg"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        assertEquals(asList("0", "Pics"), labels(files.mRecyclerViewPath, R.id.mTXTName));
    }

    @Test
    public void selectsByLongPressTapAndSelectAllThenClears() {
        TestDevice.write("a.txt", "a");
        TestDevice.write("b.txt", "b");
        TestDevice.write("c.txt", "c");
        FilesFragment files = openFilesTab();

        // A long press starts selection mode with that row selected and shows the option bar. From
        // then on, a tap on a row toggles its selection instead of opening the file.
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        assertEquals(View.VISIBLE, files.mLLOption.getVisibility());
        assertEquals("1 Items Selected", files.mTXTSelectFile.getText().toString());
        TestDevice.tap(row(files.mRecyclerViewFiles, "b.txt"));
        assertEquals("2 Items Selected", files.mTXTSelectFile.getText().toString());
        // Select all marks every row, so the count goes from 2 to 3 and each check box is visible
        // and checked.
        TestDevice.tap(files.mIVSelectAll);
        assertEquals("3 Items Selected", files.mTXTSelectFile.getText().toString());
        assertEquals(asList(true, true, true), checks(files.mRecyclerViewFiles));

        // Close ends selection mode. The option bar is hidden, the top bar comes back, and every
        // box reads false in checks.
        TestDevice.tap(files.mIVClose);
        assertEquals(View.GONE, files.mLLOption.getVisibility());
        assertEquals(View.VISIBLE, files.mLLTopBar.getVisibility());
        assertEquals(asList(false, false, false), checks(files.mRecyclerViewFiles));
    }

    @Test
    public void droppingTheLastSelectedRowGivesBackTheBottomBar() {
        TestDevice.write("a.txt", "a");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        // Selection mode hides the bottom navigation. Tapping the only selected row deselects it,
        // which ends the mode and shows the bar again.
        assertEquals(View.GONE, main.bottomNavigationView.getVisibility());

        TestDevice.tap(row(files.mRecyclerViewFiles, "a.txt"));
        assertEquals(View.VISIBLE, main.bottomNavigationView.getVisibility());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsRow() {
        File first = TestDevice.write("a.txt", "a");
        TestDevice.write("b.txt", "b");
        FilesFragment files = openFilesTab();

        // Delete only shows the DeleteDialog, and the file stays on disk until the dialog's own
        // delete button is tapped.
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        TestDevice.tap(files.mTXTDelete);
        DeleteDialog confirm = files.deleteDialog;
        assertTrue(confirm.getDialog().isShowing());
        assertTrue(first.exists());
        TestDevice.tap(confirm.mTXTDelete);

        assertFalse(first.exists());
        assertEquals(asList("b.txt"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        // After the delete, FileUtils.alertDialog must be null again; the assertion message calls
        // it the progress overlay.
        assertNull("the progress overlay is gone", FileUtils.alertDialog);
    }

    @Test
    public void dontAskAgainDeletesTheNextSelectionWithoutTheDialog() {
        TestDevice.write("a.txt", "a");
        File second = TestDevice.write("b.txt", "b");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        TestDevice.tap(files.mTXTDelete);
        // Ticking mCBAsk before confirming makes later deletes skip the dialog. The second delete
        // removes b.txt at once, leaves no rows, and attaches no DeleteDialog fragment.
        TestDevice.tap(files.deleteDialog.mCBAsk);
        TestDevice.tap(files.deleteDialog.mTXTDelete);

        TestDevice.longPress(row(files.mRecyclerViewFiles, "b.txt"));
        TestDevice.tap(files.mTXTDelete);

        assertFalse(second.exists());
        assertEquals(new ArrayList<String>(), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse("no confirm dialog", fragment instanceof DeleteDialog);
        }
    }

    @Test
    public void shareSendsEverySelectedFile() {
        TestDevice.write("a.txt", "a");
        TestDevice.write("b.txt", "b");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));
        TestDevice.tap(row(files.mRecyclerViewFiles, "b.txt"));

        TestDevice.tap(files.mTXTShare);

        // Two selected files go out as one ACTION_SEND_MULTIPLE intent. Its EXTRA_STREAM list
        // keeps the order of selection, a.txt first and then b.txt.
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertTrue(streams.get(0).getPath().endsWith("/a.txt"));
        assertTrue(streams.get(1).getPath().endsWith("/b.txt"));
    }

    @Test
    public void infoShowsNameSizeAndPath() {
        // The text "twelve bytes" has 12 characters, all ASCII, so the file holds 12 bytes and the
        // dialog's size line reads "12 bytes".
        File notes = TestDevice.write("notes.txt", "twelve bytes");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "notes.txt"));

        TestDevice.tap(files.mTXTMore);
        // More opens a PopupWindow, and its mInfo item shows an InfoDialog under the tag "info
        // Dialog", which is how the test finds it.
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mInfo));

        InfoDialog info = (InfoDialog) main.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals("notes.txt", info.mTxtName.getText().toString());
        assertEquals("12 bytes", info.mTxtSize.getText().toString());
        assertEquals(notes.getAbsolutePath(), info.mTxtPath.getText().toString());
    }

    @Test
    public void infoOfAFileGoneSinceItWasSelectedClosesAtOnce() {
        File notes = TestDevice.write("notes.txt", "n");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "notes.txt"));
        // The file is deleted from disk after it was selected, so its row is still there but Info
        // finds no file, and no InfoDialog stays attached under its tag.
        notes.delete();

        TestDevice.tap(files.mTXTMore);
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mInfo));

        assertNull(main.getSupportFragmentManager().findFragmentByTag("info Dialog"));
    }

    @Test
    public void renameRenamesTheSelectedFileOnDiskAndInItsRow() {
        TestDevice.write("A.txt", "a");
        File readme = TestDevice.write("README", "r");
        FilesFragment files = openFilesTab();
        // README ends up the only selected row, while A.txt is the row tapped last.
        TestDevice.longPress(row(files.mRecyclerViewFiles, "A.txt"));
        TestDevice.tap(row(files.mRecyclerViewFiles, "README"));
        TestDevice.tap(row(files.mRecyclerViewFiles, "A.txt"));

        // Rename works on README, the only selected row. The dialog's name field starts with
        // README's full name, and because README has no extension the entered text NOTES becomes
        // the whole new name.
        TestDevice.tap(files.mTXTMore);
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mRename));
        assertEquals("README", files.renameDialog.mETFileName.getText().toString());
        files.renameDialog.mETFileName.setText("NOTES");
        TestDevice.tap(files.renameDialog.mTXTRename);

        File renamed = new File(TestDevice.ROOT, "NOTES");
        assertTrue(renamed.exists());
        assertFalse(readme.exists());
        // The renamed row is relabelled in place. The list then reads A.txt and NOTES, while
        // README no longer exists on disk.
        assertEquals(asList("A.txt", "NOTES"), labels(files.mRecyclerViewFiles, R.id.mTxtFileName));
        // The media store hears of the old path and the new one.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(
                asList(readme.getAbsolutePath(), renamed.getAbsolutePath())));
    }

    @Test
    public void renameToTheNameOfAnotherFileFailsAndKeepsThatFile() {
        File first = TestDevice.write("a.txt", "aa");
        File other = TestDevice.write("b.txt", "b");
        FilesFragment files = openFilesTab();
        TestDevice.longPress(row(files.mRecyclerViewFiles, "a.txt"));

        TestDevice.tap(files.mTXTMore);
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mRename));
        // The test name treats "b" for a.txt as the name of b.txt, so the rename must fail. a.txt
        // stays on disk, and b.txt keeps its 1-byte content rather than a.txt's 2 bytes.
        files.renameDialog.mETFileName.setText("b");
        TestDevice.tap(files.renameDialog.mTXTRename);

        assertTrue(first.exists());
        assertEquals(1, other.length());
    }

    private FilesFragment openFilesTab() {
        // Starts the app through the splash and records the MainActivity in main for the rest of
        // the test.
        main = TestDevice.startApp();
        // Clicking the bottom-navigation item swaps FilesFragment into mFrameContainer. The wait
        // that follows lets the delayed listing run before the fragment is returned.
        main.findViewById(R.id.mFiles).performClick();
        // The tab lists the storage root after half a second.
        TestDevice.idleFor(1);
        return (FilesFragment) shown();
    }

    private Fragment shown() {
        // Whatever fragment the container holds at the moment, which changes with the selected tab
        // and with back presses.
        return main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }

    /** The text of each row's view with the given id, top to bottom. */
    static List<String> labels(RecyclerView list, int textId) {
        // Reads only the rows the RecyclerView has laid out, so rows outside the shown area are
        // not counted. A row without a view of textId makes the cast yield null, and the getText
        // call then throws.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return labels;
    }

    static View row(RecyclerView list, String label) {
        // Returns the first laid-out row whose file name equals the label exactly. If none
        // matches, the failure lists the names that were present.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTxtFileName);
            if (name.getText().toString().equals(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label + " in " + labels(list, R.id.mTxtFileName));
    }

    private static List<Boolean> checks(RecyclerView list) {
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MaterialCheckBox box = list.getChildAt(i).findViewById(R.id.mCheckBox);
            // Gives true only when the box is visible and checked, so rows outside selection mode,
            // whose boxes are hidden, read false.
            checks.add(box.getVisibility() == View.VISIBLE && box.isChecked());
        }
        return checks;
    }
}
