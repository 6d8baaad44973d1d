package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: asks for runtime permissions and reports the answer to a callback, as
 * PermissionFragment does for fragments.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 200;

    private PermissionCallback permissionCallback;

    public boolean isPermissionsGranted(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests only the permissions not yet granted. When all are granted already, the callback
     * hears so at once.
     */
    public void askCompactPermissions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * All granted: granted. A denial with no rationale left (the user chose not to be asked again):
     * forever denied. Otherwise: denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        boolean allGranted = true;
        boolean foreverDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    foreverDenied = true;
                }
            }
        }
        if (allGranted) {
            permissionCallback.permissionGranted();
        } else if (foreverDenied) {
            permissionCallback.permissionForeverDenied();
        } else {
            permissionCallback.permissionDenied();
        }
    }

    public interface PermissionCallback {
        void permissionGranted();

        void permissionDenied();

        void permissionForeverDenied();
    }
}
