package dm.doc.rakulpreet.selfi.main_interface_pkgs;

/**
 * Callback that takes two string arguments.
 */
public interface Main_Other_Intrce {
    public void commonInnerInterFaceMathod(String foo,String bar);
}
