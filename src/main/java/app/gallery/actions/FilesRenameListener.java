package app.gallery.actions;

import app.gallery.model.GalleryItem;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.FilesFragment;

import java.io.File;
import java.util.ArrayList;

public class FilesRenameListener implements RenameDialog1.RenameCallback {
    public final FilesFragment fragment;

    public FilesRenameListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean renamed, String oldPath, File renamedFile) {
        if (renamed) {
            ArrayList<GalleryItem> files = this.fragment.fileAdapter.items;
            // The renamed row is the one whose name still holds the old absolute path.
            int position = -1;
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).name.equals(oldPath)) {
                    position = i;
                }
            }
            String name;
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // Files store their name without the extension in mediaKey; folders store the full
            // name, since a folder name may have no dot.
            if (renamedFile.isFile()) {
                String realName = name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
                files.get(position).mediaKey = realName;
            } else {
                files.get(position).mediaKey = renamedFile.getName();
            }
            // Here name holds the full absolute path, which FilesDeleteResponse compares against
            // when removing rows; path holds it too, for sorting and select all.
            files.get(position).name = renamedFile.getAbsolutePath();
            files.get(position).path = renamedFile.getAbsolutePath();
            this.fragment.fileAdapter.notifyItemChanged(position);
            this.fragment.fileAdapter.clearSelection();
        }
    }
}
