/*
 * Launcher screen with a banner strip and two buttons. The banner path runs InitBannerAd, which
 * hides the strip and builds a Handler, then LoadBannerAd, which hands that Handler to a
 * BannerAdListener. When the banner loads, the listener's message with what 123 makes the strip
 * visible. The first button requests an interstitial ad and opens the system live-wallpaper picker
 * with MyWallpaperService preselected. The second button closes the screen. InitBannerAd must
 * create the Handler before LoadBannerAd reads the field; otherwise the listener receives null,
 * sends nothing, and the strip stays hidden.
 */
package com.caltenor.letterwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    private Button bSetWallpaper, bClose;
    InterstitialAd interstitialAds;
    FrameLayout AdBar;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The container must be found before InitBannerAd, which hides it and attaches the AdView
        // to it.
        AdBar = findViewById(R.id.adbar);
        InitBannerAd();
        // get wallpaper button and close button
        bSetWallpaper = findViewById(R.id.btnGoToWall);
        bClose = findViewById(R.id.btnClose);
        bSetWallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A new interstitial is requested on every tap and is shown from its onAdLoaded
                // callback whenever loading finishes.
                loadAds();
                // Shared static counter, also incremented in Prefs and reset to zero by
                // Prefs.loadAds.
                LiveWallpaper.totalClick++;
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // This extra names this app's service, so the picker opens its preview directly
                // instead of the full wallpaper list.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), MyWallpaperService.class));
                startActivity(intent);
            }
        });
        bClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadAds(){

        // Each call replaces the field, and the listener below reads the field, so it checks
        // whichever ad was assigned last.
        interstitialAds = new InterstitialAd(MainActivity.this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.interstitial_id));
        interstitialAds.loadAd(new AdRequest.Builder().build());
        // Set Ad Listener to use the callbacks below
        interstitialAds.setAdListener(new FullScreenListener(MainActivity.this) {
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is checked so show is called only on an ad that is ready.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void InitBannerAd() {

        // Hidden until the first banner loads, so an empty strip takes no space.
        AdBar.setVisibility(View.GONE);
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // 123 is the what code that BannerAdListener sends from onAdLoaded.
                if (msg.what == 123) {
                    AdBar.setVisibility(View.VISIBLE);
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        LoadBannerAd(AdBar);
    }
    private void LoadBannerAd(FrameLayout banner) {
        AdView adview  = new AdView(MainActivity.this);
        adview.setAdUnitId(getResources().getString(R.string.banner_id));
        adview.setAdSize(AdSize.SMART_BANNER);
        // The listener gets the Handler built in InitBannerAd; it checks for null, and with null
        // the strip never appears.
        adview.setAdListener(new BannerAdListener(MainActivity.this, handler));

        FrameLayout.LayoutParams adsLayoutParameters =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, // width
                        FrameLayout.LayoutParams.WRAP_CONTENT, // height
                        Gravity.CENTER_HORIZONTAL); // gravity
        // Wrap-content size with horizontal centering keeps the banner in the middle of the strip.
        banner.addView(adview, adsLayoutParameters);
        adview.loadAd(new AdRequest.Builder().build());
    }
}
