/*
 * Shows the chatbox query's messages in the shared list screen, reading the root array straight
 * into comment rows.
 */
package com.obdelor.AnimeChannelStations.activity;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterCbox;
import com.obdelor.AnimeChannelStations.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chatbox messages.
 */
public class ActivityChatbox extends ActivityList {

    @Override
    int title() {
        return R.string.section_chatbox;
    }

    @Override
    String url() {
        return Constant.SERVER_URL + "api.php?chatbox";
    }

    @Override
    void show(JSONObject answer) throws JSONException {
        // The whole array is parsed before the adapter is made, so one bad entry leaves the list
        // empty.
        recyclerView.setAdapter(new AdapterCbox(this, readComments(answer.getJSONArray("BENKKSTUDIO"))));
    }
}
