/*
 * Thin reader over one private SharedPreferences file named by PREFERENCE_NAME. Each getInstance
 * call makes a new wrapper, and fetchStringPreference returns the stored string, or the given
 * default when the key is absent.
 */
package mkcl.os.ema.bsdmclicker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's stored settings, such as the API token under ProjectConstants.API_KEY_NAME.
 */
public class ProjectSharedPreference {

    private static final String PREFERENCE_NAME = "ProjectSharedPreference";

    private final SharedPreferences sharedPreferences;

    private ProjectSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static ProjectSharedPreference getInstance(Context context) {
        return new ProjectSharedPreference(context);
    }

    public String fetchStringPreference(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
