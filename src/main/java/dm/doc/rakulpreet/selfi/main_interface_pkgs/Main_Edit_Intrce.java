package dm.doc.rakulpreet.selfi.main_interface_pkgs;

import android.graphics.Typeface;

/**
 * Callback that receives the edited text together with its font id, color and typeface.
 */
public interface Main_Edit_Intrce {
    void textEditMethod(String text, int fontId, int fontColor, Typeface typeface);
}
