// Stand-in for Google's datatransport runtime (not served); only what this app calls.
package com.google.android.datatransport.runtime.synchronization;

/** A guard around critical sections; the app only implements CriticalSection. */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
