// Stand-in for Google's legacy Consent SDK (not served); only what this app calls.
package com.google.ads.consent;

/** The legacy consent choice. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
