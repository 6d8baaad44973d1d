/*
 * Stores strings in a private SharedPreferences file named after the app's package. A list of
 * clicked URLs is kept as one Gson JSON array under KEY_CLICKED_APPS_FROM_STORE. Reads go through
 * pref, and writes go through one shared editor that commits synchronously.
 */
package com.examples.filemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PrefManager {
    public static String KEY_CLICKED_APPS_FROM_STORE = "clickedAppsFromStore";
    public Context context;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public PrefManager(Context _context) {
        this.context = _context;
        if (pref == null)
            pref = context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE);

        // One editor is reused by every write in this instance, and each write commits on its own.
        editor = pref.edit();
    }

    /**
     * get history array list clicks
     */
    public ArrayList<String> getClickedAppsHistory() {

        Gson gson = new Gson();
        ArrayList<String> clickedAppsHistory = new ArrayList<>();

        // An absent key yields "", and Gson turns empty input into null, which the check below
        // replaces with an empty list.
        String json = pref.getString(KEY_CLICKED_APPS_FROM_STORE, "");
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type so Gson builds
        // strings, not generic objects.
        java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        clickedAppsHistory = gson.fromJson(json, type);

        // first access to history
        if (clickedAppsHistory == null) {
            clickedAppsHistory = new ArrayList<>();
        }

        return clickedAppsHistory;
    }

    public String getString(String key) {
        // Returns "" rather than null when the key has never been set.
        return pref.getString(key, "");
    }

    /**
     * add clicked app to pref shared history
     */
    public void saveClickedApp(String url) {

        ArrayList<String> clickedAppsHistory = getClickedAppsHistory();
        if (clickedAppsHistory != null) {
            // Skips duplicates and keeps insertion order. For example, with history ["a"], saving
            // "b" stores ["a","b"], and saving "a" again stores ["a"] unchanged.
            if (!clickedAppsHistory.contains(url)) {
                clickedAppsHistory.add(url);
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(clickedAppsHistory);
        editor.putString(KEY_CLICKED_APPS_FROM_STORE, json);
        editor.commit();
    }


    public void setString(String key, String value) {

        editor.putString(key, value);
        editor.commit();
    }
}
