/*
 * Robolectric tests that drive the Images tab of the category screen from the app's home screen
 * and check its grids, its selection mode and the file actions run on a selection. Each test
 * writes image and other files under TestDevice.ROOT, calls openImages, then taps, long-presses or
 * dispatches touch moves on grid rows. It then asserts on adapter fields, the static state in
 * FileUtils and AdsConfig, the intents the activity started and the files left on disk. The
 * helpers row, touch, popup and dialog find the views to act on, and pickFolder drives the folder
 * picker that Move and Copy open, then hands its result back. openImages has to run first in each
 * test, because it sets the activity field that dialog and the assertions read.
 */
package com.examples.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.AllFolderFragment;
import com.examples.fragment.HomeFragment;
import com.examples.fragment.ImageFragment;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import ads.AdsConfig;
import app.storage.FileUtils;
import app.storage.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Images tab of the category screen (AllFoldersActivity, TYPE 0): All photos, Album and the selection. */
@RunWith(RobolectricTestRunner.class)
public class ImagesScreenTest {

    /**
     * Set by openImages and read by dialog, pickFolder and most assertions, so it is null until a
     * test has opened the screen.
     */
    private AllFoldersActivity activity;

    @Before
    public void setUp() {
        // Runs before each test, so each one starts with its own device setup before writing the
        // files it needs.
        TestDevice.setUp();
    }

    /** From the app's start: Home's Images card opens the category screen on its Images tab. */
    private AllFolderFragment openImages() {
        // Starts from the app's launch rather than the category screen, so the Images card's own
        // path, including its ad counting, runs as it would for a user.
        MainActivity main = TestDevice.startApp();
        // Home is the fragment held in mFrameContainer, and its Images card view is tapped below.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer);
        TestDevice.tap(home.mCVImage);
        // Moves from the started intent to the AllFoldersActivity it opens; the later helpers need
        // this instance.
        activity = TestDevice.follow(main, AllFoldersActivity.class);
        // The fragment is reached through its static instance field, not through the activity's
        // fragment manager.
        return AllFolderFragment.instance;
    }

    /** A tap, and the main thread's turn that follows it. */
    /** The row at the position, once the list has been laid out again. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the layout must be allowed to run first; otherwise reading itemView would throw.
        TestDevice.idleFor(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends one touch event of the given action to the list, aimed at the centre of the row at the
     * position, as a finger dragging across the grid would.
     */
    private static void touch(RecyclerView list, int action, int position) {
        View row = row(list, position);
        long now = SystemClock.uptimeMillis();
        // getX and getY are relative to the row's parent, which is the list, so the point falls in
        // the list's coordinates; downTime and eventTime are both now, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        // The event is only needed for this one dispatch, so it goes back to the MotionEvent pool.
        event.recycle();
    }

    /**
     * Maps a shared stream Uri back to its file by dropping the first segment of the Uri path and
     * resolving the rest under TestDevice.ROOT; for example, a path of /x/DCIM/Camera/a.jpg
     * becomes ROOT/DCIM/Camera/a.jpg.
     */
    private static File file(Uri uri) {
        return new File(TestDevice.ROOT, uri.getPath().substring(uri.getPath().indexOf('/', 1) + 1));
    }

    private View popup(int id) {
        // Robolectric keeps the most recently shown popup window, so this must be called after the
        // More tap that opens the menu and reads that menu only.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Returns the first fragment of the type in the activity's manager, or null when there is
        // none; the null case is what lets the delete test check that no confirm dialog was shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void allPhotosShowsEveryImageInFourColumns() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("Pictures/b.png", "b");
        TestDevice.write("Download/c.txt", "c");
        AllFolderFragment fragment = openImages();

        // The Images tab is at index 0.
        assertEquals(0, activity.mTabLayout.getSelectedTabPosition());
        // Only the .jpg and the .png are counted; the .txt in Download is left out of the image
        // grid.
        assertEquals(2, fragment.mRecyclerView.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) fragment.mRecyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aPhotoOpensTheViewerAtItAndEverySixthOpenGoesThroughTheAdPath() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        AllFolderFragment fragment = openImages();

        // The Images card was the first counted open; the fifth photo opens on the ad path.
        for (int open = 2; open <= 6; open++) {
            TestDevice.tap(row(fragment.mRecyclerView, 2));
            Intent viewer = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(2, viewer.getIntExtra("position", -1));
            // Each tap starts exactly one activity, and getNextStartedActivity has already taken
            // that one.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Across opens 2 to 6 the counter reads 2, 3, 4, 5 and then 0, because 6 % 6 is 0, so
            // it wraps on the sixth counted open.
            assertEquals(open % 6, AdsConfig.adCounter);
        }
        // All three photos are handed to the viewer, and the one at index 2 is the row that was
        // tapped, matching the position extra.
        assertEquals(3, FileUtils.selectedItems.size());
        assertEquals(fragment.imageItems.get(2).path, FileUtils.selectedItems.get(2).path);
    }

    @Test
    public void albumListsFoldersWithImagesAndAFolderOpensItsImages() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("Pictures/c.png", "c");
        TestDevice.write("Documents/d.txt", "d");
        AllFolderFragment fragment = openImages();
        TestDevice.tap(fragment.mMBAlbum);
        ImageFragment album = fragment.imageFragment;
        assertEquals(2, album.mRecyclerView.getAdapter().getItemCount());

        // The album's folder order is not fixed, so the test looks up which index holds Camera.
        int camera = album.items.get(0).name.equals("Camera") ? 0 : 1;
        // The test expects this field of the Camera entry to be 2, the number of photos written
        // into Camera.
        assertEquals(2, album.items.get(camera).modifiedTime);
        TestDevice.tap(row(album.mRecyclerView, camera));
        // Opening the folder fills the same list with its photos, which are Camera's two images,
        // not the two folders.
        assertEquals(2, album.mRecyclerView.getAdapter().getItemCount());

        TestDevice.tap(row(album.mRecyclerView, 1));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // The position extra indexes FileUtils.selectedItems, so row 1 must line up with entry 1
        // there.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(album.items.get(1).path, FileUtils.selectedItems.get(1).path);

        // Back leaves the folder for the folder list, then closes the screen.
        activity.onBackPressed();
        TestDevice.idle();
        // After one Back the list holds the two folders again, Camera and Pictures, and the screen
        // is still open.
        assertEquals(2, album.items.size());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapBeforeTheFirstSelectionRedrawsTheGridOrTheAlbumIsDropped() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        AllFolderFragment fragment = openImages();
        // The first selection rebinds every row; until the next frame the other row has no
        // adapter position.
        View second = row(fragment.mRecyclerView, 1);
        // Long-pressing row 0 starts selection; the click that follows goes to the row view
        // captured before that, and the test expects it to change nothing, leaving only the
        // long-pressed photo selected.
        row(fragment.mRecyclerView, 0).performLongClick();
        second.performClick();
        assertEquals(1, fragment.imageAdapter.selectedPositions.size());

        // Closing the selection first means the Album half of the test starts with nothing
        // selected.
        TestDevice.tap(activity.mIVClose);
        TestDevice.tap(fragment.mMBAlbum);
        ImageFragment album = fragment.imageFragment;
        // Every photo here is in Camera, so row 0 is that folder; tapping it opens the folder's
        // photos before the same long-press and click are repeated.
        TestDevice.tap(row(album.mRecyclerView, 0));
        second = row(album.mRecyclerView, 1);
        row(album.mRecyclerView, 0).performLongClick();
        second.performClick();
        assertEquals(1, album.adapter.selectedPositions.size());
    }

    @Test
    public void dragSelectsARangeAndDraggingBackDeselects() {
        for (int i = 0; i < 6; i++) {
            TestDevice.write("DCIM/Camera/p" + i + ".jpg", "p" + i);
        }
        AllFolderFragment fragment = openImages();
        DragSelectRecyclerView list = fragment.mRecyclerView;

        // A long press on row 1 starts the drag; moving to row 4 selects rows 1 to 4, which is 4
        // photos, and moving back to row 2 trims the range to rows 1 and 2.
        row(list, 1).performLongClick();
        touch(list, MotionEvent.ACTION_MOVE, 2);
        touch(list, MotionEvent.ACTION_MOVE, 4);
        assertEquals(4, fragment.imageAdapter.selectedPositions.size());
        touch(list, MotionEvent.ACTION_MOVE, 2);
        touch(list, MotionEvent.ACTION_UP, 2);
        assertEquals(2, fragment.imageAdapter.selectedPositions.size());
        assertTrue(fragment.imageAdapter.selectedPositions.contains(1));
        assertTrue(fragment.imageAdapter.selectedPositions.contains(2));
        assertEquals(View.VISIBLE, activity.mLLSelectFile.getVisibility());
        assertEquals(View.VISIBLE, fragment.mLLOption.getVisibility());
        // The count label follows the selection size, here 2.
        assertEquals("2 Items Selected", activity.mTXTSelectFile.getText().toString());

        // The top bar's clear gives the screen its title bar back.
        TestDevice.tap(activity.mIVClose);
        assertEquals(0, fragment.imageAdapter.selectedPositions.size());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        assertEquals(View.GONE, activity.mLLSelectFile.getVisibility());
        assertEquals(View.GONE, fragment.mLLOption.getVisibility());
    }

    @Test
    public void selectAllThenTappingEachOffGivesTheTopBarBack() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        AllFolderFragment fragment = openImages();
        row(fragment.mRecyclerView, 0).performLongClick();
        // Lets the work posted by the long press run before Select all is tapped.
        TestDevice.idle();

        TestDevice.tap(activity.mIVSelectAll);
        // Select all takes all three photos, not just the one already long-pressed.
        assertEquals(3, fragment.imageAdapter.selectedFiles.size());
        assertEquals("3 Items Selected", activity.mTXTSelectFile.getText().toString());

        // Each tap takes one photo out of the selection; when the last one goes, selection mode
        // ends and the title bar comes back.
        for (int i = 0; i < 3; i++) {
            TestDevice.tap(row(fragment.mRecyclerView, i));
        }
        assertEquals(0, fragment.imageAdapter.selectedFiles.size());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        assertEquals(View.GONE, activity.mLLSelectFile.getVisibility());
        assertEquals(View.GONE, fragment.mLLOption.getVisibility());
    }

    @Test
    public void deleteAsksFirstUnlessToldNotTo() {
        File a = TestDevice.write("DCIM/Camera/a.jpg", "a");
        File b = TestDevice.write("DCIM/Camera/b.jpg", "b");
        File c = TestDevice.write("DCIM/Camera/c.jpg", "c");
        AllFolderFragment fragment = openImages();
        row(fragment.mRecyclerView, 0).performLongClick();
        File first = fragment.imageAdapter.getFirstSelectedFile();

        TestDevice.tap(fragment.mTXTDelete);
        // Cancel closes the dialog and the file stays on disk.
        TestDevice.tap(dialog(DeleteDialog.class).mTXTCANCEL);
        assertTrue(first.exists());

        TestDevice.tap(fragment.mTXTDelete);
        DeleteDialog confirm = dialog(DeleteDialog.class);
        // Ticking the box stores askDeleteKey as true, and the later delete is then expected to
        // skip the dialog.
        confirm.mCBAsk.setChecked(true);
        TestDevice.tap(confirm.mTXTDelete);
        assertFalse(first.exists());
        // Three photos less the deleted one leaves 2 in the grid, and selection mode has ended.
        assertEquals(2, fragment.imageAdapter.getItemCount());
        assertTrue(new PreferenceStore(activity).getBoolean(FileUtils.askDeleteKey));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());

        // Told not to ask: the next delete goes at once.
        row(fragment.mRecyclerView, 0).performLongClick();
        File second = fragment.imageAdapter.getFirstSelectedFile();
        TestDevice.tap(fragment.mTXTDelete);
        // With the preference set, no DeleteDialog is added and the file goes at once, leaving 1
        // photo.
        assertNull(dialog(DeleteDialog.class));
        assertFalse(second.exists());
        assertEquals(1, fragment.imageAdapter.getItemCount());
    }

    @Test
    public void shareSendsEverySelectedPhoto() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        AllFolderFragment fragment = openImages();
        row(fragment.mRecyclerView, 0).performLongClick();
        // With selection mode on, a plain tap on row 2 adds that photo, so two are selected.
        TestDevice.tap(row(fragment.mRecyclerView, 2));
        // A copy of the selection is taken before sharing, so the later comparison does not depend
        // on what the share does to the adapter's list.
        ArrayList<File> selected = new ArrayList<>(fragment.imageAdapter.selectedFiles);

        TestDevice.tap(fragment.mTXTShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Two or more files go out as one ACTION_SEND_MULTIPLE with a list of stream Uris.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // The Uris come back in selection order, each mapping to its file through the helper
        // above.
        assertEquals(selected.get(0), file(streams.get(0)));
        assertEquals(selected.get(1), file(streams.get(1)));
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    @Test
    public void moveAndCopyHandTheSelectionToThePickerAndTheGridFollows() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        new File(TestDevice.ROOT, "Pictures").mkdirs();
        new File(TestDevice.ROOT, "Backup").mkdirs();
        AllFolderFragment fragment = openImages();

        row(fragment.mRecyclerView, 0).performLongClick();
        File copied = fragment.imageAdapter.getFirstSelectedFile();
        TestDevice.tap(fragment.mTXTMore);
        // Copy is reached through the More popup, while Move has its own button.
        TestDevice.tap(popup(R.id.mCopy));
        // Tapping Copy is expected to set FileUtils.moveAction to the copy value, which the picker
        // then reads.
        assertEquals(FileUtils.copyAction, FileUtils.moveAction);
        pickFolder("Pictures");
        assertTrue(copied.exists());
        // A copy leaves the source in place and adds a file of the same name in Pictures.
        assertTrue(new File(TestDevice.ROOT, "Pictures/" + copied.getName()).exists());
        TestDevice.idleFor(1);
        // The copy is itself an image, so the grid now shows three photos: the two originals and
        // the copy.
        assertEquals(3, fragment.mRecyclerView.getChildCount());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());

        row(fragment.mRecyclerView, 0).performLongClick();
        File moved = fragment.imageAdapter.getFirstSelectedFile();
        TestDevice.tap(fragment.mTXTMove);
        // Tapping Move is expected to leave moveAction at its default value, which stands for a
        // move.
        assertEquals(FileUtils.defaultAction, FileUtils.moveAction);
        pickFolder("Backup");
        File target = new File(TestDevice.ROOT, "Backup/" + moved.getName());
        assertFalse(moved.exists());
        assertTrue(target.exists());
        TestDevice.idleFor(1);
        // After the move the grid still shows three photos, because the moved file now sits in
        // Backup and the loop below finds it at its new path.
        assertEquals(3, fragment.mRecyclerView.getChildCount());
        boolean listed = false;
        for (int i = 0; i < fragment.imageAdapter.getItemCount(); i++) {
            listed |= fragment.imageAdapter.files.get(i).path.equals(target.getAbsolutePath());
        }
        assertTrue(listed);
        assertEquals(View.GONE, fragment.mLLOption.getVisibility());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
    }

    /** In the picker the move or copy started: open the named folder and tap its Move/Copy here. */
    private void pickFolder(String name) {
        // The intent is only peeked, not taken, so it can be paired with the picker's result
        // below.
        Intent pickIntent = shadowOf(activity).peekNextStartedActivity();
        MoveFilesActivity picker = TestDevice.follow(activity, MoveFilesActivity.class);
        TestDevice.idleFor(1);
        int position = -1;
        // Picks the folder by its title; with no match the position stays -1, the holder lookup
        // returns null and the tap fails.
        for (int i = 0; i < picker.m_listItem.size(); i++) {
            if (picker.m_listItem.get(i).title.equals(name)) {
                position = i;
            }
        }
        TestDevice.tap(picker.mRecyclerViewFiles.findViewHolderForAdapterPosition(position).itemView);
        // The picker's mTXTMove button confirms the pick for both a copy and a move.
        TestDevice.tap(picker.findViewById(R.id.mTXTMove));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the activity, as onActivityResult
        // would receive them, then runs the work this posts.
        shadowOf(activity).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestDevice.idle();
    }

    @Test
    public void moreOffersInfoAndRenameForOnePhotoOnly() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        AllFolderFragment fragment = openImages();
        row(fragment.mRecyclerView, 0).performLongClick();
        File first = fragment.imageAdapter.getFirstSelectedFile();

        TestDevice.tap(fragment.mTXTMore);
        TestDevice.tap(popup(R.id.mInfo));
        // The info dialog is looked up by its tag, and its path text must be the selected file's
        // absolute path.
        InfoDialog info = (InfoDialog) activity.getSupportFragmentManager().findFragmentByTag("info Dialog");
        assertEquals(first.getAbsolutePath(), info.mTxtPath.getText().toString());
        info.dismiss();
        TestDevice.idle();

        // The second photo is tapped into the selection and out again: it is the row tapped last.
        TestDevice.tap(row(fragment.mRecyclerView, 1));
        TestDevice.tap(row(fragment.mRecyclerView, 1));
        TestDevice.tap(fragment.mTXTMore);
        TestDevice.tap(popup(R.id.mRename));
        RenameDialog1 rename = dialog(RenameDialog1.class);
        rename.mETFileName.setText("beach");
        TestDevice.tap(rename.mTXTRename);
        // The rename keeps the .jpg extension, so entering beach gives beach.jpg in the same
        // folder.
        File renamed = new File(first.getParentFile(), "beach.jpg");
        assertTrue(renamed.exists());
        assertFalse(first.exists());
        assertEquals(renamed.getAbsolutePath(), fragment.imageAdapter.files.get(0).path);
        // The adapter's name is expected to leave out the extension, while its path keeps it.
        assertEquals("beach", fragment.imageAdapter.files.get(0).name);
        // The other photo, the last one tapped, must be left as it was by the rename.
        assertTrue(new File(fragment.imageAdapter.files.get(1).path).exists());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());

        row(fragment.mRecyclerView, 0).performLongClick();
        TestDevice.tap(row(fragment.mRecyclerView, 1));
        TestDevice.tap(fragment.mTXTMore);
        // With two photos selected, Info and Rename are hidden from the menu and Copy stays.
        assertEquals(View.GONE, popup(R.id.mInfo).getVisibility());
        assertEquals(View.GONE, popup(R.id.mRename).getVisibility());
        assertEquals(View.VISIBLE, popup(R.id.mCopy).getVisibility());
    }

    @Test
    public void albumFolderSelectionDeletesAndMovesAndGivesTheTopBarBack() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        new File(TestDevice.ROOT, "Backup").mkdirs();
        AllFolderFragment fragment = openImages();
        TestDevice.tap(fragment.mMBAlbum);
        ImageFragment album = fragment.imageFragment;
        // All three photos are in Camera, so row 0 opens that folder.
        TestDevice.tap(row(album.mRecyclerView, 0));

        row(album.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        assertEquals(View.VISIBLE, activity.mLLSelectFile.getVisibility());
        // Only the long-pressed photo is selected, so getSelectedFile names the file the delete
        // should remove.
        File deleted = album.adapter.getSelectedFile();
        TestDevice.tap(album.mTXTDelete);
        TestDevice.tap(dialog(DeleteDialog.class).mTXTDelete);
        assertFalse(deleted.exists());
        // Three photos less the deleted one leaves 2 in the folder, and selection mode has ended.
        assertEquals(2, album.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        assertEquals(View.GONE, album.mLLOption.getVisibility());

        row(album.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // Select all takes the two remaining photos, so the move carries both of them.
        TestDevice.tap(activity.mIVSelectAll);
        assertEquals("2 Items Selected", activity.mTXTSelectFile.getText().toString());
        TestDevice.tap(album.mTXTMove);
        pickFolder("Backup");
        assertEquals(2, new File(TestDevice.ROOT, "Backup").list().length);
        // Both photos end up in Backup and Camera is left empty.
        assertEquals(0, new File(TestDevice.ROOT, "DCIM/Camera").list().length);
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());
        assertEquals(View.GONE, album.mLLOption.getVisibility());
    }

    @Test
    public void afterAnAlbumDeleteThePhotoInTheDeletedPlaceOpens() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        TestDevice.write("DCIM/Camera/c.jpg", "c");
        AllFolderFragment fragment = openImages();
        TestDevice.tap(fragment.mMBAlbum);
        ImageFragment album = fragment.imageFragment;
        TestDevice.tap(row(album.mRecyclerView, 0));

        // Deleting row 1 of three lets the photo after it move up into position 1.
        row(album.mRecyclerView, 1).performLongClick();
        TestDevice.idle();
        TestDevice.tap(album.mTXTDelete);
        TestDevice.tap(dialog(DeleteDialog.class).mTXTDelete);
        // The item now at position 1 is kept by its mediaKey, which the viewer's list entry must
        // match after the tap.
        String next = album.adapter.items.get(1).mediaKey;
        TestDevice.tap(row(album.mRecyclerView, 1));

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // The position extra indexes FileUtils.selectedItems, and the entry there has to be the
        // photo that moved into the deleted place.
        assertEquals(next, FileUtils.selectedItems.get(viewer.getIntExtra("position", -1)).path);
    }

    @Test
    public void albumRenameKeepsTheRenamedPhotoWorking() {
        TestDevice.write("DCIM/Camera/a.jpg", "a");
        TestDevice.write("DCIM/Camera/b.jpg", "b");
        AllFolderFragment fragment = openImages();
        TestDevice.tap(fragment.mMBAlbum);
        ImageFragment album = fragment.imageFragment;
        TestDevice.tap(row(album.mRecyclerView, 0));
        row(album.mRecyclerView, 0).performLongClick();
        TestDevice.idle();
        // The long-pressed photo, row 0, is the file the rename should replace.
        File first = album.adapter.selectedFiles.get(0);
        // The second photo is tapped into the selection and out again: it is the row tapped last.
        TestDevice.tap(row(album.mRecyclerView, 1));
        TestDevice.tap(row(album.mRecyclerView, 1));

        TestDevice.tap(album.mTXTMore);
        TestDevice.tap(popup(R.id.mRename));
        RenameDialog1 rename = dialog(RenameDialog1.class);
        rename.mETFileName.setText("beach");
        TestDevice.tap(rename.mTXTRename);
        File renamed = new File(TestDevice.ROOT, "DCIM/Camera/beach.jpg");
        assertTrue(renamed.exists());
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, activity.mLLTopBar.getVisibility());

        // Opening row 0 after the rename must hand the viewer the new path, not the old one.
        TestDevice.tap(row(album.mRecyclerView, 0));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(renamed.getAbsolutePath(), FileUtils.selectedItems.get(0).path);
    }
}
