/*
 * Delivers a scanned or searched file list to AdapterFile: it replaces the items, refreshes the
 * list and restores the last saved scroll offset.
 */
package app.adapter;

import app.gallery.model.FileEntry;
import app.media.FileOps;

import com.examples.adapter.AdapterFile;

import java.util.ArrayList;

public class FileListAdapterListener implements FileOps.ScannedFilesCallback  {
    public final AdapterFile adapter;

    public FileListAdapterListener(AdapterFile adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onFilesFound(ArrayList<FileEntry> files) {

        adapter.items = files;
        adapter.notifyDataSetChanged();
        // Requires scrollPositions to be non-empty, because its last entry is the offset restored.
        adapter.recyclerView.setScrollY(adapter.scrollPositions.get(adapter.scrollPositions.size() - 1));
    }
}
