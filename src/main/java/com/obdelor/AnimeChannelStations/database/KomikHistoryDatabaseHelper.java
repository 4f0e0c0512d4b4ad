package com.obdelor.AnimeChannelStations.database;

import android.content.Context;
import android.database.Cursor;

import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;

/**
 * The manga opened of late, table historykomik.
 */
public class KomikHistoryDatabaseHelper extends BaseDatabaseHelper<ModelKomikHistory> {

    public KomikHistoryDatabaseHelper(Context context) {
        super(context, "historykomik", "id INTEGER, name TEXT, image TEXT, genre TEXT, description TEXT, tanggal TEXT");
    }

    @Override
    ModelKomikHistory read(Cursor cursor) {
        ModelKomikHistory row = new ModelKomikHistory();
        row.setMangaId(column(cursor, "id"));
        row.setMangaName(column(cursor, "name"));
        row.setMangaImage(column(cursor, "image"));
        return row;
    }

    /**
     * Deletes every history row of that manga.
     */
    public void removeFavouriteByIdRecent(String id) {
        getWritableDatabase().delete("historykomik", "id = ?", new String[]{id});
    }
}
