// Stand-in for datatransport's Uploader: holds the stores the upload steps read.
package upload;

import store.SqliteEventStore;

public class Uploader {
    public final SqliteEventStore eventStore;
    public final SqliteEventStore metricsStore;

    public Uploader(SqliteEventStore store) {
        this.eventStore = store;
        this.metricsStore = store;
    }
}
