package processing;

/** A screen task started from a click (RouterClickListener's other actions). */
public interface ProcessingTask {
    void handleClick();
}
