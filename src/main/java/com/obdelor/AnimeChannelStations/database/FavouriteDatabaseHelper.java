package com.obdelor.AnimeChannelStations.database;

import android.content.Context;
import android.database.Cursor;

import com.obdelor.AnimeChannelStations.model.ModelFavourite;

/**
 * The favourite anime, table favouritevideo.
 */
public class FavouriteDatabaseHelper extends BaseDatabaseHelper<ModelFavourite> {

    public FavouriteDatabaseHelper(Context context) {
        // id is stored as INTEGER but read back as text.
        super(context, "favouritevideo", "id INTEGER, title TEXT, status TEXT, image TEXT, tanggal TEXT, genre TEXT, description TEXT");
    }

    @Override
    ModelFavourite read(Cursor cursor) {
        return fill(new ModelFavourite(), cursor);
    }

    /**
     * Fills an anime row from the columns that the favourite and the recent table share.
     */
    static <T extends ModelFavourite> T fill(T row, Cursor cursor) {
        // getString turns the INTEGER id into text, e.g. 42 becomes "42".
        row.setId(column(cursor, "id"));
        row.setTitle(column(cursor, "title"));
        return row;
    }
}
