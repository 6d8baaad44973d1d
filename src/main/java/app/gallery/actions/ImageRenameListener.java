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
    public void Rename_Btn(boolean status, String newName, File renamedFile) {
        if (status) {
            ArrayList<GalleryItem> mItems = fragment.adapter.items;
            String selectedFileName;
            try {
                // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the
                // whole path is kept.
                selectedFileName = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                selectedFileName = renamedFile.getAbsolutePath();
            }
            // Assumes the name has a dot; "cat.jpg" becomes "cat".
            selectedFileName = selectedFileName.substring(0, selectedFileName.lastIndexOf("."));
            // Updates the clicked row in place, then redraws only that row.
            mItems.get(fragment.adapter.clickedPosition).path = renamedFile.getAbsolutePath();
            mItems.get(fragment.adapter.clickedPosition).mediaKey = renamedFile.getAbsolutePath();
            mItems.get(fragment.adapter.clickedPosition).name = selectedFileName;
            fragment.adapter.notifyItemChanged(fragment.adapter.clickedPosition);
            fragment.adapter.clearSelection();
        }
    }
}
