// Stand-in for Firebase Remote Config (a config server, not reachable here). It holds the defaults
// the app sets and answers from them; fetch and activate complete at once with nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(true);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Task<>(true);
    }

    /** The value for the key, or "" when it has none. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** True for "true", "1", "yes", "y" and "on", in any case, as the real API reads booleans. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    /** There is no server: the fetch succeeds with nothing new. */
    public Task<Void> fetch() {
        return new Task<>(true);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return new Task<>(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true);
    }
}
