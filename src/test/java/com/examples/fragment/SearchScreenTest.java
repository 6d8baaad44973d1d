/*
 * Drives the app under Robolectric. Each test writes files through TestDevice, then opens search
 * from the toolbar with searchFor and types a query. It then reads the file-name labels of the
 * rows in SearchFragment's list, or taps and long-presses rows and the fragment's action views.
 * Finally it checks the files on disk, the intents that were started and the fragment that is
 * shown. The main field is set only by searchFor, so each test calls searchFor before it touches
 * main. Where several files match, results are compared as sets, so their order is not checked.
 */
package com.examples.fragment;

import android.content.Intent;

import com.examples.filemanager.MainActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;
import com.examples.filemanager.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;

import static com.examples.fragment.FilesScreenTest.labels;
import static com.examples.fragment.FilesScreenTest.row;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the toolbar: results by name, folders and files opened from them, and acting on a selection. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * Null until searchFor runs; onBackPressed and shadowOf(main) rely on it being set.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    @Test
    public void typingListsTheFilesWhoseNameHoldsTheText() {
        TestDevice.write("report.txt", "r");
        TestDevice.write("Docs/annual-report.pdf", "a");
        TestDevice.write("other.txt", "o");

        // "report" must match both report.txt at the root and annual-report.pdf inside Docs, so
        // the search looks below the root and matches text anywhere in a name; other.txt must not
        // be listed.
        SearchFragment search = searchFor("report");

        assertEquals(new HashSet<>(asList("report.txt", "annual-report.pdf")),
                new HashSet<>(labels(search.mRecyclerViewFiles, R.id.mTxtFileName)));
    }

    @Test
    public void aFolderResultOpensItsContentsAndBackStepsOut() {
        TestDevice.write("Reports/q1.txt", "q1");
        TestDevice.write("Reports/q2.txt", "q2");
        SearchFragment search = searchFor("Repo");
        // Only the folder holds "Repo"; q1.txt and q2.txt don't, so they are not results yet.
        assertEquals(asList("Reports"), labels(search.mRecyclerViewFiles, R.id.mTxtFileName));

        // After the tap, the same list shows the folder's contents, which is why
        // search.mRecyclerViewFiles is read again.
        TestDevice.tap(row(search.mRecyclerViewFiles, "Reports"));
        assertEquals(new HashSet<>(asList("q1.txt", "q2.txt")),
                new HashSet<>(labels(search.mRecyclerViewFiles, R.id.mTxtFileName)));

        // Back takes two steps: the first returns to the result list, and the second leaves search
        // so that HomeFragment fills the container again.
        main.onBackPressed();
        TestDevice.idle();
        assertEquals(asList("Reports"), labels(search.mRecyclerViewFiles, R.id.mTxtFileName));
        main.onBackPressed();
        TestDevice.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer) instanceof HomeFragment);
    }

    @Test
    public void aFileResultOpensByItsKind() {
        File photo = TestDevice.write("trip-photo.jpg", "jpeg");
        TestDevice.write("trip-plan.pdf", "pdf");
        SearchFragment search = searchFor("trip");

        TestDevice.tap(row(search.mRecyclerViewFiles, "trip-plan.pdf"));
        // The PDF goes out as an ACTION_VIEW intent whose data URI carries the app's provider
        // authority and ends in the file's name.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.examples.filemanager.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/trip-plan.pdf"));

        // An image starts ShowOneImageActivity instead, and the photo's absolute path must also be
        // left in the static FileUtils.pendingPath.
        TestDevice.tap(row(search.mRecyclerViewFiles, "trip-photo.jpg"));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowOneImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), app.storage.FileUtils.pendingPath);
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsResult() {
        File first = TestDevice.write("note-a.txt", "a");
        TestDevice.write("note-b.txt", "b");
        SearchFragment search = searchFor("note");

        // The long-press selects the row, the first delete tap opens the dialog, and only the
        // dialog's own delete removes the file.
        TestDevice.longPress(row(search.mRecyclerViewFiles, "note-a.txt"));
        TestDevice.tap(search.mTXTDelete);
        TestDevice.tap(search.deleteDialog.mTXTDelete);

        assertFalse(first.exists());
        // The other result must stay, so only the deleted row leaves the list.
        assertEquals(asList("note-b.txt"), labels(search.mRecyclerViewFiles, R.id.mTxtFileName));
    }

    @Test
    public void renameRenamesTheFileOnDiskAndInItsResult() {
        File old = TestDevice.write("draft.txt", "d");
        SearchFragment search = searchFor("draft");

        TestDevice.longPress(row(search.mRecyclerViewFiles, "draft.txt"));
        TestDevice.tap(search.mTXTMore);
        // Rename is reached through the popup that the more view opens.
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mRename));
        // Only the base name is typed, yet draft-final.txt is expected, so the .txt extension must
        // be kept.
        search.renameDialog.mETFileName.setText("draft-final");
        TestDevice.tap(search.renameDialog.mTXTRename);

        assertFalse(old.exists());
        assertTrue(new File(TestDevice.ROOT, "draft-final.txt").exists());
        assertEquals(asList("draft-final.txt"), labels(search.mRecyclerViewFiles, R.id.mTxtFileName));
    }

    /** Opens search from the toolbar and types the text into the search bar. */
    private SearchFragment searchFor(String text) {
        // Each call starts the app anew, so main is the activity of the latest search.
        main = TestDevice.startApp();
        TestDevice.tap(main.mIVSearch);
        // With false, nothing is submitted, so the results must come from the text change alone.
        main.mSearchView.setQuery(text, false);
        TestDevice.idle();
        // The cast holds only once search has replaced the container's fragment.
        return (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }
}
