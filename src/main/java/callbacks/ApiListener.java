package callbacks;

/**
 * Told by the api listeners how each home-screen request ended: a status per request, and a
 * loaded call once a promo list is filled in AppConfig.
 */
public interface ApiListener {
    void onMainApiStatus(boolean showLayout);

    void onFirstAppsStatus(boolean showLayout);

    void onNewAppsStatus(boolean showLayout);

    void onTrendingAppsStatus(boolean showLayout);

    void onMoreAppsStatus(boolean showLayout);

    void onFirstAppsLoaded();

    void onNewAppsLoaded();

    void onTrendingAppsLoaded();

    void onMoreAppsLoaded();
}
