// Stand-in for Google's Mobile Ads SDK (not served here): an ad request that no server answers.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
