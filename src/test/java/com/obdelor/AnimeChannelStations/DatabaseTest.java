/*
 * Checks the manga recent and history tables through the BaseDatabaseHelper write path. add() puts
 * an id and a name into ContentValues and passes the id again as the last argument, so the tests
 * show how a repeated id and a removal by id behave.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.obdelor.AnimeChannelStations.database.BaseDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.KomikDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.KomikHistoryDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelKomikFav;
import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DatabaseTest extends AppTestBase {

    private static void add(BaseDatabaseHelper<?> helper, String table, int id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        // The id goes both into the row and as the last argument.
        helper.addFavouriteRecent(table, values, null, id);
    }

    @Test
    public void addingAnIdAgainReplacesItsRowAndPutsItFirst() {
        KomikDatabaseHelper helper = new KomikDatabaseHelper(RuntimeEnvironment.getApplication());
        add(helper, "recentkomik", 1, "Lantern Road");
        add(helper, "recentkomik", 2, "Paper Cranes");
        // Adding id 1 again leaves two rows, not three: its row takes the new name and moves ahead
        // of id 2.
        add(helper, "recentkomik", 1, "Lantern Road v2");
        List<ModelKomikFav> rows = helper.getFavouriteRecent();
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).getMangaId());
        assertEquals("Lantern Road v2", rows.get(0).getMangaName());
        assertEquals("2", rows.get(1).getMangaId());
    }

    @Test
    public void removingAHistoryIdDeletesOnlyThatManga() {
        KomikHistoryDatabaseHelper helper = new KomikHistoryDatabaseHelper(RuntimeEnvironment.getApplication());
        add(helper, "historykomik", 1, "Lantern Road");
        add(helper, "historykomik", 3, "Night Market Detective");
        // Removal takes the id as a string and leaves only id 3.
        helper.removeFavouriteByIdRecent("1");
        List<ModelKomikHistory> rows = helper.getFavouriteRecent();
        assertEquals(1, rows.size());
        assertEquals("3", rows.get(0).getMangaId());
    }
}
