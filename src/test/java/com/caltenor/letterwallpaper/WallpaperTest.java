/*
 * Runs MyWallpaperService's engine on a 1080x1920 bitmap surface attached through
 * Host.attachSurface, and checks its drawing by reading pixels back. Each test resets
 * LiveWallpaper's statics and gets the service, its preferences file and the engine set up in
 * startWallpaper. Settings change either by writing prefs or by calling the Prefs screen's
 * listener. Timed redraws run only when the main looper is idled, so tests advance it by set
 * amounts to see whether a frame was drawn.
 */
package com.caltenor.letterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Colour the engine fills wherever the letter picture does not cover.
     */
    private static final int BACKGROUND = Color.parseColor("#f8f7ff");

    private MyWallpaperService service;
    private WallpaperService.Engine engine;
    private SharedPreferences prefs;
    private final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

    @Before
    public void startWallpaper() throws ReflectiveOperationException {
        Host.newProcess();
        service = Robolectric.setupService(MyWallpaperService.class);
        prefs = service.getSharedPreferences(MyWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        engine = service.onCreateEngine();
        Host.attachSurface(engine, screen);
    }

    /**
     * Takes the top-left pixel of a drawable resource as the colour to expect where that picture
     * is drawn on the screen.
     */
    private int colourOf(int drawable) {
        return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void visibleWallpaperDrawsLetterAAtFullWidthCentredOnThePlainBackground() {
        engine.onVisibilityChanged(true);

        int a = colourOf(R.drawable.a);
        // Rows 150 to 1769 hold the letter: 1620 rows at the full 1080 width, with 150 background
        // rows above and below (150 + 1620 + 150 = 1920).
        assertEquals(BACKGROUND, screen.getPixel(540, 149));
        assertEquals(a, screen.getPixel(0, 150));
        assertEquals(a, screen.getPixel(1079, 960));
        assertEquals(a, screen.getPixel(540, 1769));
        assertEquals(BACKGROUND, screen.getPixel(540, 1770));
    }

    @Test
    public void choosingALetterInTheSettingsSwitchesThePictureTheWallpaperDraws() {
        engine.onVisibilityChanged(true);
        Prefs settings = Robolectric.buildActivity(Prefs.class).setup().get();
        ListPreference lp = (ListPreference) settings.findPreference("bakground_images");
        assertEquals(26, lp.getEntries().length);
        assertEquals("Z", lp.getEntries()[25].toString());
        LiveWallpaper.totalClick = 3;

        // The listener accepts "3", the fourth entry, which is D; setValue then stores it in the
        // preferences.
        assertTrue(lp.getOnPreferenceChangeListener().onPreferenceChange(lp, "3"));
        lp.setValue("3");

        assertEquals(0, LiveWallpaper.totalClick);
        assertEquals("3", prefs.getString("bakground_images", null));
        Bitmap d = LiveWallpaper.backgroundImage;
        assertEquals(new Rect(0, 0, d.getWidth(), d.getHeight()), LiveWallpaper.srcRect);
        // Waits past the next timed redraw so the new picture reaches the screen.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(colourOf(R.drawable.d), screen.getPixel(540, 960));
    }

    @Test
    public void aValueOutsideTheLettersFallsBackToAWithNoAd() {
        Prefs settings = Robolectric.buildActivity(Prefs.class).setup().get();
        LiveWallpaper.totalClick = 3;

        // 26 is one past Z at index 25, so the listener falls back to A and leaves the click count
        // at 3.
        settings.lp.getOnPreferenceChangeListener().onPreferenceChange(settings.lp, "26");

        assertEquals(3, LiveWallpaper.totalClick);
        assertEquals(colourOf(R.drawable.a), LiveWallpaper.backgroundImage.getPixel(0, 0));
    }

    @Test
    public void redrawsEverySpeedMillisecondsWhileVisibleAndStopsWhenHiddenOrDestroyed() {
        // Set before the engine becomes visible, so the redraw delay is 1000 ms from the start.
        prefs.edit().putString("speed", "1000").commit();
        engine.onVisibilityChanged(true);

        screen.eraseColor(Color.TRANSPARENT);
        // Erasing to transparent makes any later frame show. Waiting 999 ms brings no frame, and
        // the 1000th ms brings one.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(Color.TRANSPARENT, screen.getPixel(540, 960));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(BACKGROUND, screen.getPixel(540, 0));

        engine.onVisibilityChanged(false);
        screen.eraseColor(Color.TRANSPARENT);
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(Color.TRANSPARENT, screen.getPixel(540, 0));

        engine.onVisibilityChanged(true);
        // Destroying right after showing again must cancel the redraw that visibility just
        // scheduled.
        engine.onDestroy();
        screen.eraseColor(Color.TRANSPARENT);
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(Color.TRANSPARENT, screen.getPixel(540, 0));
        // A destroyed engine no longer follows the settings.
        prefs.edit().putString("speed", "2000").commit();
        assertEquals(1000, service.mSpeed);
    }

    @Test
    public void aTouchResetsTheBackgroundNumberOnlyWhileTouchIsOn() throws ReflectiveOperationException {
        // The system delivers touches only to an engine that asks for them once created.
        Field flags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
        flags.setAccessible(true);
        // mWindowFlags is private in WallpaperService.Engine, so reflection reads it. A clear
        // FLAG_NOT_TOUCHABLE bit means touches reach the engine.
        assertEquals(0, flags.getInt(engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With no touch preference written, touch is on, so an ACTION_DOWN resets bgNumber from 4
        // to 0.
        service.bgNumber = 4;
        engine.onTouchEvent(touch);
        assertEquals(0, service.bgNumber);

        // The same event with touch off leaves the number at 4.
        prefs.edit().putBoolean("touch", false).commit();
        service.bgNumber = 4;
        engine.onTouchEvent(touch);
        assertEquals(4, service.bgNumber);
    }
}
