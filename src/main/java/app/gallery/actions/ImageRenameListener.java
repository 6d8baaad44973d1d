/*
 * Applies a finished rename to the image fragment's list. When the dialog reports success it finds
 * the row whose mediaKey equals the old path, derives a display name from the new file name
 * without its extension, and rewrites that row's path, mediaKey and name before redrawing it and
 * clearing the selection. A failed rename leaves the list untouched.
 */
package app.gallery.actions;

import com.examples.dialog.RenameDialog1;
import com.examples.fragment.ImageFragment;

import app.gallery.model.GalleryItem;

import java.io.File;
import java.util.ArrayList;

public class ImageRenameListener implements RenameDialog1.RenameCallback {
    public final ImageFragment fragment;

    public ImageRenameListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean status, String oldPath, File renamedFile) {
        if (status) {
            ArrayList<GalleryItem> mItems = fragment.adapter.items;
            // The renamed row is the one that still holds the old path.
            int position = -1;
            // Every row is checked with no early exit, so if several rows held oldPath the last
            // one is chosen.
            for (int i = 0; i < mItems.size(); i++) {
                if (oldPath.equals(mItems.get(i).mediaKey)) {
                    position = i;
                }
            }
            String selectedFileName;
            try {
                // Keeps the text after the last slash, so "/pics/cat.jpg" gives "cat.jpg"; with no
                // slash, lastIndexOf returns -1 and the whole path is kept.
                selectedFileName = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                selectedFileName = renamedFile.getAbsolutePath();
            }
            // Drops the extension, if any; "cat.jpg" becomes "cat".
            selectedFileName = selectedFileName.lastIndexOf(".") >= 0 ? selectedFileName.substring(0, selectedFileName.lastIndexOf(".")) : selectedFileName;
            // Updates the renamed row in place, then redraws only that row.
            mItems.get(position).path = renamedFile.getAbsolutePath();
            // The key is moved to the new path so later lookups by path, such as the delete
            // listener's, find this row.
            mItems.get(position).mediaKey = renamedFile.getAbsolutePath();
            mItems.get(position).name = selectedFileName;
            fragment.adapter.notifyItemChanged(position);
            fragment.adapter.clearSelection();
        }
    }
}
