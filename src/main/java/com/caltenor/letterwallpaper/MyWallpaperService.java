/*
 * Live wallpaper service whose engine paints a light background and the selected image. The image
 * is scaled to the canvas width at a 640:960 ratio, centered vertically, and repainted on a timer
 * while visible. The engine reads the repaint interval and a touch flag from the preferences file
 * that Prefs writes. It takes the bitmap and rectangles from LiveWallpaper's static fields, so a
 * choice made in settings appears on the next repaint. Drawing starts when the wallpaper becomes
 * visible and reschedules itself through a Handler. Hiding, surface loss and destruction cancel
 * the pending repaint.
 */
package com.caltenor.letterwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyWallpaperService extends WallpaperService {
    /**
     * Prefs opens this same name, so both sides read and write one preferences file.
     */
    public static final String SHARED_PREFS_NAME = "LetterWallpaperPrefs";

    public boolean runUp = true;
    public boolean touchEnabled = true;
    /**
     * Delay in milliseconds between repaints, replaced from the speed preference at construction
     * and on each change.
     */
    public int mSpeed = 5000;



    public int bgNumber = 0;
    public int bgFrame = 0;
    public int bgFrameMax = 20;



    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public void onPause() {
        super.onDestroy();

    }

    private class WallpaperEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Set by the visibility callbacks; draw reschedules itself only while this is true.
         */
        private boolean mVisible = false;
        /**
         * Bound to the thread that constructs the engine, so queued repaints run on that thread.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };
        private SharedPreferences mPrefs;

        WallpaperEngine() {
            mPrefs = MyWallpaperService.this.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            // Calling the listener once with a null key loads speed and touch before the first
            // draw.
            onSharedPreferenceChanged(mPrefs, null);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the system delivers no touches to onTouchEvent.
            setTouchEventsEnabled(true);
        }

        private void draw() {

            System.out.println("WWWWWWWWWWWWWWWWWWWWW");
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                    int width = c.getWidth();
                    // Keeps the 640x960 ratio: a 1080-wide canvas gives 1080*960/640 = 1620.
                    int height = width * 960 / 640; //destination image height
                    // Centers the image: on a 1080x2340 canvas the top is (2340-1620)/2 = 360. The
                    // value goes negative when the canvas is shorter than the computed height, so
                    // the top and bottom are cropped.
                    int startingYPoint = (c.getHeight() - height) / 2;
                    // destRect is stored in the shared static so drawBG, which runs next, can use
                    // it.
                    LiveWallpaper.destRect = new Rect(0,startingYPoint,width,height + startingYPoint);
                    Paint p = new Paint();
                    p.setColor(Color.parseColor("#f8f7ff"));
                    // The whole canvas is filled first so the bands above and below the image show
                    // this color.
                    c.drawRect(0,0,c.getWidth(),c.getHeight(),p);
                    drawBG(c);
                    if (mPrefs.getBoolean("cloud", true)) {
                        drawspeed(c);
                    }
                }
            } finally {
                // Unlocking in finally releases the canvas even if drawing throws.
                if (c != null) holder.unlockCanvasAndPost(c);
            }
            // Any pending repaint is removed before posting a new one, so repeated draws from
            // visibility changes never stack timers.
            mHandler.removeCallbacks(mUpdateDisplay);
            if (mVisible) {
                mHandler.postDelayed(mUpdateDisplay, mSpeed);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (touchEnabled) {
                bgNumber = 0;
            }
        }

        public void drawBG(Canvas c) {
            // Decodes the first image on the first draw if Prefs has not set one yet, and sizes
            // srcRect to the whole bitmap.
            if(LiveWallpaper.backgroundImage == null){
                LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.a);
                LiveWallpaper.srcRect = new Rect(0,0,LiveWallpaper.backgroundImage.getWidth(),LiveWallpaper.backgroundImage.getHeight());
            }
            // Scales the srcRect region of the bitmap into the destRect computed by draw for the
            // current canvas.
            c.drawBitmap(LiveWallpaper.backgroundImage, LiveWallpaper.srcRect, LiveWallpaper.destRect, null);
        }

        public void drawspeed(Canvas c) {

        }
        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                // Becoming visible draws at once, which also starts the timed loop.
                draw();
            } else {
                mHandler.removeCallbacks(mUpdateDisplay);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
            // Pairs with the registration in the constructor.
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);

        }

        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // The speed is stored as a string; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            mSpeed = Integer.valueOf(sharedPreferences.getString("speed", "5000"));
            touchEnabled = sharedPreferences.getBoolean("touch", true);

        }

    }
}
