package models;

/** An entry of the editor's filter or light effect list: its name, its picture and its thumbnail. */
public class EditorItem {
    public String name;
    /** An asset path for a bundled entry, a download address for one from the content server. */
    public String path;
    /** The thumbnail's asset path or address; null shows the picture itself. */
    public String thumb;

    public EditorItem(String name, String path, String thumb) {
        this.name = name;
        this.path = path;
        this.thumb = thumb;
    }
}
