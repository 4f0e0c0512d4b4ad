/*
 * Binds ongoing manga as cards through AdapterKomikCard; plain ModelKomikSplash items carry no
 * status, so their cards get null.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;

import com.obdelor.AnimeChannelStations.model.ModelKomikSplash;

import java.util.ArrayList;

/**
 * The ongoing manga on the home screen.
 */
public class AdapterSplashManga extends AdapterKomikCard<ModelKomikSplash> {

    public AdapterSplashManga(Context context, ArrayList<ModelKomikSplash> list) {
        super(context, list);
    }
}
