package model;

/**
 * One blender background: its name, its picture and its thumbnail (asset paths for the bundled
 * ones, addresses for the downloaded ones).
 */
public final class BackgroundItem {
    public final String name;
    public final String link;
    public final String thumbLink;

    public BackgroundItem(String name, String link, String thumbLink) {
        this.name = name;
        this.link = link;
        this.thumbLink = thumbLink;
    }
}
