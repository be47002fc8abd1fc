// Stand-in for Firebase Remote Config's client: values come from the local JSON file named by the system property remote.config.file.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads and activates the file's values; without the setting or the file the task fails. */
    public Task<Boolean> fetchAndActivate() {
        try {
            String path = System.getProperty("remote.config.file");
            if (path == null) {
                throw new IllegalStateException("remote.config.file is not set");
            }
            values = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }

    public long getLong(String key) {
        return values.optLong(key, 0L);
    }

    public String getString(String key) {
        return values.optString(key, "");
    }
}
