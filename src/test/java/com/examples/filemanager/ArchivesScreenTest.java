/*
 * Robolectric tests of ArchiveActivity, the screen that Home's archives card opens. They cover
 * which files it lists, opening one through a content URI, and the long-press selection with its
 * select-all, close, share, delete, move, copy, info and rename actions. Files are written under
 * TestDevice.ROOT before the screen opens, so the list is built from them. Row access, intent
 * reading and dialog lookup come from helpers shared with DownloadsScreenTest. A selection starts
 * with a long press on a row followed by an idle; plain taps then add or remove rows, and the
 * action views act on the selected files before the list is checked again.
 */
package com.examples.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import static com.examples.filemanager.DownloadsScreenTest.PROVIDER;
import static com.examples.filemanager.DownloadsScreenTest.fragment;
import static com.examples.filemanager.DownloadsScreenTest.names;
import static com.examples.filemanager.DownloadsScreenTest.next;
import static com.examples.filemanager.DownloadsScreenTest.pickFolderAndConfirm;
import static com.examples.filemanager.DownloadsScreenTest.popupItem;
import static com.examples.filemanager.DownloadsScreenTest.row;
import static com.examples.filemanager.DownloadsScreenTest.tap;
import static com.examples.filemanager.DownloadsScreenTest.tapHomeCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every test reaches the screen through openArchives, so the list reflects only the files that
 * test wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesScreenTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
        // A static the screen keeps for the life of the process; each test is a fresh app start.
        ArchiveActivity.mLongClick = false;
    }

    @Test
    public void listsTheZipAndRarButNotTheTxtOpensOneAndBackLeaves() {
        // Archives are found in more than one folder: a.zip under Download and b.rar under Docs
        // are expected, c.txt is not, and rows show names without extension.
        TestDevice.write("Download/a.zip", "z");
        TestDevice.write("Docs/b.rar", "r");
        TestDevice.write("Docs/c.txt", "t");
        ArchiveActivity archives = openArchives();

        List<String> names = names(archives.mRecyclerView);
        // Row order is not fixed by this test, so names are sorted before comparing and the tap
        // uses the index where a actually landed.
        assertEquals(List.of("a", "b"), names.stream().sorted().collect(Collectors.toList()));
        tap(archives.mRecyclerView, names.indexOf("a"));
        Intent view = next(archives);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The archive is handed out as a content URI under the external_files path of PROVIDER,
        // with read permission granted on the intent.
        assertEquals(Uri.parse(PROVIDER + "external_files/Download/a.zip"), view.getData());
        assertEquals("application/zip", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The back view finishes the screen.
        TestDevice.tap(archives.mIVBack);
        assertTrue(archives.isFinishing());
    }

    @Test
    public void longPressSelectsSelectAllTakesEveryRowAndCloseClears() {
        TestDevice.write("a.zip", "z");
        TestDevice.write("b.zip", "z");
        ArchiveActivity archives = openArchives();

        // The long press starts selection mode; the idle lets the posted counter text and option
        // bar updates run.
        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        assertEquals("1 Items Selected", archives.mTXTSelectFile.getText().toString());
        assertEquals(View.VISIBLE, archives.mLLOption.getVisibility());
        // Select all takes both rows, so the counter goes from 1 to 2.
        TestDevice.tap(archives.mIVSelectAll);
        assertEquals("2 Items Selected", archives.mTXTSelectFile.getText().toString());

        // Close hides the option bar and empties the adapter's selectedFiles.
        TestDevice.tap(archives.mIVClose);
        assertEquals(View.GONE, archives.mLLOption.getVisibility());
        assertTrue(archives.adapter.selectedFiles.isEmpty());
    }

    @Test
    public void sharesTheSelectedArchives() {
        TestDevice.write("a.zip", "z");
        TestDevice.write("b.rar", "r");
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // Row 0 is already selected by the long press and row 1 is tapped in; the stream list is
        // expected in the order a.zip, b.rar.
        tap(archives.mRecyclerView, 1);
        TestDevice.tap(archives.mTXTShare);

        Intent share = next(archives);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(List.of(Uri.parse(PROVIDER + "external_files/a.zip"), Uri.parse(PROVIDER + "external_files/b.rar")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesAfterTheConfirmAndWithoutItOnceDontAskAgainIsTicked() {
        File first = TestDevice.write("a.zip", "z");
        File second = TestDevice.write("b.zip", "z");
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(archives.mTXTDelete);
        // Ticking mCBAsk before confirming makes later deletes skip the dialog.
        DeleteDialog confirm = fragment(archives, DeleteDialog.class);
        confirm.mCBAsk.setChecked(true);
        TestDevice.tap(confirm.mTXTDelete);
        assertFalse(first.exists());
        assertEquals(List.of("b"), names(archives.mRecyclerView));

        // The second delete runs with no confirm tap, yet the file goes and the dialog is no
        // longer added.
        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(archives.mTXTDelete);
        assertFalse(second.exists());
        assertTrue(names(archives.mRecyclerView).isEmpty());
        assertFalse(confirm.isAdded());
    }

    @Test
    public void movesASelectedArchiveAndTheReloadedListOpensItInItsNewFolder() {
        File moved = TestDevice.write("a.zip", "z");
        // Target is created before the screen opens so the folder picker can find it.
        new File(TestDevice.ROOT, "Target").mkdirs();
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(archives.mTXTMove);
        // pickFolderAndConfirm enters Target in the picker, confirms, and feeds the picker's
        // result back to this screen.
        pickFolderAndConfirm(archives, "Target");

        assertFalse(moved.exists());
        assertEquals(View.GONE, archives.mLLOption.getVisibility());
        // The reloaded list opens the archive at its new path, so the row was rebuilt from the
        // moved file.
        tap(archives.mRecyclerView, 0);
        assertEquals(Uri.parse(PROVIDER + "external_files/Target/a.zip"), next(archives).getData());
    }

    @Test
    public void copiesASelectedArchiveThroughMoreAndListsBoth() {
        File source = TestDevice.write("a.zip", "z");
        new File(TestDevice.ROOT, "Target").mkdirs();
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // Copy sits in the More popup; popupItem gives the item with that id.
        TestDevice.tap(popupItem(archives.mTXTMore, R.id.mCopy));
        pickFolderAndConfirm(archives, "Target");

        assertTrue(source.exists());
        assertTrue(new File(TestDevice.ROOT, "Target/a.zip").exists());
        // Source and copy are both archives on the device, so two rows named a are listed.
        assertEquals(List.of("a", "a"), names(archives.mRecyclerView));
    }

    @Test
    public void infoShowsTheSelectedArchive() {
        File file = TestDevice.write("a.zip", "z");
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(popupItem(archives.mTXTMore, R.id.mInfo));

        // The info dialog shows the absolute path of the selected file.
        assertEquals(file.getAbsolutePath(), fragment(archives, InfoDialog.class).mTxtPath.getText().toString());
    }

    @Test
    public void renamesTheSelectedArchiveAndItsRowFollows() {
        File old = TestDevice.write("a.zip", "z");
        TestDevice.write("b.rar", "r");
        ArchiveActivity archives = openArchives();

        row(archives.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // b.rar is tapped into the selection and out again: a.zip stays the one selected, b.rar the
        // row tapped last.
        tap(archives.mRecyclerView, 1);
        tap(archives.mRecyclerView, 1);
        // Rename acts on the selection, a.zip, not on the row tapped last.
        TestDevice.tap(popupItem(archives.mTXTMore, R.id.mRename));
        RenameDialog1 rename = fragment(archives, RenameDialog1.class);
        // Only the base name is typed; the .zip extension is kept, as the c.zip URI below shows.
        rename.mETFileName.setText("c");
        TestDevice.tap(rename.mTXTRename);

        assertFalse(old.exists());
        // The renamed row keeps its place ahead of b.
        assertEquals(List.of("c", "b"), names(archives.mRecyclerView));
        tap(archives.mRecyclerView, 0);
        assertEquals(Uri.parse(PROVIDER + "external_files/c.zip"), next(archives).getData());
    }

    static ArchiveActivity openArchives() {
        // tapHomeCard taps the archives card on Home, and follow returns the ArchiveActivity it
        // started.
        return TestDevice.follow(tapHomeCard(R.id.mCVArchives), ArchiveActivity.class);
    }
}
