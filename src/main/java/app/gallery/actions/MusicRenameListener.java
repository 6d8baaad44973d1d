package app.gallery.actions;

import app.gallery.model.GalleryItem;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.MusicFragment;

import java.io.File;
import java.util.ArrayList;

public class MusicRenameListener implements RenameDialog1.RenameCallback {
    public final MusicFragment fragment;

    public MusicRenameListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean bn, String oldPath, File renamedFile) {
        // Only a confirmed rename changes the list.
        if (bn) {
            ArrayList<GalleryItem> files = this.fragment.adapter.items;
            String name;
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // The new name must contain a dot: /music/song.mp3 gives name song.mp3 and realName
            // song.
            String realName = name.substring(0, name.lastIndexOf("."));

            // selectedPosition must still point at the renamed row; both path and displayed name
            // are updated.
            files.get(this.fragment.adapter.selectedPosition).path = renamedFile.getAbsolutePath();
            files.get(this.fragment.adapter.selectedPosition).name = realName;
            this.fragment.adapter.notifyItemChanged(this.fragment.adapter.selectedPosition);
            this.fragment.adapter.clearSelection();
        }
    }
}
