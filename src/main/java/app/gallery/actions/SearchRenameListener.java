/*
 * Updates search results after a rename: every row whose file's absolute path equals the old path
 * gets the renamed File, is redrawn, and the selection is cleared.
 */
package app.gallery.actions;

import app.gallery.model.FileEntry;
import com.examples.dialog.RenameDialog1;
import com.examples.fragment.SearchFragment;

import java.io.File;
import java.util.ArrayList;

public class SearchRenameListener implements RenameDialog1.RenameCallback {
    public final SearchFragment fragment;

    public SearchRenameListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Rename_Btn(boolean renamed, String oldPath, File renamedFile) {
        if (renamed) {
            ArrayList<FileEntry> files = fragment.adapter.items;
            for (int i = 0; i < files.size(); i++) {
                // Search rows keep a File rather than a path string, so the File itself is
                // replaced.
                if (files.get(i).file.getAbsolutePath().equals(oldPath)) {
                    files.get(i).file = renamedFile;
                    fragment.adapter.notifyItemChanged(i);
                    fragment.adapter.clearSelection();
                }

            }
        }
    }
}
