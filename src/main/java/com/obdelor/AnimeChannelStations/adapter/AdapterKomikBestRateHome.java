/*
 * Binds best-rated manga through AdapterKomikCard; each item is a ModelKomikBestRate, so its
 * status is passed to the card.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;

import com.obdelor.AnimeChannelStations.model.ModelKomikBestRate;

import java.util.ArrayList;

/**
 * The best rated manga.
 */
public class AdapterKomikBestRateHome extends AdapterKomikCard<ModelKomikBestRate> {

    public AdapterKomikBestRateHome(Context context, ArrayList<ModelKomikBestRate> list) {
        super(context, list);
    }
}
