/*
 * Holds static state shared by the settings screen, launcher activity and wallpaper engine: the
 * chosen image index, the cached bitmap, its drawing rectangles and a click count.
 */
package com.caltenor.letterwallpaper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class LiveWallpaper extends Application  {
    public static int currentWallpaper = 0;
    public static Bitmap backgroundImage;
    public static String wallpapername1 = "";
    public static Rect destRect = new Rect();
    public static Rect srcRect = new Rect();
    public static int totalClick = 0;
}
