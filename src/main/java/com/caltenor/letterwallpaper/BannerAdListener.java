package com.caltenor.letterwallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Forwards a successful banner load to the given handler as message 123, which the handler must
 * check for by that same code. Load failures are ignored, so the caller sees nothing until an ad
 * arrives.
 */
public class BannerAdListener extends AdListener {

    Handler handler;

    private Context mContext;

    public BannerAdListener(Context context, Handler adsHandler) {
        mContext = context;
        handler = adsHandler;
    }

    public void onAdLoaded() {
        Message message = new Message();
        message.what = 123;
        // The handler may be null; the load is then dropped silently and nothing is notified.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
    public void onAdFailedToLoad(int errorCode) {
        // Every error code, including unknown ones, is ignored.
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
