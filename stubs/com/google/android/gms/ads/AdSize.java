// Stand-in for the Google Mobile Ads SDK, which no registry here serves: banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width, 50 dp high, as on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
