/*
 * Handles the result of a runtime permission request made with request code 200 and reports it
 * through the callback. If every permission was granted it has the callback, treated as a
 * HomeFragment, load storage info; otherwise it checks whether any denied permission no longer
 * offers a rationale and shows one of two toasts. The permissions field is not read here.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.examples.fragment.HomeFragment;

import java.util.LinkedList;

public class PermissionFragment extends Fragment {
    public PermissionCallback callback;
    public String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is not retained across configuration changes, so callback and permissions
        // must be set again on a recreated instance.
        setRetainInstance(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == 200) {
            LinkedList<String> deniedPermissions = new LinkedList<String>();
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                // Each result is paired with the permission at the same index; inside the loop the
                // length check is always true, and an empty result array leaves allGranted true.
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Do nothing
                } else {
                    allGranted = false;
                    deniedPermissions.add(permissions[i]);
                }
            }
            // Without a callback nothing is reported; with one, it must be a HomeFragment or the
            // casts below throw.
            if (callback != null) {
                if (allGranted) {
                            ((HomeFragment)callback).loadStorageInfo();

                } else {
                    // no rationale to show means the user chose not to be asked again
                    boolean somePermissionsForeverDenied = false;
                    // Stops at the first denied permission that no longer offers a rationale,
                    // since one such permission decides the message.
                    for (String deniedPermission : deniedPermissions) {
                        if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                            somePermissionsForeverDenied = true;
                            break;
                        }
                    }
                    if (somePermissionsForeverDenied) {
                        Toast.makeText(((HomeFragment)callback).getContext(), "You have denied permission..!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((HomeFragment)callback).getContext(), "You have to grant permission..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Marker interface with no methods; implementers are cast to HomeFragment when results arrive.
     */
    public interface PermissionCallback {
    }

}
