// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: only the members
// the app calls, and no ad is ever loaded or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
