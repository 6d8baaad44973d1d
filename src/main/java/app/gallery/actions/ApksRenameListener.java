package app.gallery.actions;

import app.gallery.model.GalleryItem;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.ApksFragment;

import java.io.File;
import java.util.ArrayList;

public class ApksRenameListener implements RenameDialog1.RenameCallback {
    public final ApksFragment fragment;

    public ApksRenameListener(ApksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean bn, String oldPath, File renamedFile) {
        // Only a confirmed rename changes the list.
        if (bn) {
            ArrayList<GalleryItem> files = this.fragment.apkAdapter.items;
            String name;
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // The new name must contain a dot: /download/app.apk gives name app.apk and realName
            // app.
            String realName = name.substring(0, name.lastIndexOf("."));
            // clickedPosition must still point at the renamed row; both path and displayed name
            // are updated.
            files.get(this.fragment.apkAdapter.clickedPosition).path = renamedFile.getAbsolutePath();
            files.get(this.fragment.apkAdapter.clickedPosition).name = realName;
            this.fragment.apkAdapter.notifyItemChanged(this.fragment.apkAdapter.clickedPosition);
            this.fragment.apkAdapter.clearSelection();
        }
    }
}
