// Stand-in for Google's datatransport runtime (not served); the app only names this class.
package com.google.android.datatransport.runtime;

/** Where a batch of events would be sent; no transport runs in this app. */
public class TransportContext {
}
