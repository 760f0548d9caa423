/*
 * Wraps one named private SharedPreferences file for reading and writing ints; each call fetches
 * the preferences again from the stored context.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final Context context;
    private final String prefsName;

    public PreferenceHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int val) {
        // apply writes to disk in the background, while getInt sees the new value at once.
        getEditor().putInt(key, val).apply();
    }
}
