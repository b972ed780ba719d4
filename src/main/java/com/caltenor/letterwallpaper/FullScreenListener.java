package com.caltenor.letterwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Base interstitial listener whose callbacks all do nothing. Callers subclass it and override
 * onAdLoaded to show the ad.
 */
public class FullScreenListener extends AdListener {

    private Context mContext;

    public FullScreenListener(Context context) {
        mContext = context;
    }

    public void onAdLoaded() {

    }

    public void onAdFailedToLoad(int errorCode) {
        // Error codes are only sorted here; none triggers a retry or any other action.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                // Something happened internally; for instance, an invalid response was received from
                // the ad server.
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                // The ad request was invalid; for instance, the ad unit ID was incorrect.
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                // The ad request was unsuccessful due to network connectivity.
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                // The ad request was successful, but no ad was returned due to lack of ad inventory.
                break;
            default:
                break;
        }
    }
    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdClosed() {}
}
