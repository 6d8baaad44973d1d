// Stand-in for Google Mobile Ads' AdRequest and its Builder (ad service, not served here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a load reports when no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
