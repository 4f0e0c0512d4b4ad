/*
 * Template for the list screens. onCreate builds the toolbar from title(), sets up a one-column
 * list, and starts MyTask with url() when the network is up. MyTask fetches the text off the main
 * thread; if any came back, it parses it as a JSON object and hands it to show, which each
 * subclass implements to fill recyclerView. Screens that filter call showSearch after
 * super.onCreate and override filter. readComments is the shared parser for the comment screens.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.model.ModelComment;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * What the list screens share: a toolbar, a list that one answer of the server fills, and a search
 * field for the screens that filter their list.
 */
public abstract class ActivityList extends AppCompatActivity {

    /**
     * Set in onCreate before the task starts, so subclasses can use them in show.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView txt_no_data;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // title() and url() run inside this onCreate, before the subclass's own onCreate body
        // continues. They may read the intent, but not fields set later in that body.
        toolbar.setTitle(title());
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);
        txt_no_data = findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        // A grid with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));

        if (JsonUtils.isNetworkAvailable(this)) {
            new MyTask().execute(url());
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    abstract int title();

    abstract String url();

    /**
     * Fills the list from the server's answer.
     */
    abstract void show(JSONObject answer) throws JSONException;

    /**
     * Does nothing by default, so screens without search ignore the text.
     */
    void filter(String text) {
    }

    /**
     * Shows the search field, whose text goes to filter as it changes.
     */
    void showSearch() {
        // Must run after setContentView, since it looks the field up. Calling it twice would add a
        // second watcher, and filter would then run twice per change.
        EditText editSearch = findViewById(R.id.edit_search);
        editSearch.setVisibility(View.VISIBLE);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the field calls filter
                // with "".
                filter(s.toString());
            }
        });
    }

    /**
     * Maps each entry, in order, to a ModelComment whose id comes from "video_id". An empty array
     * gives an empty list. A missing key throws, and the partly built list is discarded.
     */
    static ArrayList<ModelComment> readComments(JSONArray jsonArray) throws JSONException {
        ArrayList<ModelComment> comments = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ModelComment comment = new ModelComment();
            comment.setCommentId(obj.getString("video_id"));
            comment.setCommentName(obj.getString("user_name"));
            comment.setCommentMsg(obj.getString("comment_text"));
            comment.setCommentTanggal(obj.getString("dt_rate"));
            comment.setCommentImage(obj.getString("user_images"));
            comments.add(comment);
        }
        return comments;
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Nothing came back, so show is not called and the list keeps no adapter.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                    // A malformed answer, or a JSONException thrown inside show, is only logged;
                    // any views show already changed stay changed.
                    show(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // finish comes first so the slide animation applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
}
