package app.work.data;

/**
 * A unit of scheduled work as WorkSpecDao stores it; nothing in the app builds one yet.
 */
public final class WorkSpec {
}
