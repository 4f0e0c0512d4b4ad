/*
 * Binds the newest manga as cards through AdapterKomikCard; the items extend ModelKomikBestRate,
 * so their status is passed on.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;

import com.obdelor.AnimeChannelStations.model.ModelKomikNewest;

import java.util.ArrayList;

/**
 * The newest manga.
 */
public class AdapterKomikNewst extends AdapterKomikCard<ModelKomikNewest> {

    public AdapterKomikNewst(Context context, ArrayList<ModelKomikNewest> list) {
        super(context, list);
    }
}
