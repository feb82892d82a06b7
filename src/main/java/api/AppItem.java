package api;

/**
 * One promoted app of the home-screen lists: its name, icon address and store address.
 */
public final class AppItem {
    public final String name;
    public final String icon;
    public final String link;

    public AppItem(String name, String icon, String link) {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }
}
