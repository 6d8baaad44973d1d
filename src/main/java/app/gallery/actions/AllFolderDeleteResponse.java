/*
 * Handles the result of deleting one file for the folder fragment's DeleteFilesTask. On success it
 * flags the task, asks the media scanner to rescan the file, removes matching rows from the
 * fragment's image adapter, clears its selection and shows a toast; on failure it only shows a
 * message naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.ImageAdepter;
import com.examples.fragment.AllFolderFragment;

import java.io.File;

public class AllFolderDeleteResponse implements FileOps.FileOpResponse {
    public final AllFolderFragment.DeleteFilesTask task;
    public final File file;

    public AllFolderDeleteResponse(AllFolderFragment.DeleteFilesTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void response(boolean isSuccess, String path) {
        if (isSuccess) {
            // Set only on success, so a failed response leaves the task's flag as it was.
            task.isDeleted = true;
            // The scan callback is empty; the call is made only for its effect on the system media
            // index.
            MediaScannerConnection.scanFile(task.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            ImageAdepter imageAdepter = task.fragment.imageAdapter;

            // Rows are matched by the path argument, not by the file field.
            for (int i = 0; i < imageAdepter.files.size(); i++) {
                if (imageAdepter.files.get(i).path.equals(path)) {
                    imageAdepter.files.remove(i);
                    imageAdepter.notifyItemRemoved(i);
                }
            }
            imageAdepter.notifyDataSetChanged();
            task.fragment.imageAdapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(),"Deleted..!",Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
