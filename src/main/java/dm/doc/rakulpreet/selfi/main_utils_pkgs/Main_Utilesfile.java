/*
 * Static helpers that need an Android context: a connectivity check, the app's folder under
 * external storage, a timestamped photo file in that folder, and share and store-view intents.
 * getNewFile builds its path from getFolderName, so a failed folder creation carries into the
 * returned path.
 */
package dm.doc.rakulpreet.selfi.main_utils_pkgs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import dm.doc.rakulpreet.selfi.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Main_Utilesfile{

    static ConnectivityManager connectivityManager;
    /**
     * Kept static between calls. If a later check throws, the catch returns the last value that
     * was computed, which is false before any check succeeds.
     */
    static boolean connected = false;
    public static boolean isInternetOn(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // Returns true only when an active network exists and reports itself both available
            // and connected. With no active network the result is false.
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;

        } catch (Exception e) {

            return connected;
        }
    }

    private static final String TAG = "Main_Utilesfile";
    public static final String DamiImage = "temp.jpg";

    /**
     * The folder is named after the app_name string resource. It is created when missing, and an
     * empty string is returned if creation fails.
     */
    public static String getFolderName(Context context) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return "";
            }
        }
        return mediaStorageDir.getAbsolutePath();
    }

    public static File getNewFile(Context context) {
        // The locale is fixed, so the timestamp format does not change with device settings. The
        // time has one-second resolution, so two calls within the same second give the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = simpleDateFormat.format(new Date());
        // If getFolderName returned an empty string, this path starts with the separator, which
        // puts the file at the filesystem root.
        String path = getFolderName(context) + File.separator + "photo_" + timeStamp + ".jpg";
        // Only builds the File object; nothing is created on disk.
        return new File(path);
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        String shareBody = "Download " + context.getResources().getString(R.string.app_name) + "\n\n";
        // The store listing address is built from this app's package name.
        shareBody += "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n";
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(share, "Choose one"));
    }

    public static void rateApp(Context mainActivity) {
        // Opens the store listing for this package with a view intent. The catch handles the case
        // where no activity matches.
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mainActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
        }
    }
}
