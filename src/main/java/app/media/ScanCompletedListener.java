/*
 * Completion listener that MoveAndScanTask passes to MediaScannerConnection.scanFile; its
 * constructor and onScanCompleted both have empty bodies.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(FileOps.MoveAndScanTask task) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
