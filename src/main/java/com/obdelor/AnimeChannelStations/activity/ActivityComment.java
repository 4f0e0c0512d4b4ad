/*
 * Picks the anime or the manga comments query from the FROM extra and gathers the user_comments
 * arrays of every returned entry into one list. The ids come from the static Constant.catId and
 * Constant.mangId, so they must already be set when this screen starts.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.view.View;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterComment;
import com.obdelor.AnimeChannelStations.model.ModelComment;
import com.obdelor.AnimeChannelStations.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every comment of the anime (FROM ANIME) or the manga (FROM MANGA) that a detail screen loaded last.
 */
public class ActivityComment extends ActivityList {

    @Override
    int title() {
        return R.string.comments;
    }

    @Override
    String url() {
        // Any FROM value other than "ANIME", null included, selects the manga query.
        if ("ANIME".equals(getIntent().getStringExtra("FROM"))) {
            return Constant.SERVER_URL + "api.php?cat_id=" + Constant.catId + "&desc=DESC";
        }
        return Constant.SERVER_URL2 + "api.php?mang_id=" + Constant.mangId + "&desc=DESC";
    }

    @Override
    void show(JSONObject answer) throws JSONException {
        JSONArray jsonArray = answer.getJSONArray("BENKKSTUDIO");
        ArrayList<ModelComment> comments = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            comments.addAll(readComments(jsonArray.getJSONObject(i).getJSONArray("user_comments")));
        }
        // The no-comment text is shown, but an empty adapter is still set below.
        if (comments.size() == 0) {
            txt_no_data.setText(R.string.no_comment);
            txt_no_data.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(new AdapterComment(this, comments));
    }
}
