// Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest), which is not rebuilt
// here: its builder takes the test device ids and builds a request that AdView.loadAd accepts.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
