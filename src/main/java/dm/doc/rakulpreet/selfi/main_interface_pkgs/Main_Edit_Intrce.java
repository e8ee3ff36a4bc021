package dm.doc.rakulpreet.selfi.main_interface_pkgs;

import android.graphics.Typeface;

/**
 * Callback that receives the edited text together with its color, size and typeface.
 */
public interface Main_Edit_Intrce {
    void textEditMethod(String text, int color, int size, Typeface typeface);
}
