/*
 * Handles the result of deleting one file for the music fragment's DeleteFilesTask. On success it
 * sets the task's result flag, asks the media scanner to rescan the file, removes rows whose path
 * equals the reported path from the audio adapter, clears its selection and shows a toast; on
 * failure it shows a message naming the path.
 */
package app.gallery.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.media.FileOps;
import app.util.AppUtils;
import com.examples.adapter.AudioAdepter;
import com.examples.fragment.MusicFragment;

import java.io.File;

public class MusicDeleteResponse implements FileOps.FileOpResponse {

    public final MusicFragment.DeleteFilesTask task;
    public final File file;

    public MusicDeleteResponse(MusicFragment.DeleteFilesTask task, File file) {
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

            AudioAdepter audioAdepter = task.fragment.adapter;
            for (int i = 0; i < audioAdepter.items.size(); i++) {
                // Matching uses each row's path against the reported path, not the file field.
                if (audioAdepter.items.get(i).path.equals(path)) {
                    audioAdepter.items.remove(i);
                    audioAdepter.notifyItemRemoved(i);
                }
            }
            // A full refresh follows the per-row removal notices.
            audioAdepter.notifyDataSetChanged();
            task.fragment.adapter.clearSelection();
            Toast.makeText(task.fragment.getActivity(),"Deleted..!",Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.showMessage(task.fragment.getContext(), path + " Cant delete!");
        }
    }
}
