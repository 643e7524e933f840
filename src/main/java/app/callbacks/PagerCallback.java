package app.callbacks;

/**
 * Marks the holder of a screen that an adapter reports to.
 */
public interface PagerCallback {
}
