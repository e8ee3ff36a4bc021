package dm.doc.rakulpreet.selfi.main_interface_pkgs;

/**
 * Callback that receives the URL of a picked image and the tag of the picker that sent it.
 */
public interface Main_Other_Intrce {
    public void onImagePicked(String url, String tag);
}
