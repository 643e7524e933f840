// Stand-in for Google's User Messaging Platform SDK (not served); only what this app calls.
package com.google.android.ump;

/** Parameters of a consent info update; built through Builder. */
public class ConsentRequestParameters {
    // kept with the request; the stand-in flow does not branch on it
    final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
