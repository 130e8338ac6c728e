// Stand-in for Google Mobile Ads' AdRequest: ad services are not served here and are not rebuilt.
// It only holds what the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
