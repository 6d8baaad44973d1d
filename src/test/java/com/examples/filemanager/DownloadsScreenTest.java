/*
 * Robolectric tests that drive the Downloads screen starting from the app's Home card. Each test
 * writes files into the test device's storage with TestDevice, then opens DownloadActivity by
 * tapping the card and following the started intent. It then taps rows, long-presses, and uses
 * popups and dialogs, checking the list, the files on disk and the intents the screen starts. The
 * helpers at the bottom lay the list out at a fixed size so rows have view holders, read row
 * names, and find shown fragments. They also hand a folder picker's result back to the screen with
 * receiveResult.
 */
package com.examples.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    /**
     * Prefix of the content URIs the screen hands out; the assertions append "external_files/" and
     * the path under the storage root, e.g. Download/b.pdf.
     */
    static final String PROVIDER = "content://com.examples.filemanager.provider/";

    @Before
    public void setUp() {
        TestDevice.setUp();
        // A static the screen keeps for the life of the process; each test is a fresh app start.
        DownloadActivity.mLongClick = false;
    }

    @Test
    public void listsTheDownloadFolderEntersASubfolderAndBackWalksUpThenLeaves() {
        TestDevice.write("Download/b.txt", "b");
        TestDevice.write("Download/Pics/c.txt", "c");
        // Written outside Download, so its absence from the list shows only the Download folder is
        // read.
        TestDevice.write("Other/x.txt", "x");
        DownloadActivity downloads = openDownloads();

        assertEquals(List.of("b.txt", "Pics"), names(downloads.mRecyclerView));
        // b.txt holds the single character "b", so its size reads as one byte.
        assertEquals("1 bytes", ((TextView) row(downloads.mRecyclerView, 0).findViewById(R.id.mTxtFileSize)).getText().toString());
        // Row 1 is the Pics folder; tapping it replaces the list with that folder's contents.
        TestDevice.tap(row(downloads.mRecyclerView, 1));
        assertEquals(List.of("c.txt"), names(downloads.mRecyclerView));

        // The first back walks up from Pics to Download and keeps the screen; only a back at the
        // top level finishes it.
        downloads.onBackPressed();
        assertEquals(List.of("b.txt", "Pics"), names(downloads.mRecyclerView));
        assertFalse(downloads.isFinishing());
        downloads.onBackPressed();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void opensAnImageInTheViewerADocumentThroughTheProviderAndAnApkToInstall() {
        File image = TestDevice.write("Download/a.jpg", "i");
        TestDevice.write("Download/b.pdf", "p");
        TestDevice.write("Download/c.apk", "k");
        DownloadActivity downloads = openDownloads();

        // The image opens in ShowOneImageActivity, and its path travels in the static
        // FileUtils.pendingPath rather than being read from the intent here.
        tap(downloads.mRecyclerView, 0);
        assertEquals(ShowOneImageActivity.class.getName(), next(downloads).getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), FileUtils.pendingPath);

        tap(downloads.mRecyclerView, 1);
        Intent view = next(downloads);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(PROVIDER + "external_files/Download/b.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());
        // The read grant lets the app receiving the content URI open the PDF.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        tap(downloads.mRecyclerView, 2);
        // Until the shadow package manager allows install requests, tapping the apk sends the user
        // to the unknown-sources settings; the second tap, after allowing, starts the install
        // view.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next(downloads).getAction());
        shadowOf(downloads.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(downloads.mRecyclerView, 2);
        Intent install = next(downloads);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.parse(PROVIDER + "external_files/Download/c.apk"), install.getData());
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllTakesEveryRowAndCloseClears() {
        TestDevice.write("Download/a.txt", "a");
        TestDevice.write("Download/b.txt", "b");
        TestDevice.write("Download/c.txt", "c");
        DownloadActivity downloads = openDownloads();

        // The long press selects row 0 and enters selection mode; idle runs whatever the press
        // posted to the main thread.
        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        tap(downloads.mRecyclerView, 2);
        assertEquals("2 Items Selected", downloads.mTXTSelectFile.getText().toString());
        assertEquals(View.VISIBLE, downloads.mLLOption.getVisibility());
        // A second tap on a selected row removes it again, so the count drops from 2 to 1.
        tap(downloads.mRecyclerView, 2);
        assertEquals("1 Items Selected", downloads.mTXTSelectFile.getText().toString());

        TestDevice.tap(downloads.mIVSelectAll);
        assertEquals("3 Items Selected", downloads.mTXTSelectFile.getText().toString());
        assertEquals(3, downloads.downloadAdepter.selectedFiles.size());

        TestDevice.tap(downloads.mIVClose);
        assertEquals(View.GONE, downloads.mLLOption.getVisibility());
        assertEquals(View.VISIBLE, downloads.mLLTopBar.getVisibility());
        assertTrue(downloads.downloadAdepter.selectedFiles.isEmpty());
    }

    @Test
    public void sharesTheSelectedFiles() {
        TestDevice.write("Download/a.txt", "a");
        TestDevice.write("Download/b.txt", "b");
        DownloadActivity downloads = openDownloads();

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        tap(downloads.mRecyclerView, 1);
        TestDevice.tap(downloads.mTXTShare);

        Intent share = next(downloads);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The share carries one provider URI per selected file, in row order.
        assertEquals(List.of(Uri.parse(PROVIDER + "external_files/Download/a.txt"), Uri.parse(PROVIDER + "external_files/Download/b.txt")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void movesASelectedFileOutOfASubfolderAndTheSubfolderReloads() {
        File moved = TestDevice.write("Download/Pics/c.txt", "c");
        TestDevice.write("Download/Pics/d.txt", "d");
        new File(TestDevice.ROOT, "Target").mkdirs();
        DownloadActivity downloads = openDownloads();
        // Download holds only the Pics folder, so row 0 enters it and the next long press selects
        // c.txt.
        tap(downloads.mRecyclerView, 0);

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(downloads.mTXTMove);
        pickFolderAndConfirm(downloads, "Target");

        assertFalse(moved.exists());
        assertTrue(new File(TestDevice.ROOT, "Target/c.txt").exists());
        // After the move the subfolder is reloaded rather than the top level, and selection mode
        // ends.
        assertEquals(List.of("d.txt"), names(downloads.mRecyclerView));
        assertEquals(View.GONE, downloads.mLLOption.getVisibility());
    }

    @Test
    public void copiesASelectedFileThroughMoreAndKeepsTheSource() {
        File source = TestDevice.write("Download/a.txt", "a");
        new File(TestDevice.ROOT, "Target").mkdirs();
        DownloadActivity downloads = openDownloads();

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // Copy lives in the More popup rather than on the option bar.
        TestDevice.tap(popupItem(downloads.mTXTMore, R.id.mCopy));
        pickFolderAndConfirm(downloads, "Target");

        assertTrue(source.exists());
        assertTrue(new File(TestDevice.ROOT, "Target/a.txt").exists());
        assertEquals(List.of("a.txt"), names(downloads.mRecyclerView));
    }

    @Test
    public void deletesASelectedFileAfterTheConfirm() {
        File gone = TestDevice.write("Download/a.txt", "a");
        TestDevice.write("Download/b.txt", "b");
        DownloadActivity downloads = openDownloads();

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(downloads.mTXTDelete);
        // Nothing is removed until the DeleteDialog's own delete button is tapped.
        TestDevice.tap(fragment(downloads, DeleteDialog.class).mTXTDelete);

        assertFalse(gone.exists());
        assertEquals(List.of("b.txt"), names(downloads.mRecyclerView));
        assertEquals("Deleted..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterDontAskAgainTheNextDeleteGoesWithoutTheConfirm() {
        TestDevice.write("Download/a.txt", "a");
        File second = TestDevice.write("Download/b.txt", "b");
        DownloadActivity downloads = openDownloads();
        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(downloads.mTXTDelete);
        DeleteDialog confirm = fragment(downloads, DeleteDialog.class);
        // Ticking the box and then confirming is what stores the choice not to ask again.
        confirm.mCBAsk.setChecked(true);
        TestDevice.tap(confirm.mTXTDelete);

        // b.txt is now row 0; this delete should remove it with no dialog.
        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(downloads.mTXTDelete);

        assertFalse(second.exists());
        assertTrue(names(downloads.mRecyclerView).isEmpty());
        // The first dialog instance is no longer attached after the second delete.
        assertFalse(confirm.isAdded());
    }

    @Test
    public void infoShowsTheSelectedFile() {
        File file = TestDevice.write("Download/a.txt", "a");
        DownloadActivity downloads = openDownloads();

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        TestDevice.tap(popupItem(downloads.mTXTMore, R.id.mInfo));

        InfoDialog info = fragment(downloads, InfoDialog.class);
        assertEquals(file.getAbsolutePath(), info.mTxtPath.getText().toString());
        // For this text file the tag row reads "File Type".
        assertEquals("File Type", info.mTxtResolutionTag.getText().toString());
    }

    @Test
    public void renamesTheSelectedFileAndItsRowFollows() {
        File old = TestDevice.write("Download/a.txt", "a");
        TestDevice.write("Download/b.txt", "b");
        DownloadActivity downloads = openDownloads();

        row(downloads.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // b is tapped into the selection and out again: a stays the one selected, b the row tapped last.
        tap(downloads.mRecyclerView, 1);
        tap(downloads.mRecyclerView, 1);
        TestDevice.tap(popupItem(downloads.mTXTMore, R.id.mRename));
        RenameDialog1 rename = fragment(downloads, RenameDialog1.class);
        rename.mETFileName.setText("c");
        TestDevice.tap(rename.mTXTRename);

        File renamed = new File(TestDevice.ROOT, "Download/c.txt");
        assertFalse(old.exists());
        assertTrue(renamed.exists());
        // The list item keeps the full new absolute path, while the row shows the typed name "c"
        // without the extension the file keeps on disk.
        assertEquals(renamed.getAbsolutePath(), downloads.m_listItem.get(0).name);
        assertEquals(List.of("c", "b.txt"), names(downloads.mRecyclerView));
        assertEquals(View.GONE, downloads.mLLOption.getVisibility());
    }

    @Test
    public void aRenameOrDeleteDialogOpenWhenTheScreenTurnsClosesWithoutACrash() {
        File file = TestDevice.write("Download/a.txt", "a");
        ActivityController<DownloadActivity> screen =
                Robolectric.buildActivity(DownloadActivity.class, next(tapHomeCard(R.id.mCVDownload))).setup();
        TestDevice.longPress(row(screen.get().mRecyclerView, 0));
        TestDevice.tap(popupItem(screen.get().mTXTMore, R.id.mRename));
        screen.recreate();
        TestDevice.idle();
        TestDevice.longPress(row(screen.get().mRecyclerView, 0));
        TestDevice.tap(screen.get().mTXTDelete);
        screen.recreate();
        TestDevice.idle();

        // Both dialogs go under the tag "".
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(""));
        // The delete was never confirmed, so the file is still there.
        assertTrue(file.exists());
    }

    /**
     * Starts the app, taps the Downloads card, and returns the DownloadActivity created from the
     * intent that the tap started.
     */
    static DownloadActivity openDownloads() {
        return TestDevice.follow(tapHomeCard(R.id.mCVDownload), DownloadActivity.class);
    }

    /**
     * Home is the fragment in mFrameContainer; MainActivity is returned so callers can take the
     * intent the tap started.
     */
    static MainActivity tapHomeCard(int card) {
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(home.getView().findViewById(card));
        return main;
    }

    /** Picks the named folder under the storage root in the move/copy picker, confirms, and hands its result back. */
    static void pickFolderAndConfirm(FragmentActivity from, String folder) {
        MoveFolderActivity picker = TestDevice.follow(from, MoveFolderActivity.class);
        // Gives the picker's folder list time to fill before its rows are read.
        TestDevice.idleFor(1);
        RecyclerView folders = picker.mRecyclerViewFiles;
        // A folder that is not listed gives -1, so row finds no view holder and the test fails
        // with a NullPointerException.
        int index = names(folders).indexOf(folder);
        tap(folders, index);
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the caller, matched by the intent that
        // started the picker.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestDevice.idle();
    }

    /**
     * Taps More to open its popup, then looks up the item in the application's most recent
     * PopupWindow.
     */
    static View popupItem(View more, int item) {
        TestDevice.tap(more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(item);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls yield successive
     * started activities.
     */
    static Intent next(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void tap(RecyclerView list, int position) {
        TestDevice.tap(row(list, position));
    }

    /**
     * Idles first so pending list updates are applied before each row's name text is read in
     * adapter order.
     */
    static List<String> names(RecyclerView list) {
        TestDevice.idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.mTxtFileName);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Forces a measure and layout at 1080x1920 so the list binds holders for its current data; a
     * row that is not laid out has no holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or fails
     * the test with an AssertionError naming the missing type.
     */
    static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
