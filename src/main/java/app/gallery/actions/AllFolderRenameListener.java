package app.gallery.actions;

import app.gallery.model.GalleryItem;
import app.storage.FileUtils;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.AllFolderFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Only a confirmed rename changes the list.
 */
public class AllFolderRenameListener implements RenameDialog1.RenameCallback {
    public final AllFolderFragment fragment;

    public AllFolderRenameListener(AllFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean renamed, String oldPath, File renamedFile) {
        if (renamed) {
            ArrayList<GalleryItem> files = this.fragment.imageAdapter.files;
            // The renamed row is the one that still holds the old path.
            int position = FileUtils.indexOfPath(files, oldPath);
            String name;
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // The extension, if any, is dropped: /dcim/photo.jpg gives name photo.jpg and realName
            // photo.
            String realName = name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;

            // Both path and displayed name are updated.
            files.get(position).path = renamedFile.getAbsolutePath();
            files.get(position).name = realName;
            this.fragment.imageAdapter.notifyItemChanged(position);
            this.fragment.imageAdapter.clearSelection();

        }
    }
}
