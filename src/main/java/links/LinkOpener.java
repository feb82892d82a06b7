package links;

/**
 * A screen that opens an address outside the app, such as a promo app's store page.
 */
public interface LinkOpener {
    default void openLink(String url) {
    }
}
