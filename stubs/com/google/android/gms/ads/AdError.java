// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: only the members
// the app calls, and no ad is ever loaded or shown.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
