/*
 * Robolectric tests of AllFoldersActivity, the category screen that Home's cards open, covering
 * its Videos, Documents, Music and APKs tabs. Each test writes files under TestDevice.ROOT, opens
 * the matching tab through openTab, and reaches the tab's fragment through its static instance
 * field to read its list, action views and dialogs. Rows are found by the text of mTxtFileName, so
 * rowNames and row see only rows that are laid out. A selection starts with select (long press
 * then idle), and actions then run on it. Move and copy go through pickFolderAndConfirm, and the
 * screen's top bar is expected back once a selection ends.
 */
package com.examples.filemanager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.ApksFragment;
import com.examples.fragment.DocumentsFragment;
import com.examples.fragment.HomeFragment;
import com.examples.fragment.ImageFragment;
import com.examples.fragment.MusicFragment;
import com.examples.fragment.VideoFragment;

import butterknife.BindView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Videos, Documents, Music and APKs tabs of the category screen, each reached from Home's card. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one begins from the state TestDevice prepares.
        TestDevice.setUp();
    }

    // ---- Videos

    @Test
    public void videosTabListsTheVideosNewestFirst() {
        // Explicit modification times make new.mp4 the newer file, so it must be listed first; the
        // mp3 is written to check it is left out.
        TestDevice.write("Movies/old.mp4", "old").setLastModified(1_000_000_000L);
        TestDevice.write("DCIM/new.mp4", "new").setLastModified(2_000_000_000L);
        TestDevice.write("Music/song.mp3", "song");

        openTab(R.id.mCVVideo);

        assertEquals(Arrays.asList("new.mp4", "old.mp4"), rowNames(VideoFragment.instance.mRecyclerView));
    }

    @Test
    public void tappingAVideoPlaysItInAViewer() {
        TestDevice.write("Movies/clip.mp4", "clip");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);

        row(VideoFragment.instance.mRecyclerView, "clip.mp4").performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getData().getPath().endsWith("/Movies/clip.mp4"));
    }

    @Test
    public void aTapBeforeTheFirstSelectionRedrawsTheListIsDropped() {
        TestDevice.write("Movies/a.mp4", "a");
        TestDevice.write("Movies/b.mp4", "b");
        openTab(R.id.mCVVideo);
        VideoFragment videos = VideoFragment.instance;
        // b's row view is fetched before the long press, so the click below goes to that view.
        View b = row(videos.mRecyclerView, "b.mp4");

        // The first selection rebinds every row; until the next frame b has no adapter position.
        row(videos.mRecyclerView, "a.mp4").performLongClick();
        // The click arrives before a frame passes, so it is dropped and only a stays selected.
        b.performClick();
        assertEquals(1, videos.adapter.selectedPositions.size());
    }

    @Test
    public void albumListsTheVideoFoldersAndPlaysAVideoOfOne() {
        TestDevice.write("Movies/a.mp4", "a");
        TestDevice.write("DCIM/b.mp4", "b");
        TestDevice.write("Music/song.mp3", "song");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);

        // mMBAlbum shows the album view kept in imageFragment; it is expected to list the folders
        // holding videos, in name order, and leave Music out.
        TestDevice.tap(VideoFragment.instance.mMBAlbum);
        ImageFragment album = VideoFragment.instance.imageFragment;
        assertEquals(Arrays.asList("DCIM", "Movies"), rowNames(album.mRecyclerView));
        // Tapping a folder replaces the folder rows with that folder's videos in the same list.
        TestDevice.tap(row(album.mRecyclerView, "Movies"));
        assertEquals(Arrays.asList("a.mp4"), rowNames(album.mRecyclerView));
        row(album.mRecyclerView, "a.mp4").performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getData().getPath().endsWith("/Movies/a.mp4"));
    }

    @Test
    public void theVideoAlbumComesBackWhenTheScreenIsRecreated() {
        TestDevice.write("Movies/a.mp4", "a");
        // b.jpg is not a video, so DCIM must not come back as an album folder.
        TestDevice.write("DCIM/b.jpg", "b");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);
        TestDevice.tap(VideoFragment.instance.mMBAlbum);

        // recreate rebuilds the activity and its fragments; idle lets the restored fragments
        // finish.
        activity.recreate();
        TestDevice.idle();

        // The restored album lists the video folders again, behind the All grid the screen resumes on.
        ImageFragment album = ImageFragment.instance;
        // The album's items are read instead of its rows, since the album is not the view on
        // screen.
        assertEquals(1, album.items.size());
        assertEquals("Movies", album.items.get(0).name);
    }

    @Test
    public void aSelectedVideoIsDeletedAfterTheConfirmAndTheTopBarComesBack() {
        File clip = TestDevice.write("Movies/clip.mp4", "clip");
        TestDevice.write("Movies/other.mp4", "other");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);
        VideoFragment videos = VideoFragment.instance;
        select(videos.mRecyclerView, "clip.mp4");
        // While a selection is active the category screen's top bar is hidden.
        assertEquals(View.GONE, activity.mLLTopBar.getVisibility());

        TestDevice.tap(videos.mTXTDelete);
        // The confirm dialog appears because don't-ask-again was never ticked.
        TestDevice.tap(videos.deleteDialog.mTXTDelete);

        assertFalse(clip.exists());
        assertEquals(Arrays.asList("other.mp4"), rowNames(videos.mRecyclerView));
        // Ending the selection through delete brings the top bar back.
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void aMovedVideoLandsInTheChosenFolderAndTheListPlaysItFromThere() {
        File clip = TestDevice.write("Movies/clip.mp4", "clip");
        // Target is created before the picker opens so it can be found there.
        new File(TestDevice.ROOT, "Target").mkdirs();
        AllFoldersActivity activity = openTab(R.id.mCVVideo);
        VideoFragment videos = VideoFragment.instance;
        select(videos.mRecyclerView, "clip.mp4");

        TestDevice.tap(videos.mTXTMove);
        pickFolderAndConfirm(activity, "Target");

        assertFalse(clip.exists());
        assertTrue(new File(TestDevice.ROOT, "Target/clip.mp4").exists());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        // The row plays from the new path, so the list was rebuilt from the moved file.
        row(videos.mRecyclerView, "clip.mp4").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertTrue(play.getData().getPath().endsWith("/Target/clip.mp4"));
    }

    @Test
    public void renamingASelectedVideoRenamesTheFileAndItsRow() {
        File trip = TestDevice.write("Movies/trip.mp4", "trip");
        TestDevice.write("Movies/clip.3gp", "clip");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);
        VideoFragment videos = VideoFragment.instance;

        // Renames trip.mp4 to beach; the selection, not the last-tapped clip.3gp, is renamed.
        renameAfterTappingAnother(activity, videos.mRecyclerView, videos.mTXTMore, "trip.mp4", "clip.3gp");

        assertFalse(trip.exists());
        assertTrue(new File(TestDevice.ROOT, "Movies/beach.mp4").exists());
        // Video rows show full file names, yet the renamed row shows beach without .mp4 while the
        // file on disk keeps it; names are sorted since order is not fixed here.
        assertEquals(Arrays.asList("beach", "clip.3gp"), sorted(rowNames(videos.mRecyclerView)));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        row(videos.mRecyclerView, "beach").performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("/Movies/beach.mp4"));
    }

    @Test
    public void renamingInMusicDocumentsAndApksRelabelsTheRenamedRow() {
        TestDevice.write("Music/song.mp3", "song");
        TestDevice.write("Music/tune.wav", "tune");
        TestDevice.write("Documents/report.pdf", "report");
        TestDevice.write("Documents/notes.pdf", "notes");
        TestDevice.write("Download/app.apk", "app");
        TestDevice.write("Download/other.apk", "other");

        // Each openTab starts the app again and returns a new category screen, so the three tabs
        // are checked in turn.
        AllFoldersActivity activity = openTab(R.id.mCVMusic);
        MusicFragment music = MusicFragment.sInstance;
        renameAfterTappingAnother(activity, music.mRecyclerView, music.mTXTMore, "song.mp3", "tune.wav");
        assertTrue(new File(TestDevice.ROOT, "Music/beach.mp3").exists());
        assertEquals(Arrays.asList("beach", "tune.wav"), sorted(rowNames(music.mRecyclerView)));

        activity = openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;
        // Document and APK rows are named without extension, so report, notes, app and other are
        // the row names.
        renameAfterTappingAnother(activity, docs.mRecyclerView, docs.mTXTMore, "report", "notes");
        assertTrue(new File(TestDevice.ROOT, "Documents/beach.pdf").exists());
        assertEquals(Arrays.asList("beach", "notes"), sorted(rowNames(docs.mRecyclerView)));

        activity = openTab(R.id.mCVApks);
        ApksFragment apks = ApksFragment.instance;
        renameAfterTappingAnother(activity, apks.mRecyclerView, apks.mTXTMore, "app", "other");
        assertTrue(new File(TestDevice.ROOT, "Download/beach.apk").exists());
        assertEquals(Arrays.asList("beach", "other"), sorted(rowNames(apks.mRecyclerView)));
    }

    // ---- Documents

    @Test
    public void documentsTabListsTheDocumentsAndEachChipFiltersThem() {
        TestDevice.write("Documents/a.pdf", "a");
        TestDevice.write("Documents/b.docx", "b");
        TestDevice.write("Documents/c.xlsx", "c");
        TestDevice.write("Documents/d.pptx", "d");
        TestDevice.write("Documents/e.txt", "e");
        // The mp3 is written to check it is left out of the documents.
        TestDevice.write("Music/song.mp3", "song");
        openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;
        // All five documents are listed when the tab opens.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), rowNames(docs.mRecyclerView));

        // Each chip is tapped in turn through chip; mChipAll is expected to show only e, the txt
        // file.
        assertEquals(Arrays.asList("a"), chip(docs, R.id.mChipPdf));
        assertEquals(Arrays.asList("b"), chip(docs, R.id.mChipWord));
        assertEquals(Arrays.asList("c"), chip(docs, R.id.mChipXls));
        assertEquals(Arrays.asList("d"), chip(docs, R.id.mChipPpt));
        assertEquals(Arrays.asList("e"), chip(docs, R.id.mChipAll));
    }

    @Test
    public void aChipTappedBeforeTheWordOrPptResultsArriveShowsOnlyItsOwnFiles() {
        TestDevice.write("Documents/a.pdf", "a");
        TestDevice.write("Documents/b.docx", "b");
        TestDevice.write("Documents/c.doc", "c");
        TestDevice.write("Documents/d.pptx", "d");
        TestDevice.write("Documents/e.ppts", "e");
        TestDevice.write("Documents/f.xlsx", "f");
        openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;

        // Word and Ppt are clicked straight after opening, before their results are in; the Pdf
        // and Xls chips tapped next must still show only their own files.
        docs.getView().findViewById(R.id.mChipWord).performClick();
        assertEquals(Arrays.asList("a"), chip(docs, R.id.mChipPdf));
        docs.getView().findViewById(R.id.mChipPpt).performClick();
        assertEquals(Arrays.asList("f"), chip(docs, R.id.mChipXls));
    }

    @Test
    public void anOldPptPresentationIsListedUnderAll() {
        TestDevice.write("Documents/slides.ppt", "slides");
        openTab(R.id.mCVDocs);

        // An old .ppt file is expected under the All chip.
        assertEquals(Arrays.asList("slides"), chip(DocumentsFragment.instance, R.id.mChipAll));
    }

    @Test
    public void tappingADocumentOpensAViewerButAPsdIsRefused() {
        TestDevice.write("Documents/a.pdf", "a");
        TestDevice.write("Documents/b.psd", "b");
        AllFoldersActivity activity = openTab(R.id.mCVDocs);
        RecyclerView list = DocumentsFragment.instance.mRecyclerView;

        // A pdf opens through ACTION_VIEW with type application/pdf.
        row(list, "a").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().getPath().endsWith("/Documents/a.pdf"));

        // A .psd starts nothing and shows a toast instead.
        row(list, "b").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Does not support this file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingADocumentAsksUntilDontAskAgainIsTicked() {
        File a = TestDevice.write("Documents/a.pdf", "a");
        File b = TestDevice.write("Documents/b.pdf", "b");
        AllFoldersActivity activity = openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;

        select(docs.mRecyclerView, "a");
        TestDevice.tap(docs.mTXTDelete);
        // The first delete only opens the confirm dialog, so the file is still there.
        assertTrue(a.exists());
        DeleteDialog confirm = docs.deleteDialog;
        // performClick toggles the checkbox on, so the next delete skips the dialog.
        confirm.mCBAsk.performClick();
        TestDevice.tap(confirm.mTXTDelete);
        assertFalse(a.exists());
        assertEquals(Arrays.asList("b"), rowNames(docs.mRecyclerView));

        select(docs.mRecyclerView, "b");
        TestDevice.tap(docs.mTXTDelete);
        assertFalse(b.exists());
        // No DeleteDialog fragment is attached after the second delete.
        assertEquals(0, dialogsOf(activity, DeleteDialog.class));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void infoOfAVideoWithNoDurationShowsItWithAnEmptyDuration() {
        // No duration metadata is added for clip.mp4, so the dialog's mTxtResolution field is
        // expected empty.
        TestDevice.write("Movies/clip.mp4", "clip");
        AllFoldersActivity activity = openTab(R.id.mCVVideo);
        VideoFragment videos = VideoFragment.instance;
        select(videos.mRecyclerView, "clip.mp4");

        TestDevice.tap(videos.mTXTMore);
        // popup gives the latest PopupWindow shown, the More menu.
        TestDevice.tap(popup().getContentView().findViewById(R.id.mInfo));

        // The info dialog is found by its tag "info Dialog".
        InfoDialog info = (InfoDialog) activity.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals("clip.mp4", info.mTxtName.getText().toString());
        assertEquals("", info.mTxtResolution.getText().toString());
    }

    @Test
    public void infoOfASelectedDocumentShowsItsNameAndType() {
        TestDevice.write("Documents/report.pdf", "report");
        AllFoldersActivity activity = openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;
        select(docs.mRecyclerView, "report");

        TestDevice.tap(docs.mTXTMore);
        TestDevice.tap(popup().getContentView().findViewById(R.id.mInfo));

        InfoDialog info = (InfoDialog) activity.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals("report.pdf", info.mTxtName.getText().toString());
        // For a document the same field shows the extension followed by File.
        assertEquals("pdf File", info.mTxtResolution.getText().toString());
    }

    // ---- Music

    @Test
    public void musicTabListsTheAudioFilesWithTheirDuration() {
        File song = TestDevice.write("Music/song.mp3", "song");
        TestDevice.write("Music/tune.wav", "tune");
        TestDevice.write("Documents/a.pdf", "a");
        // A duration of 185000 ms is shown as 3:05 (185 s is 3 min 5 s); tune.wav gets no
        // duration.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");

        openTab(R.id.mCVMusic);
        RecyclerView list = MusicFragment.sInstance.mRecyclerView;

        // The pdf is left out; audio rows show full file names.
        assertEquals(Arrays.asList("song.mp3", "tune.wav"), rowNames(list));
        assertEquals("3:05", ((TextView) row(list, "song.mp3").findViewById(R.id.mTxtFileSize)).getText().toString());
    }

    @Test
    public void tappingASongPlaysIt() {
        TestDevice.write("Music/song.mp3", "song");
        AllFoldersActivity activity = openTab(R.id.mCVMusic);

        row(MusicFragment.sInstance.mRecyclerView, "song.mp3").performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The mp3 plays with type audio/mpeg.
        assertEquals("audio/mpeg", play.getType());
        assertTrue(play.getData().getPath().endsWith("/Music/song.mp3"));
    }

    @Test
    public void aSelectedSongIsDeleted() {
        File song = TestDevice.write("Music/song.mp3", "song");
        TestDevice.write("Music/tune.wav", "tune");
        AllFoldersActivity activity = openTab(R.id.mCVMusic);
        MusicFragment music = MusicFragment.sInstance;
        select(music.mRecyclerView, "song.mp3");

        TestDevice.tap(music.mTXTDelete);
        // The dialog's delete view confirms; song.mp3 goes and tune.wav stays.
        TestDevice.tap(music.deleteDialog.mTXTDelete);

        assertFalse(song.exists());
        assertEquals(Arrays.asList("tune.wav"), rowNames(music.mRecyclerView));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void aCopiedSongStaysAndAppearsInTheChosenFolder() {
        File song = TestDevice.write("Music/song.mp3", "song");
        new File(TestDevice.ROOT, "Target").mkdirs();
        AllFoldersActivity activity = openTab(R.id.mCVMusic);
        MusicFragment music = MusicFragment.sInstance;
        select(music.mRecyclerView, "song.mp3");

        TestDevice.tap(music.mTXTMore);
        // Copy is reached through the popup that More shows.
        TestDevice.tap(popup().getContentView().findViewById(R.id.mCopy));
        pickFolderAndConfirm(activity, "Target");

        assertTrue(song.exists());
        assertTrue(new File(TestDevice.ROOT, "Target/song.mp3").exists());
        // Source and copy are both audio on the device, so song.mp3 is listed twice.
        assertEquals(Arrays.asList("song.mp3", "song.mp3"), rowNames(music.mRecyclerView));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void leavingTheDocumentsAndMusicTabsLetsGoOfTheirViews() throws IllegalAccessException {
        AllFoldersActivity activity = openTab(R.id.mCVDocs);
        DocumentsFragment docs = DocumentsFragment.instance;
        MusicFragment music = MusicFragment.sInstance;

        // After moving to tab 1 and back to tab 0, both fragments are expected to hold no view and
        // no bound field still holding one.
        TestDevice.tap(activity.mTabLayout.getTabAt(1).view);
        TestDevice.tap(activity.mTabLayout.getTabAt(0).view);

        assertNull(docs.getView());
        assertNull(music.getView());
        assertEquals(Collections.emptyList(), boundViews(docs));
        assertEquals(Collections.emptyList(), boundViews(music));
    }

    // ---- APKs

    @Test
    public void apksTabListsTheApkFiles() {
        TestDevice.write("Download/app.apk", "apk");
        TestDevice.write("Download/notes.txt", "notes");

        openTab(R.id.mCVApks);
        RecyclerView list = ApksFragment.instance.mRecyclerView;

        // The apk is listed by name without extension; the txt is left out.
        assertEquals(Arrays.asList("app"), rowNames(list));
        // The row shows the size of the three-byte file as 3.00 Bytes.
        assertEquals("3.00 Bytes", ((TextView) row(list, "app").findViewById(R.id.mTxtFileSize)).getText().toString());
    }

    @Test
    public void tappingTheApkOfAnInstalledAppLaunchesTheApp() {
        File apk = TestDevice.write("Download/app.apk", "apk");
        // The archive is made to report this app's own package name; since that package is
        // installed, the tap launches the app, whose launch component is SplashActivity.
        archiveHolds(apk, RuntimeEnvironment.getApplication().getPackageName());
        AllFoldersActivity activity = openTab(R.id.mCVApks);

        row(ApksFragment.instance.mRecyclerView, "app").performClick();

        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void tappingANewApkAsksForUnknownSourcesFirstThenInstallsIt() {
        File apk = TestDevice.write("Download/other.apk", "apk");
        // A package that is not installed makes the tap an install.
        archiveHolds(apk, "com.example.other");
        AllFoldersActivity activity = openTab(R.id.mCVApks);
        RecyclerView list = ApksFragment.instance.mRecyclerView;
        // With installs not allowed, the tap opens the unknown-sources settings page for this app
        // instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);

        row(list, "other").performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        // Once installs are allowed, the same tap starts an ACTION_VIEW with the package-archive
        // MIME type.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        row(list, "other").performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Download/other.apk"));
    }

    @Test
    public void aSelectedApkIsDeleted() {
        File apk = TestDevice.write("Download/app.apk", "apk");
        TestDevice.write("Download/other.apk", "other");
        AllFoldersActivity activity = openTab(R.id.mCVApks);
        ApksFragment apks = ApksFragment.instance;
        select(apks.mRecyclerView, "app");

        TestDevice.tap(apks.mTXTDelete);
        TestDevice.tap(apks.deleteDialog.mTXTDelete);

        assertFalse(apk.exists());
        assertEquals(Arrays.asList("other"), rowNames(apks.mRecyclerView));
        // Deleting ends the selection and brings the top bar back.
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void sharingSelectedApksSendsThemAndEndsTheSelection() {
        TestDevice.write("Download/app.apk", "apk");
        TestDevice.write("Download/other.apk", "other");
        AllFoldersActivity activity = openTab(R.id.mCVApks);
        ApksFragment apks = ApksFragment.instance;
        select(apks.mRecyclerView, "app");
        // app is selected by the long press and other tapped in; both are shared, in that order.
        row(apks.mRecyclerView, "other").performClick();

        TestDevice.tap(apks.mTXTShare);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertTrue(streams.get(0).getPath().endsWith("/Download/app.apk"));
        assertTrue(streams.get(1).getPath().endsWith("/Download/other.apk"));
        // Sharing ends the selection, so the top bar is visible again.
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void selectAllThenCloseOnTheTopBarSelectsEveryApkAndEndsTheSelection() {
        TestDevice.write("Download/app.apk", "apk");
        TestDevice.write("Download/other.apk", "other");
        AllFoldersActivity activity = openTab(R.id.mCVApks);
        ApksFragment apks = ApksFragment.instance;
        select(apks.mRecyclerView, "app");

        // Select all and close live on the category screen's selection bar yet act on the APK
        // fragment's adapter: 2 selected after select all, 0 after close.
        TestDevice.tap(activity.mIVSelectAll);
        assertEquals("2 Items Selected", activity.mTXTSelectFile.getText().toString());
        assertEquals(2, apks.apkAdapter.selectedFiles.size());

        TestDevice.tap(activity.mIVClose);
        assertEquals(0, apks.apkAdapter.selectedFiles.size());
        assertEquals(View.GONE, apks.mLLOption.getVisibility());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    // ---- helpers

    /** Starts the app, taps the given Home card and returns the category screen it opens. */
    private static AllFoldersActivity openTab(int cardId) {
        // Each call starts the app afresh on Home; Home's fragment is the one in mFrameContainer.
        MainActivity main = TestDevice.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(home.getView().findViewById(cardId));
        // follow returns the AllFoldersActivity that the card started.
        return TestDevice.follow(main, AllFoldersActivity.class);
    }

    /** The names the list's rows show, in order. */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A hidden list or one with no adapter counts as empty.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows not laid out give a null holder; callers rely on every row being on screen.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            names.add(((TextView) holder.itemView.findViewById(R.id.mTxtFileName)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        int position = rowNames(list).indexOf(name);
        if (position < 0) {
            // Fails with the listed names when the row is absent, instead of a null.
            throw new AssertionError(name + " is not listed: " + rowNames(list));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the row starts the selection with it. */
    private static void select(RecyclerView list, String name) {
        row(list, name).performLongClick();
        // The idle lets the selection's posted updates run before the next action.
        TestDevice.idle();
    }

    private static List<String> sorted(List<String> names) {
        // Sorts in place and returns the same list.
        Collections.sort(names);
        return names;
    }

    /**
     * Selects the first row, taps the second into the selection and out again (so it is the row
     * tapped last), then renames the first to "beach" through More.
     */
    private static void renameAfterTappingAnother(AllFoldersActivity activity, RecyclerView list, View more,
                                                  String first, String second) {
        select(list, first);
        TestDevice.tap(row(list, second));
        TestDevice.tap(row(list, second));
        TestDevice.tap(more);
        // Rename is in the popup that More shows.
        TestDevice.tap(popup().getContentView().findViewById(R.id.mRename));
        // The rename dialog is found through DownloadsScreenTest.fragment.
        RenameDialog1 rename = DownloadsScreenTest.fragment(activity, RenameDialog1.class);
        rename.mETFileName.setText("beach");
        TestDevice.tap(rename.mTXTRename);
    }

    private static List<String> chip(DocumentsFragment docs, int chipId) {
        // Taps the chip and returns the rows it leaves.
        TestDevice.tap(docs.getView().findViewById(chipId));
        return rowNames(docs.mRecyclerView);
    }

    /** The fragment's fields that ButterKnife binds and that still hold a view. */
    private static List<String> boundViews(Fragment fragment) throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        // getFields returns public fields only, inherited ones included, so only public @BindView
        // fields are checked.
        for (Field field : fragment.getClass().getFields()) {
            if (field.isAnnotationPresent(BindView.class) && field.get(fragment) != null) {
                names.add(field.getName());
            }
        }
        return names;
    }

    private static PopupWindow popup() {
        // Robolectric's shadow application remembers the last PopupWindow shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int dialogsOf(AllFoldersActivity activity, Class<?> type) {
        // Counts the attached fragments of the type; 0 means none is shown.
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                count++;
            }
        }
        return count;
    }

    /** What the host's package manager reads from the archive: its package name. */
    private static void archiveHolds(File apk, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The shadow package manager returns this PackageInfo when the app reads the archive at
        // that path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    /**
     * On the folder picker the move/copy opened: enters the folder, confirms, and hands the picker's
     * result back to the category screen.
     */
    private static void pickFolderAndConfirm(AllFoldersActivity activity, String folder) {
        // The request is peeked, not taken, so follow can still take it and its intent can be
        // handed back with the result.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        MoveFilesActivity picker = TestDevice.follow(activity, MoveFilesActivity.class);
        // One second of looper time lets the picker fill m_listItem.
        TestDevice.idleFor(1);
        int position = -1;
        // The last entry whose path ends with /folder wins; with no match position stays -1 and
        // the holder lookup fails.
        for (int i = 0; i < picker.m_listItem.size(); i++) {
            if (picker.m_listItem.get(i).path.endsWith("/" + folder)) {
                position = i;
            }
        }
        TestDevice.tap(picker.mRecyclerViewFiles.findViewHolderForAdapterPosition(position).itemView);
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));
        // Robolectric does not deliver the picker's result by itself, so the picker's result code
        // and intent are fed back to the category screen against the original request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestDevice.idle();
    }
}
