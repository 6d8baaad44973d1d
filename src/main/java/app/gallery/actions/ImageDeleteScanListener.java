/*
 * Handles the outcome of deleting one file for a DeleteFilesTask. On success it flags the task as
 * having deleted something, asks the media scanner to rescan the file's path, removes the matching
 * rows from the fragment's adapter, clears the selection and shows a toast. On failure it only
 * shows a message naming the reported path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.examples.adapter.AdapterFolderPhotosAdapter;
import com.examples.fragment.ImageFragment;

import app.media.FileOps;
import app.util.AppUtils;

import java.io.File;

/**
 * Handles the result of deleting one file inside a DeleteFilesTask. On success, path is
 * matched against item media keys.
 */
public class ImageDeleteScanListener implements FileOps.FileOpResponse {
    public final ImageFragment.DeleteFilesTask parentTask;
    public final File file;

    public ImageDeleteScanListener(ImageFragment.DeleteFilesTask deleteFilesTask, File file) {
        this.parentTask = deleteFilesTask;
        this.file = file;
    }


    @Override
    public void response(boolean status, String path) {
        if (status) {
            // Set on any success, so the parent task can tell that at least one file was removed.
            parentTask.isDeleted = true;
            // The scan callback is empty, so nothing here waits for the scan to finish.
            MediaScannerConnection.scanFile(parentTask.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            AdapterFolderPhotosAdapter adapter = parentTask.fragment.adapter;

            // remove the deleted entry from the list by its media key
            for (int i = 0; i < adapter.items.size(); i++) {
                // Rows are matched on mediaKey against the path reported by the delete, not on the
                // file field; each removal is announced at its index before the full refresh
                // below.
                if (adapter.items.get(i).mediaKey.equals(path)) {
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }

            adapter.notifyDataSetChanged();

            parentTask.fragment.adapter.clearSelection();
            Toast.makeText(parentTask.fragment.getActivity(), "Deleted..!", Toast.LENGTH_SHORT).show();

        } else {
            // The message is built from the reported path, so a failure on "a.jpg" shows "a.jpg
            // Cant delete!".
            AppUtils.showMessage(parentTask.fragment.getContext(), path + " Cant delete!");


        }
    }
}
