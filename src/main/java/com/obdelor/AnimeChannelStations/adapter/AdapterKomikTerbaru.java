/*
 * Binds manga with the latest chapters as cards through AdapterKomikCard; the items extend
 * ModelKomikBestRate, so their status is passed on.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;

import com.obdelor.AnimeChannelStations.model.ModelKomikTerbaru;

import java.util.ArrayList;

/**
 * The manga with the latest chapters.
 */
public class AdapterKomikTerbaru extends AdapterKomikCard<ModelKomikTerbaru> {

    public AdapterKomikTerbaru(Context context, ArrayList<ModelKomikTerbaru> list) {
        super(context, list);
    }
}
