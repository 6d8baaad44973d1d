/*
 * Robolectric tests for the screen that lists every file of one Home recent group. setUp writes
 * a.txt, b.txt and c.txt in Download, one, two and three seconds old, so they share a group and
 * list newest first. Each test opens the screen through the More icon of a Home group row and
 * follows the SeeAllRecentActivity that Home starts. It then long presses to start selection and
 * acts through the bottom bar or the More popup. It checks the files on disk, the listed names,
 * the intents started and the result handed back to Home.
 */
package com.examples.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.examples.adapter.RecentAdepter;
import com.examples.adapter.RecentFilesAdpater;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.storage.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeeAllRecentTest {

    private MainActivity main;
    /**
     * The three files of setUp; tests check whether they still exist after a delete or a rename.
     */
    private File a, b, c;

    /** Three files of today, newest first: a, b, c. */
    @Before
    public void setUp() {
        TestDevice.setUp();
        // mLongClick is static, so it outlives each activity; clearing it makes every test open
        // the screen outside selection mode.
        SeeAllRecentActivity.mLongClick = false;
        // Example: a gets now minus 1000 ms, the newest time of the three, so it takes position 0.
        long now = System.currentTimeMillis();
        a = write("Download/a.txt", now - 1000);
        b = write("Download/b.txt", now - 2000);
        c = write("Download/c.txt", now - 3000);
    }

    /**
     * Writes the path itself as the content, then sets the modification time that decides the list
     * order.
     */
    private static File write(String path, long modified) {
        File file = TestDevice.write(path, path);
        file.setLastModified(modified);
        return file;
    }

    private HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
    }

    /** Starts the app and taps "More" on Home's first recent group. */
    private SeeAllRecentActivity openSeeAll() {
        return openSeeAll(0);
    }

    private SeeAllRecentActivity openSeeAll(int group) {
        main = TestDevice.startApp();
        // group is the adapter position of a Home recent row; the cast needs that row to be bound
        // already.
        RecentAdepter.MainViewHolder row = (RecentAdepter.MainViewHolder) home().mRecyclerView.findViewHolderForAdapterPosition(group);
        TestDevice.tap(row.mIVMore);
        return TestDevice.follow(main, SeeAllRecentActivity.class);
    }

    private static RecentFilesAdpater.ViewHolder item(SeeAllRecentActivity seeAll, int position) {
        return (RecentFilesAdpater.ViewHolder) seeAll.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Walks the adapter's item count but reads bound view holders, so every item of the list must
     * be laid out.
     */
    private static ArrayList<String> names(SeeAllRecentActivity seeAll) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < seeAll.mRecyclerView.getAdapter().getItemCount(); i++) {
            names.add(item(seeAll, i).mTxtFileName.getText().toString());
        }
        return names;
    }

    private static void tap(SeeAllRecentActivity seeAll, int position) {
        TestDevice.tap(item(seeAll, position).itemView);
    }

    private static void longPress(SeeAllRecentActivity seeAll, int position) {
        // Long presses the row view directly and then idles, so the work the click posts has run
        // before the next check.
        item(seeAll, position).itemView.performLongClick();
        TestDevice.idle();
    }

    private static DeleteDialog deleteDialog(SeeAllRecentActivity seeAll) {
        return (DeleteDialog) seeAll.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Takes the next started activity, requires ACTION_VIEW and returns the last segment of its
     * data, which is the name of the file opened.
     */
    private static String viewed(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().getLastPathSegment();
    }

    @Test
    public void seeAllListsTheGroupAndDeletesASelectedFile() {
        SeeAllRecentActivity seeAll = openSeeAll();
        assertEquals("[a.txt, b.txt, c.txt]", names(seeAll).toString());

        longPress(seeAll, 0);
        // The selection label counts the files selected, here only a.txt.
        assertEquals("1 Items Selected", seeAll.mTXTSelectFile.getText().toString());
        TestDevice.tap(seeAll.mTXTDelete);
        TestDevice.tap(deleteDialog(seeAll).mTXTDelete);

        assertFalse(a.exists());
        // Deleting a shifts the rest up, so b.txt now takes position 0.
        assertEquals("[b.txt, c.txt]", names(seeAll).toString());
        // A tap on the first place now opens b.
        tap(seeAll, 0);
        assertEquals("b.txt", viewed(seeAll));
    }

    @Test
    public void deleteAsksUntilDontAskAgainIsTicked() {
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 0);
        TestDevice.tap(seeAll.mTXTDelete);
        DeleteDialog dialog = deleteDialog(seeAll);
        // Ticking the box before confirming turns the question off for the later deletes on this
        // screen.
        dialog.mCBAsk.setChecked(true);
        TestDevice.tap(dialog.mTXTDelete);
        assertFalse(a.exists());

        longPress(seeAll, 0);
        TestDevice.tap(seeAll.mTXTDelete);

        // The second delete runs at once: no dialog fragment is added, and b.txt is gone.
        assertNull(deleteDialog(seeAll));
        assertFalse(b.exists());
        assertEquals("[c.txt]", names(seeAll).toString());
    }

    @Test
    public void homeRescansWhenSeeAllReportsAChange() {
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 0);
        TestDevice.tap(seeAll.mTXTDelete);
        TestDevice.tap(deleteDialog(seeAll).mTXTDelete);

        TestDevice.tap(seeAll.findViewById(R.id.mIVBack));
        TestDevice.tap(seeAll.findViewById(R.id.mIVBack));
        assertTrue(seeAll.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(seeAll).getResultCode());
        // receiveResult hands the OK to main as the answer to the request that started the screen;
        // Home then rescans, and its first group holds 2 files, b.txt and c.txt.
        shadowOf(main).receiveResult(seeAll.getIntent(), Activity.RESULT_OK, null);
        TestDevice.idle();

        RecentAdepter.MainViewHolder row = (RecentAdepter.MainViewHolder) home().mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(2, row.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void selectAllAndClear() {
        SeeAllRecentActivity seeAll = openSeeAll();
        // Selection starts from b.txt at position 1, and select all then adds the other two,
        // giving 3.
        longPress(seeAll, 1);

        TestDevice.tap(seeAll.mIVSelectAll);
        assertEquals("3 Items Selected", seeAll.mTXTSelectFile.getText().toString());
        assertEquals(3, seeAll.mRecentAdepter.selectedFiles.size());

        // Closing clears the selection and brings the top bar back in place of the option bar.
        TestDevice.tap(seeAll.mIVClose);
        assertEquals(0, seeAll.mRecentAdepter.selectedFiles.size());
        assertEquals(View.VISIBLE, seeAll.mLLTopBar.getVisibility());
        assertEquals(View.GONE, seeAll.mLLOption.getVisibility());
    }

    @Test
    public void shareSendsTheSelectedFiles() {
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 0);
        // Selecting a, then tapping c, sends two URIs in selection order: a.txt then c.txt.
        tap(seeAll, 2);

        TestDevice.tap(seeAll.mTXTShare);

        Intent share = shadowOf(seeAll).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("a.txt", uris.get(0).getLastPathSegment());
        assertEquals("c.txt", uris.get(1).getLastPathSegment());
    }

    @Test
    public void moveAndCopyHandTheSelectionToTheFolderPicker() {
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 1);
        TestDevice.tap(seeAll.mTXTMove);
        // Move records its kind in FileUtils.moveAction and hands the selection over through
        // FileUtils.selectedFiles for the picker.
        assertEquals(FileUtils.defaultAction, FileUtils.moveAction);
        assertEquals(b, FileUtils.selectedFiles.get(0));
        // The picker is started for a result, and that result is replayed below.
        Intent move = shadowOf(seeAll).getNextStartedActivityForResult().intent;
        assertEquals(MoveFolderActivity.class.getName(), move.getComponent().getClassName());

        TestDevice.tap(seeAll.mTXTMore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestDevice.tap(popup.getContentView().findViewById(R.id.mCopy));
        // Copy from the popup switches the same static field to copyAction.
        assertEquals(FileUtils.copyAction, FileUtils.moveAction);

        // The picker's OK closes the screen with OK for Home.
        shadowOf(seeAll).receiveResult(move, Activity.RESULT_OK, null);
        assertTrue(seeAll.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(seeAll).getResultCode());
    }

    @Test
    public void infoAndRenameActOnTheOneSelectedFile() {
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 1);
        TestDevice.tap(seeAll.mTXTMore);
        TestDevice.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mInfo));
        InfoDialog info = (InfoDialog) seeAll.getSupportFragmentManager().findFragmentByTag("info Dialog");
        // The info dialog gets the one selected file through its path argument.
        assertEquals(b.getAbsolutePath(), info.getArguments().getString("path"));

        // A new long press on b starts a fresh selection for the rename.
        longPress(seeAll, 1);
        // c is tapped into the selection and out again: b stays the one selected, c the row tapped last.
        tap(seeAll, 2);
        tap(seeAll, 2);
        TestDevice.tap(seeAll.mTXTMore);
        TestDevice.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mRename));
        RenameDialog1 rename = (RenameDialog1) seeAll.getSupportFragmentManager().findFragmentByTag("");
        rename.mETFileName.setText("bee");
        // The rename keeps the .txt extension on disk, while the row shows the typed name.
        TestDevice.tap(rename.mTXTRename);

        File renamed = new File(b.getParentFile(), "bee.txt");
        assertTrue(renamed.exists());
        assertEquals("[a.txt, bee, c.txt]", names(seeAll).toString());
        tap(seeAll, 1);
        // Tapping the renamed row opens bee.txt, so the list entry points to the renamed file.
        assertEquals("bee.txt", viewed(seeAll));
    }

    @Test
    public void renameOfAFileWithoutADotKeepsItsWholeName() {
        // notes has no dot and the newest time, so it lists first; after the rename it is memo
        // with no extension added.
        File notes = write("Download/notes", System.currentTimeMillis());
        SeeAllRecentActivity seeAll = openSeeAll();
        longPress(seeAll, 0);
        TestDevice.tap(seeAll.mTXTMore);
        TestDevice.tap(TestDevice.latestPopup().getContentView().findViewById(R.id.mRename));
        RenameDialog1 rename = (RenameDialog1) seeAll.getSupportFragmentManager().findFragmentByTag("");
        rename.mETFileName.setText("memo");
        TestDevice.tap(rename.mTXTRename);

        assertTrue(new File(notes.getParentFile(), "memo").exists());
        assertEquals("[memo, a.txt, b.txt, c.txt]", names(seeAll).toString());
    }

    @Test
    public void anEntryThatIsNoLongerAFileLeadsIntoFoldersAndBackWalksUp() throws Exception {
        // p.jpg is four seconds old, inside a subfolder of Download.
        File photo = write("Download/Photos/p.jpg", System.currentTimeMillis() - 4000);
        // The media store still lists a file that is gone: its own group, last.
        Files.createSymbolicLink(new File(a.getParentFile(), "gone.txt").toPath(), new File(TestDevice.ROOT, "nothing").toPath());
        // Group 1 is Home's second recent group, which here holds only the entry that no longer
        // exists.
        SeeAllRecentActivity seeAll = openSeeAll(1);
        assertEquals("[gone.txt]", names(seeAll).toString());

        // Tapping an entry that is not a file shows the no-folder view instead of opening
        // anything.
        tap(seeAll, 0);
        assertEquals(View.VISIBLE, seeAll.mLLNoFolder.getVisibility());
        // Back then lists Download itself: its files, the dangling entry and the folder Photos.
        seeAll.onBackPressed();
        TestDevice.idle();
        assertEquals("[a.txt, b.txt, c.txt, gone.txt, Photos]", names(seeAll).toString());

        // Position 4 is Photos; tapping it lists the folder, and tapping p.jpg opens it in
        // ShowOneImageActivity with its full path.
        tap(seeAll, 4);
        assertEquals("[p.jpg]", names(seeAll).toString());
        tap(seeAll, 0);
        assertEquals(photo.getAbsolutePath(), TestDevice.follow(seeAll, ShowOneImageActivity.class).mFilePath);
        seeAll.onBackPressed();
        TestDevice.idle();
        assertEquals("[a.txt, b.txt, c.txt, gone.txt, Photos]", names(seeAll).toString());
        // Each Back walks up one folder, Download's parent listing only Download, and the last
        // Back finishes the screen.
        seeAll.onBackPressed();
        TestDevice.idle();
        assertEquals("[Download]", names(seeAll).toString());
        seeAll.onBackPressed();
        assertTrue(seeAll.isFinishing());
    }
}
