/*
 * Settings screen backed by the same named preferences file the wallpaper engine listens to.
 * Picking an entry in the bakground_images list parses its value as an index. It then loads the
 * matching drawable into LiveWallpaper's shared bitmap and resets srcRect to that bitmap's full
 * size, so the engine draws the new image on its next repaint. Indexes 0 to 25 also increment the
 * click counter and call loadAds, which resets that counter to zero and requests an interstitial
 * that shows itself once loaded. Any other index falls back to the first image without an ad.
 */
package com.caltenor.letterwallpaper;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Prefs extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ListPreference lp;
    private InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before addPreferencesFromResource so values are stored in the file
        // MyWallpaperService reads, not in the default preferences file.
        getPreferenceManager().setSharedPreferencesName(MyWallpaperService.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.prefs);
        // Registered so this activity is notified of changes; the matching unregister is in
        // onDestroy.
        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        // Looked up by the key used in the preference XML; the change listener below is attached
        // to this entry only.
        lp = (ListPreference) findPreference("bakground_images");

        lp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            // Runs before the new value is saved, so the shared bitmap is already swapped when the
            // preference file changes.
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Log.e("APp", "new value is:" + newValue.toString());
                // List entry values arrive as strings; a value that is not an integer makes
                // parseInt throw NumberFormatException.
                LiveWallpaper.currentWallpaper = Integer.parseInt(newValue.toString());

                // Indexes map to drawables in order, so index 0 picks R.drawable.a, index 3 picks
                // R.drawable.d and index 25 picks R.drawable.z.
                switch (LiveWallpaper.currentWallpaper) {
                    case 0:
                        // The increment comes before loadAds, which resets the counter, so
                        // totalClick goes 0 to 1 and back to 0 by the end of the case.
                        LiveWallpaper.totalClick++;
                        // Requests a new interstitial on every selection that hits one of these
                        // cases.
                        loadAds();
                        // Replacing this static bitmap is what makes the running engine draw the
                        // new image, since drawBG reads it on each repaint.
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.a);
                        break;
                    // Each case from here to 25 repeats the increment, ad request and decode of
                    // case 0, differing only in the drawable.
                    case 1:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.b);
                        break;
                    case 2:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.c);
                        break;
                    case 3:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.d);
                        break;
                    case 4:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.e);
                        break;
                    case 5:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.f);
                        break;
                    case 6:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.g);
                        break;
                    case 7:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.h);
                        break;
                    // Index 8 picks R.drawable.i; when adding or removing images, keep case
                    // numbers matching the list values.
                    case 8:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.i);
                        break;
                    case 9:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.j);
                        break;
                    case 10:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.k);
                        break;
                    case 11:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l);
                        break;
                    case 12:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.m);
                        break;
                    case 13:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.n);
                        break;
                    // The decode happens on the UI thread inside the preference callback, so a
                    // large drawable delays the list closing.
                    case 14:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.o);
                        break;
                    case 15:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.p);
                        break;
                    case 16:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.q);
                        break;
                    case 17:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.r);
                        break;
                    case 18:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.s);
                        break;
                    case 19:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.t);
                        break;
                    // Index 20 picks R.drawable.u.
                    case 20:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.u);
                        break;
                    case 21:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.v);
                        break;
                    case 22:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.w);
                        break;
                    case 23:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.x);
                        break;
                    case 24:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.y);
                        break;
                    // Index 25 is the last counted case; higher values drop to default.
                    case 25:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.z);
                        break;
                    // Any index outside 0 to 25, such as -1 or 26, loads the first image but
                    // neither counts a click nor requests an ad.
                    default:
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.a);
                        break;
                }
                // srcRect must follow the new bitmap's size, because drawBG recomputes it only
                // when the bitmap is null; without this, a differently sized image would be read
                // with the previous image's bounds.
                LiveWallpaper.srcRect = new Rect(0,0,LiveWallpaper.backgroundImage.getWidth(),LiveWallpaper.backgroundImage.getHeight());

                // Returning true lets the preference save the new value into the shared file.
                return true;
            }
        });
    }

    /**
     * Every call both resets the shared click counter and requests a new interstitial.
     */
    public void loadAds(){
        // Resets the counter that the switch cases and MainActivity's button increment.
        LiveWallpaper.totalClick = 0;
        // A new InterstitialAd is created per call; the listener below reads the field, which
        // holds this latest instance.
        interstitialAds = new InterstitialAd(Prefs.this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.interstitial_id));
        interstitialAds.loadAd(new AdRequest.Builder().build());
        // Set Ad Listener to use the callbacks below
        interstitialAds.setAdListener(new FullScreenListener(Prefs.this) {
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


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Registered in onCreate but takes no action; the engine applies speed and touch changes
     * through its own listener.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
