package com.obdelor.AnimeChannelStations.database;

import android.content.Context;
import android.database.Cursor;

import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;

/**
 * Keeps the manga that were opened lately, in the table historykomik.
 */
public class KomikHistoryDatabaseHelper extends BaseDatabaseHelper<ModelKomikHistory> {

    public KomikHistoryDatabaseHelper(Context context) {
        super(context, "historykomik", "id INTEGER, name TEXT, image TEXT, genre TEXT, description TEXT, tanggal TEXT");
    }

    @Override
    ModelKomikHistory read(Cursor cursor) {
        return fill(new ModelKomikHistory(), cursor);
    }

    /**
     * Fills a manga row from the columns that the history and the favourite manga table share.
     */
    static <T extends ModelKomikHistory> T fill(T row, Cursor cursor) {
        // The INTEGER id comes back as text through getString.
        row.setMangaId(column(cursor, "id"));
        row.setMangaName(column(cursor, "name"));
        row.setMangaImage(column(cursor, "image"));
        return row;
    }

    /**
     * Deletes every history row of that manga.
     */
    public void removeFavouriteByIdRecent(String id) {
        // The text id is compared against the INTEGER column. SQLite's numeric affinity makes "42"
        // match 42.
        getWritableDatabase().delete(table, "id = ?", new String[]{id});
    }
}
