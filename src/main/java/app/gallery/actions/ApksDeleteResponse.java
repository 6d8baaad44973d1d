/*
 * Handles the result of deleting one file for the APK fragment's DeleteFilesTask. On success it
 * sets the task's result flag, asks the media scanner to rescan the file, removes rows whose path
 * equals the reported path from the APK adapter, clears its selection and shows a toast; on
 * failure it shows a message naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.ApkAdepter;
import com.examples.fragment.ApksFragment;

import java.io.File;

public class ApksDeleteResponse implements FileOps.FileOpResponse {

    public final ApksFragment.DeleteFilesTask task;
    public final File file;

    public ApksDeleteResponse(ApksFragment.DeleteFilesTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void response(boolean isSuccess, String path) {
        if (isSuccess) {
            task.result = true;
            // The scan callback is empty; the call is made for its effect on the system media
            // index.
            MediaScannerConnection.scanFile(task.fragment.getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            ApkAdepter apkAdapter = task.fragment.apkAdapter;
            for (int i = 0; i < apkAdapter.items.size(); i++) {
                if (apkAdapter.items.get(i).path.equals(path)) {
                    apkAdapter.items.remove(i);
                    apkAdapter.notifyItemRemoved(i);
                }
            }
            // A full refresh follows the per-row removal notices.
            apkAdapter.notifyDataSetChanged();
            task.fragment.apkAdapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(),"Deleted..!",Toast.LENGTH_SHORT).show();
        } else {

            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
