// Stand-in for Google Mobile Ads, which no registry here serves: the adapter class that names an ad
// request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
