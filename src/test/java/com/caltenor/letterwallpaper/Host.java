package com.caltenor.letterwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/** What the host does and Robolectric leaves out: a fresh process state, and a wallpaper's surface. */
final class Host {
    private Host() {}

    /** LiveWallpaper's static fields outlive a test; a new process starts with these. */
    static void newProcess() {
        LiveWallpaper.currentWallpaper = 0;
        LiveWallpaper.backgroundImage = null;
        LiveWallpaper.wallpapername1 = "";
        LiveWallpaper.destRect = new Rect();
        LiveWallpaper.srcRect = new Rect();
        LiveWallpaper.totalClick = 0;
    }

    /** Gives the engine a surface that draws into the bitmap and creates it, as the system does. */
    static void attachSurface(WallpaperService.Engine engine, Bitmap bitmap) throws ReflectiveOperationException {
        BaseSurfaceHolder holder = new BaseSurfaceHolder() {
            public void onUpdateSurface() {}

            public void onRelayoutContainer() {}

            public boolean onAllowLockCanvas() {
                return true;
            }

            public boolean isCreating() {
                return false;
            }

            public void setKeepScreenOn(boolean screenOn) {}

            @Override
            public Canvas lockCanvas() {
                return new Canvas(bitmap);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {}
        };
        holder.setSurfaceFrameSize(bitmap.getWidth(), bitmap.getHeight());
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        engine.onCreate(holder);
    }
}
