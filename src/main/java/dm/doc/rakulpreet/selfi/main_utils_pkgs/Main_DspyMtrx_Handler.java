package dm.doc.rakulpreet.selfi.main_utils_pkgs;

import android.content.res.Resources;

public class Main_DspyMtrx_Handler {

    /**
     *
     * <p>This can be used to get the screen width</p>
     *
     * @return the screen width
     */
    public static int getScreenWidth() {
        // Uses the system Resources, so no Context is needed. The value is in physical pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

}
