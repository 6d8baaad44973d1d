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
    public void Rename_Btn(boolean bn, String oldPath, File renamedFile) {
        if (bn) {
            ArrayList<GalleryItem> files = this.fragment.fileAdapter.items;
            String name;
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // Files store their name without the extension in mediaKey; folders store the full
            // name, since a folder name may have no dot.
            if (renamedFile.isFile()) {
                String realName = name.substring(0, name.lastIndexOf("."));
                files.get(this.fragment.fileAdapter.lastClickedPosition).mediaKey = realName;
            } else {
                files.get(this.fragment.fileAdapter.lastClickedPosition).mediaKey = renamedFile.getName();
            }
            // Here name holds the full absolute path, which FilesDeleteResponse compares against
            // when removing rows.
            files.get(this.fragment.fileAdapter.lastClickedPosition).name = renamedFile.getAbsolutePath();
            this.fragment.fileAdapter.notifyItemChanged(this.fragment.fileAdapter.lastClickedPosition);
            this.fragment.fileAdapter.clearSelection();
        }
    }
}
