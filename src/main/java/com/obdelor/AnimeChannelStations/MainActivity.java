/*
 * Loads one server answer that holds two arrays of anime titles and shows them as two horizontal
 * rows. onCreate sets up both lists, places FragmentOffline in its frame, and starts MyTask with
 * the home_anime query when the network is up. MyTask shows the progress bar and fetches the text
 * off the main thread. On the main thread it parses each array into its own list through
 * readAnime, then attaches the adapters. The lists are filled only in onPostExecute, so the
 * adapters are made there and not in onCreate.
 */
package com.obdelor.AnimeChannelStations;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.adapter.AdapterAction;
import com.obdelor.AnimeChannelStations.adapter.AdapterBest;
import com.obdelor.AnimeChannelStations.fragment.FragmentOffline;
import com.obdelor.AnimeChannelStations.model.ModelAction;
import com.obdelor.AnimeChannelStations.model.ModelBest;
import com.obdelor.AnimeChannelStations.model.ModelSplashAnime;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The anime section: the action and the best rated lists, and under them the downloaded episodes.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerViewAction, recyclerViewBest;
    ProgressBar progressBar;
    /**
     * Rows for the two lists; each is filled once in onPostExecute and then handed to its adapter.
     */
    ArrayList<ModelAction> arrayOfAction;
    ArrayList<ModelBest> arrayOfBest;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font that MyApplication
        // configures to every view inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.section_anime);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);
        arrayOfAction = new ArrayList<>();
        arrayOfBest = new ArrayList<>();
        recyclerViewAction = findViewById(R.id.recyclerViewAction);
        recyclerViewAction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBest = findViewById(R.id.recyclerViewBest);
        recyclerViewBest.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Only on a fresh start: after a recreation the fragment manager restores the fragment it
        // already holds, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_offline, new FragmentOffline()).commit();
        }

        // Without network no task runs, so both lists stay without adapters and only the toast
        // appears.
        if (JsonUtils.isNetworkAvailable(this)) {
            new MyTask().execute(Constant.SERVER_URL + "api.php?home_anime");
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    /**
     * Copies the seven shared fields into any ModelSplashAnime, so ModelAction and ModelBest rows
     * are read the same way. A missing key throws JSONException, which ends the caller's loop at
     * that entry.
     */
    private static void readAnime(ModelSplashAnime model, JSONObject objJson) throws JSONException {
        model.setCategoryName(objJson.getString("category_name"));
        model.setAnimeStatus(objJson.getString("anime_status"));
        model.setCategoryId(objJson.getString("cid"));
        model.setCategoryImageUrl(objJson.getString("category_image"));
        model.setGenreList(objJson.getString("gen_names"));
        model.setTotalViews(objJson.getString("total_views"));
        model.setRating(objJson.getString("rating"));
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; the string it returns, possibly null or empty, reaches
            // onPostExecute on the main thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Null or empty means the fetch gave nothing; returning early leaves both rows without
            // adapters.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
                return;
            }
            try {
                // Both arrays sit under one wrapper object; "action" fills the first row and
                // "best" fills the second.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("BENKKSTUDIO");
                JSONArray action = jsonObject.getJSONArray("action");
                for (int i = 0; i < action.length(); i++) {
                    ModelAction modelAction = new ModelAction();
                    readAnime(modelAction, action.getJSONObject(i));
                    arrayOfAction.add(modelAction);
                }
                JSONArray best = jsonObject.getJSONArray("best");
                for (int i = 0; i < best.length(); i++) {
                    ModelBest modelBest = new ModelBest();
                    readAnime(modelBest, best.getJSONObject(i));
                    arrayOfBest.add(modelBest);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Adapters are set even after a parse failure, so rows read before it still show. For
            // example, if the third "best" entry lacks "rating", the action row is complete and
            // the best row shows two items.
            recyclerViewAction.setAdapter(new AdapterAction(MainActivity.this, arrayOfAction));
            // With nested scrolling off, these rows do not dispatch nested scroll events to their
            // parent.
            recyclerViewAction.setNestedScrollingEnabled(false);
            recyclerViewBest.setAdapter(new AdapterBest(MainActivity.this, arrayOfBest));
            recyclerViewBest.setNestedScrollingEnabled(false);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Finishing by hand lets the exit play the slide animations; overridePendingTransition
        // must follow finish to apply to this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
}
