/*
 * Handles the result of deleting one file for the documents fragment's DeleteFilesTask. On success
 * it flags the task, asks the media scanner to rescan the file, removes rows whose path equals the
 * reported path from the documents adapter, clears its selection and shows a toast; on failure it
 * shows a message naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.DocumentAdepter;
import com.examples.fragment.DocumentsFragment;

import java.io.File;

public class DocumentsDeleteResponse implements FileOps.FileOpResponse {

    public final DocumentsFragment.DeleteFilesTask task;
    public final File file;

    public DocumentsDeleteResponse(DocumentsFragment.DeleteFilesTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void response(boolean isSuccess, String path) {
        if (isSuccess) {
            // Set only on success; a failed response leaves the flag unchanged.
            task.succeeded = true;
            MediaScannerConnection.scanFile(task.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            DocumentAdepter docsAdepter = task.fragment.adapter;
            // Rows match by their path against the reported path, not against the file field.
            for (int i = 0; i < docsAdepter.items.size(); i++) {
                if (docsAdepter.items.get(i).path.equals(path)) {
                    docsAdepter.items.remove(i);
                    docsAdepter.notifyItemRemoved(i);
                }
            }
            // A full refresh follows the per-row removal notices.
            docsAdepter.notifyDataSetChanged();
            task.fragment.adapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(), "Deleted..!", Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
