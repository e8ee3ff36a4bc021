/*
 * Keeps a shared static height value and saves a bitmap as a PNG named profile.png in the root of
 * external storage, then returns that root directory's path to the caller.
 */
package dm.doc.rakulpreet.selfi.main_utils_pkgs;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Main_Dataglobal {


    /**
     * Callers read and write this static field directly. Nothing here sets it, so it holds
     * whatever a caller last stored, and zero until then.
     */
    public static int bitmapHeight;

    /**
     * Returns the storage root path, not the path of the file. It returns that path even when the
     * bitmap is null or the write fails, so the result does not show whether profile.png was
     * written.
     */
    public static String saveFaceInternalStorage(Bitmap bitmapImage) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (bitmapImage != null) {
            // The name is fixed, so each call overwrites the file from the previous call.
            File mypath = new File(root, "profile.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);

                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                // Errors from opening or compressing are printed and then swallowed.
                e.printStackTrace();
            } finally {
                // The close sits in finally so the stream is released whether or not compress
                // threw. fos is still null if opening the file failed, which is why it is checked.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return root;
    }

}
