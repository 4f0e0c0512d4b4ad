package com.obdelor.AnimeChannelStations.utils;

import android.content.Context;
import android.os.Bundle;

public class GDPR {

    /**
     * The network extras of an ad request: the app asks no consent, so it asks for ads that are not
     * personalised.
     */
    public static Bundle getBundleAd(Context context) {
        // A new bundle on every call, so a caller may change it freely.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
