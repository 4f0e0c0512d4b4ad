/*
 * Fills the shared list screen with the chapters of one manga, whose id comes from the CAT_ID
 * extra and is appended to the related_chapter query. Each array entry becomes a row holding a
 * name and an image. The adapter is built over all rows, and search text is forwarded to that
 * adapter's filter.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.os.Bundle;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterChapterList;
import com.obdelor.AnimeChannelStations.model.ModelChapterList;
import com.obdelor.AnimeChannelStations.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chapters of the manga that the CAT_ID extra names, with a search field.
 */
public class ActivityChapterList extends ActivityList {

    AdapterChapterList adapterChapterList;
    ArrayList<ModelChapterList> arrayOfChapter = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the layout that holds the search field.
        showSearch();
    }

    @Override
    int title() {
        return R.string.chapters;
    }

    @Override
    String url() {
        return Constant.SERVER_URL2 + "api.php?related_chapter=" + getIntent().getStringExtra("CAT_ID");
    }

    @Override
    void show(JSONObject answer) throws JSONException {
        // An entry missing chapter_name or chapter_image throws before the adapter is made, so the
        // list stays empty; ActivityList only logs the exception.
        JSONArray jsonArray = answer.getJSONArray("BENKKSTUDIO");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            ModelChapterList modelChapterList = new ModelChapterList();
            modelChapterList.setChapName(objJson.getString("chapter_name"));
            modelChapterList.setChapImage(objJson.getString("chapter_image"));
            arrayOfChapter.add(modelChapterList);
        }
        // The adapter keeps the full list for its filter when it is made, so it comes after the rows.
        adapterChapterList = new AdapterChapterList(this, arrayOfChapter);
        recyclerView.setAdapter(adapterChapterList);
    }

    @Override
    void filter(String text) {
        // Text typed before the answer arrives finds no adapter, so it is dropped rather than
        // applied later.
        if (adapterChapterList != null) {
            adapterChapterList.filter(text);
        }
    }
}
