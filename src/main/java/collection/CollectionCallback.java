package collection;

/**
 * What the collection grid tells its screen when its list changes.
 */
public interface CollectionCallback {
    void onDataChanged();

    void showEmptyState();
}
