// Stand-in for Google's Mobile Ads SDK (not served here): callbacks for the caller to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
