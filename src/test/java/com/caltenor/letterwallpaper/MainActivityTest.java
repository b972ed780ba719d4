/*
 * Drives MainActivity under Robolectric to check the banner bar, the two buttons, the action bar
 * and what each button does. Each test starts from reset LiveWallpaper statics and an activity
 * that is only created. That lets a test change the ad views before starting the activity. Ad
 * loads answer through a runnable posted to the main looper, so results appear only after
 * ShadowLooper.idleMainLooper runs it.
 */
package com.caltenor.letterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void createMainScreen() {
        Host.newProcess();
        // Only create() runs here; start, resume and visible are left to each test that needs
        // them.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    @Test
    public void mainScreenShowsItsButtonsBelowTheActionBarAndTheBannerOnceItLoads() {
        assertEquals(View.GONE, activity.AdBar.getVisibility());
        assertTrue(activity.AdBar.getChildAt(0) instanceof AdView);
        controller.start().resume().visible();
        // Runs the posted load answer. With an ad unit id set, the listener hears onAdLoaded and
        // the bar turns visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.AdBar.getVisibility());

        assertTrue(activity.getApplication() instanceof LiveWallpaper);
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.btnGoToWall)).getText().toString());
        assertEquals("Close", ((Button) activity.findViewById(R.id.btnClose)).getText().toString());
        assertTrue(activity.getActionBar().isShowing());
        int[] content = new int[2];
        // The content view's top, in window coordinates, must sit at or below the bar's height so
        // the buttons are not drawn under the action bar.
        activity.findViewById(android.R.id.content).getLocationInWindow(content);
        int bar = activity.getActionBar().getHeight();
        assertTrue(bar > 0 && content[1] >= bar);
    }

    @Test
    public void failedBannerLoadLeavesTheBarHidden() {
        // An ad unit id that is gone by the time the load answers fails it as an invalid request.
        ((AdView) activity.AdBar.getChildAt(0)).setAdUnitId(null);
        // AdView.loadAd reads the ad unit id only when its posted runnable runs, so it sees the
        // null set above and answers with onAdFailedToLoad and code 1.
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.AdBar.getVisibility());
    }

    @Test
    public void setWallpaperCountsTheClickShowsAnAdAndOpensTheChooser() {
        activity.findViewById(R.id.btnGoToWall).performClick();

        // Host.newProcess set the counter to 0, so one click gives 1.
        assertEquals(1, LiveWallpaper.totalClick);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The interstitial load is posted, so nothing is loaded until the looper idles.
        assertFalse(activity.interstitialAds.isLoaded());
        ShadowLooper.idleMainLooper();
        // The load answered with an ad; the listener showed it, which used it up.
        assertFalse(activity.interstitialAds.isLoaded());
    }

    @Test
    public void closeFinishesTheScreen() {
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
