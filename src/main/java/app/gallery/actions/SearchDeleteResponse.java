/*
 * Handles the result of deleting one file for the search fragment's DeleteFilesTask. On success it
 * sets the task's result flag, asks the media scanner to rescan the file, removes matching rows
 * from the search adapter, clears its selection and shows a toast; on failure it shows a message
 * naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.AdapterFile;
import com.examples.fragment.SearchFragment;

import java.io.File;

public class SearchDeleteResponse implements FileOps.FileOpResponse {

    public final SearchFragment.DeleteFilesTask task;
    public final File file;

    public SearchDeleteResponse(SearchFragment.DeleteFilesTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void response(boolean isSuccess, String path) {
        if (isSuccess) {
            // Set only on success; a failed response leaves the flag unchanged.
            task.result = true;
            MediaScannerConnection.scanFile(task.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            AdapterFile adapterFile = task.fragment.adapter;
            for (int i = 0; i < adapterFile.items.size(); i++) {
                // Search rows hold a File, so each row's absolute path is compared with the
                // reported path.
                if (adapterFile.items.get(i).file.getAbsolutePath().equals(path)) {
                    adapterFile.items.remove(i);
                    adapterFile.notifyItemRemoved(i);
                }
            }
            // A full refresh follows the per-row removal notices.
            adapterFile.notifyDataSetChanged();
            task.fragment.adapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(), "Deleted..!", Toast.LENGTH_SHORT).show();

        } else {
            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
