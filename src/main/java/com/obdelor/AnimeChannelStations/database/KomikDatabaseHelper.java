/*
 * Stores favourite manga in the recentkomik table of recentkomik.db. Rows are read back through
 * KomikHistoryDatabaseHelper.fill, so only id, name and image fill each ModelKomikFav.
 */
package com.obdelor.AnimeChannelStations.database;

import android.content.Context;
import android.database.Cursor;

import com.obdelor.AnimeChannelStations.model.ModelKomikFav;

/**
 * The favourite manga, table recentkomik.
 */
public class KomikDatabaseHelper extends BaseDatabaseHelper<ModelKomikFav> {

    public KomikDatabaseHelper(Context context) {
        super(context, "recentkomik", "id INTEGER, name TEXT, image TEXT, genre TEXT, deskription TEXT, tanggal TEXT");
    }

    @Override
    ModelKomikFav read(Cursor cursor) {
        return KomikHistoryDatabaseHelper.fill(new ModelKomikFav(), cursor);
    }
}
