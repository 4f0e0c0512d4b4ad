/*
 * Fills the shared list screen with the manga list named by the FROM extra, which is appended to
 * the manga_list query. Each array entry becomes a row holding an id and a name. The adapter is
 * built over all rows, and search text is forwarded to that adapter's filter.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.os.Bundle;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterDaftarIsiManga;
import com.obdelor.AnimeChannelStations.model.ModelKomikList;
import com.obdelor.AnimeChannelStations.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A manga list, the one that the FROM extra names, with a search field.
 */
public class ActivityMangaList extends ActivityList {

    AdapterDaftarIsiManga adapterDaftarIsiManga;
    ArrayList<ModelKomikList> arrayOfManga = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the layout that holds the search field.
        showSearch();
    }

    @Override
    int title() {
        return R.string.manga_list;
    }

    @Override
    String url() {
        return Constant.SERVER_URL2 + "api.php?manga_list=" + getIntent().getStringExtra("FROM");
    }

    @Override
    void show(JSONObject answer) throws JSONException {
        // An entry missing mid or manga_name throws before the adapter is made, so the list stays
        // empty.
        JSONArray jsonArray = answer.getJSONArray("BENKKSTUDIO");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            ModelKomikList modelKomikList = new ModelKomikList();
            modelKomikList.setMangaId(objJson.getString("mid"));
            modelKomikList.setMangaName(objJson.getString("manga_name"));
            arrayOfManga.add(modelKomikList);
        }
        // The adapter keeps the full list for its filter when it is made, so it comes after the rows.
        adapterDaftarIsiManga = new AdapterDaftarIsiManga(this, arrayOfManga);
        recyclerView.setAdapter(adapterDaftarIsiManga);
    }

    @Override
    void filter(String text) {
        // Text typed before the answer arrives finds no adapter and is dropped.
        if (adapterDaftarIsiManga != null) {
            adapterDaftarIsiManga.filter(text);
        }
    }
}
