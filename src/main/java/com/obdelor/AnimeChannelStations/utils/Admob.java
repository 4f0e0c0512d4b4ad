/*
 * Builds AdMob banners and interstitials for an activity. Every request carries the Bundle from
 * GDPR.getBundleAd as AdMobAdapter network extras. Banners take their unit id from resources and
 * are added to the given layout before they load. Interstitials take their unit id from
 * MyApplication and show themselves once they have loaded.
 */
package com.obdelor.AnimeChannelStations.utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;

/**
 * Banner and interstitial ads.
 */
public class Admob {

    public static void callBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        // The view joins the layout before loading, so the ad appears in place as soon as it
        // arrives.
        layout.addView(adView);
        adView.loadAd(request(activity));
    }

    /**
     * The banner of the report dialog.
     */
    public static void reportBanner(Activity activity, LinearLayout layout) {
        // Uses the same unit id and smart banner size as callBanner.
        callBanner(activity, layout);
    }

    /**
     * Shows an interstitial as soon as it has loaded.
     */
    public static void callInterstitialInAdapter(Activity activity) {
        // The ad is final so the listener below can reach it. Each call creates and loads a new
        // interstitial.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(MyApplication.getInstance().getInterID());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This check guards show, which is meant to run only once the ad reports it has
                // loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        interstitialAd.loadAd(request(activity));
    }

    private static AdRequest request(Activity activity) {
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(activity)).build();
    }
}
