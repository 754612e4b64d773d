// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: only the members
// the app calls, and no ad is ever loaded or shown.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
