/*
 * Holds a file's name, a content path and an original path, all fixed at construction, plus a
 * public selection flag that callers change directly.
 */
package dm.doc.rakulpreet.selfi.main_utils_pkgs;

public class Main_Modeldata {

    private String File_name;
    private String File_content_path;
    private String File_Original_path;
    /**
     * Neither constructor sets this flag, so it starts false.
     */
    public boolean selector;

    public Main_Modeldata(String file_name, String file_content_path, String original_path) {
        this.File_name = file_name;
        this.File_content_path = file_content_path;
        this.File_Original_path = original_path;

    }

    /**
     * Leaves all three paths null, so every getter returns null for an instance built this way.
     */
    public Main_Modeldata() {

    }

    public String getFile_name() {
        return File_name;
    }

    public String getFile_Content_path() {
        return File_content_path;
    }


    public String getFile_Original_path() {
        return File_Original_path;
    }

}
