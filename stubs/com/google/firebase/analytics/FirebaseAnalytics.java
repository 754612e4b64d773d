// Stand-in for Firebase Analytics, an analytics service that is not served here: the app only
// obtains an instance, and nothing is recorded or sent.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
