package dm.doc.rakulpreet.selfi.main_adapter_pkgs;

import android.content.Context;
import android.net.Uri;

import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter of the saved files: square cells, two to a row.
 */
public class Main_MyworkAdap_Act extends Main_CommonAdap_Act {

    public Main_MyworkAdap_Act(Context context, ArrayList<String> paths) {
        super(context, fileUrls(paths), Main_Utils.getDeviceWidth(context) / 2, Main_Utils.getDeviceWidth(context) / 2);
    }

    private static String[] fileUrls(ArrayList<String> paths) {
        String[] urls = new String[paths.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = Uri.fromFile(new File(paths.get(i))).toString();
        }
        return urls;
    }
}
