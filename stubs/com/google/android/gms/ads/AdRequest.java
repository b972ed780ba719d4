// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request and its error codes.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    /** Tells the listener, if any, how a load ended: an ad unit id gives an ad, none an invalid request. */
    static void answer(String adUnitId, AdListener listener) {
        if (listener == null) {
            return;
        }
        if (adUnitId != null) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
