package downloaddatabase;

/** The download database that keeps nothing: an interrupted download starts again from the beginning. */
public class NoOpDownloadDatabase {
}
