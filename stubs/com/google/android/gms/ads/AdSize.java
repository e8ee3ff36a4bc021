/* Stand-in for the Google Mobile Ads AdSize (an ad service, not rebuilt): the banner size only. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
