// Stand-in for Google Mobile Ads, which no registry here serves: a banner's size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
