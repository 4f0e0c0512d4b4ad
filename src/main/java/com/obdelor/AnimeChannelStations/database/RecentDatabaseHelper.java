/*
 * Stores recently played episodes in the recentfavourite table of recentfavourite.db. Rows are
 * read back through FavouriteDatabaseHelper.fill, so only id and title reach each ModelHistory.
 */
package com.obdelor.AnimeChannelStations.database;

import android.content.Context;
import android.database.Cursor;

import com.obdelor.AnimeChannelStations.model.ModelHistory;

/**
 * Keeps the episodes that were played lately, in the table recentfavourite.
 */
public class RecentDatabaseHelper extends BaseDatabaseHelper<ModelHistory> {

    public RecentDatabaseHelper(Context context) {
        super(context, "recentfavourite", "id INTEGER, title TEXT, image TEXT, url TEXT, tanggal TEXT, description TEXT");
    }

    @Override
    ModelHistory read(Cursor cursor) {
        return FavouriteDatabaseHelper.fill(new ModelHistory(), cursor);
    }
}
