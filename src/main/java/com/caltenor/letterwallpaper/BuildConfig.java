package com.caltenor.letterwallpaper;

public final class BuildConfig {
    /**
     * Whether or not the app is running in debug mode
     */
    public static final boolean DEBUG = false;
}
