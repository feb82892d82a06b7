package config;

/**
 * One entry of MainApi.json's version list (AppConfig.versions).
 */
public final class VersionEntry {
    public String version;

    public VersionEntry(String version) {
        this.version = version;
    }
}
