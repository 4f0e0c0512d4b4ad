/*
 * Binds the most-viewed manga as cards through AdapterKomikCard; as ModelKomikBestRate subclasses,
 * the items pass their status to each card.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;

import com.obdelor.AnimeChannelStations.model.ModelKomikPopular;

import java.util.ArrayList;

/**
 * The most viewed manga.
 */
public class AdapterKomikPopular extends AdapterKomikCard<ModelKomikPopular> {

    public AdapterKomikPopular(Context context, ArrayList<ModelKomikPopular> list) {
        super(context, list);
    }
}
