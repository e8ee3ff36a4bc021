/*
 * Shows short toasts and keeps the app's int and String settings in the private SharedPreferences
 * file "main_settings", which prefs reopens on every call. Writers use apply, so a value saved
 * here can be read back at once by these getters while the disk write finishes later.
 */
package dm.doc.rakulpreet.selfi.main_utils_pkgs;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Toasts and the app's settings, all kept in one SharedPreferences file.
 */
public class Main_OtherUtility {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("main_settings", Context.MODE_PRIVATE);
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // An absent key gives 0 here and an empty string from getString, so contain is the way to
        // tell a stored zero or empty value from no value.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key was stored as a String.
        return prefs(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }
}
