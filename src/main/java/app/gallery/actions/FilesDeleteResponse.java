/*
 * Handles the result of deleting one entry for the files fragment's DeleteTask. On success it sets
 * the task's result flag, asks the media scanner to rescan the file, removes at most one matching
 * row, clears the selection and shows a toast; on failure it shows a message naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.FilesAdpater;
import com.examples.fragment.FilesFragment;

import java.io.File;

public class FilesDeleteResponse implements FileOps.FileOpResponse {

    public final FilesFragment.DeleteTask task;
    public final File file;

    public FilesDeleteResponse(FilesFragment.DeleteTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void response(boolean result, String path) {
        if (result) {
            task.result = true;
            MediaScannerConnection.scanFile(task.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            FilesAdpater fileAdapter = task.fragment.fileAdapter;
            int pos = -1;
            // Rows match on their name field, and the loop keeps the last match, so at most one
            // row is removed.
            for (int i = 0; i < fileAdapter.items.size(); i++) {
                if (fileAdapter.items.get(i).name.equals(path)) {
                    pos = i;
                }
            }
            // With no match pos stays -1 and nothing is removed, yet the selection is still
            // cleared and the toast shown.
            if (pos != -1) {
                fileAdapter.items.remove(pos);
                fileAdapter.notifyItemRemoved(pos);
            }
            task.fragment.fileAdapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(), "Deleted..!", Toast.LENGTH_SHORT).show();

        } else {
            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
