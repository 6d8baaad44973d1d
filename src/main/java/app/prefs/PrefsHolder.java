/*
 * Opens the app's private SharedPreferences file named after the package and keeps one Editor;
 * edits take effect only once a caller applies or commits them.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
    }
}
