package app.tasks;

/**
 * A unit of work run by its executor.
 */
public interface Task {
    interface Executable {
        Object execute();
    }
}
