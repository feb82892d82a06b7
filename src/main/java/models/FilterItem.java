package models;

/** A colour lookup filter. */
public class FilterItem extends EditorItem {
    public FilterItem(String name, String path, String thumb) {
        super(name, path, thumb);
    }
}
