/*
 * Applies a completed rename to the documents list: it finds the row that held the old path,
 * stores the new absolute path and the file name without its extension, redraws that row and
 * clears the adapter's selection. Nothing happens when the dialog reports that no rename took
 * place.
 */
package app.gallery.actions;

import app.gallery.model.GalleryItem;
import app.storage.FileUtils;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.DocumentsFragment;

import java.io.File;
import java.util.ArrayList;

public class DocumentsRenameListener implements RenameDialog1.RenameCallback {
    public final DocumentsFragment fragment;

    public DocumentsRenameListener(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean renamed, String oldPath, File renamedFile) {
        if (renamed) {
            ArrayList<GalleryItem> files = this.fragment.adapter.items;
            // The renamed row is the one that still holds the old path.
            int position = FileUtils.indexOfPath(files, oldPath);
            String name;
            // Falls back to the whole absolute path if taking the text after the last slash fails.
            try {
                name = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
            } catch (Exception e) {
                name = renamedFile.getAbsolutePath();
            }
            // For /docs/report.pdf, name is report.pdf and realName is report.
            String realName = name.substring(0, name.lastIndexOf("."));

            // Both path and displayed name are updated.
            files.get(position).path = renamedFile.getAbsolutePath();
            files.get(position).name = realName;
            // Only the changed row is redrawn before the selection is cleared.
            this.fragment.adapter.notifyItemChanged(position);
            this.fragment.adapter.clearSelection();
        }
    }
}
