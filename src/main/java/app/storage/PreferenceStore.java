package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the app-private SharedPreferences file named after the package and keeps an editor ready
 * for writes.
 */
public class PreferenceStore {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public PreferenceStore(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The editor is created up front. Changes made through it persist only once a caller
        // applies or commits them.
        editor = preferences.edit();
    }

    public boolean getBoolean(final String preferenceKey) {
        return preferences.getBoolean(preferenceKey, false);
    }

}
