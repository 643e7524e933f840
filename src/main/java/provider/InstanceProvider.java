package provider;

/**
 * Supplies an instance when it is needed.
 */
public interface InstanceProvider<T> {
    T get();
}
