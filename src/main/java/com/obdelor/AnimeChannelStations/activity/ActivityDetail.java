/*
 * Shows one category of videos fetched from the server: its header details, a four-column grid of
 * episodes and up to three comments, and lets the user stream or download an episode or mark the
 * category as a favourite. onCreate starts MyTask with the CAT_ID intent extra. Its onPostExecute
 * parses the JSON into arrayOfVideo, mCommentList and the static Constant.cat* fields, builds the
 * parallel url/title/id arrays, then calls setEpisodeList to fill the views. Tapping an episode
 * goes through onClickVideo, which either opens ActivityVideoPlayer after an interstitial or
 * queues a DownloadManager request whose completion is caught by onDownloadComplete. The static
 * setFavourite and setDatabaseRecent read Constant.cat* and the static database helpers, so they
 * rely on onCreate and the fetch having run first.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterComment;
import com.obdelor.AnimeChannelStations.adapter.AdapterDetail;
import com.obdelor.AnimeChannelStations.database.FavouriteDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.RecentDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelComment;
import com.obdelor.AnimeChannelStations.model.ModelFavourite;
import com.obdelor.AnimeChannelStations.model.ModelHistory;
import com.obdelor.AnimeChannelStations.model.ModelVideo;
import com.obdelor.AnimeChannelStations.utils.Admob;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.GDPR;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityDetail extends AppCompatActivity {

    ImageView ImageHeader, ImageProfile;
    TextView txtTitle, txtDescription, txtGenre, txtCategory, textStatus, textTotalViews;
    /**
     * Made visible in setEpisodeList when the fetched comment list is empty.
     */
    public static TextView txt_comment_no;
    RecyclerView recyclerView, recyclerViewCommentVideo;
    public static TextView textContinue;
    Button buttonFavourite, buttonComment;
    AdapterDetail adapterDetail;
    AdapterComment adapterComment;
    ProgressBar progressBar;
    CoordinatorLayout lyt_detail;
    MyApplication myApplication;
    /**
     * Becomes true once write storage permission is granted, through checkPer or
     * onRequestPermissionsResult; it gates folder creation and the download branch of
     * onClickVideo, and nothing in this class sets it back to false.
     */
    Boolean isDownloadAvailable = false;
    /**
     * Set to the tapped episode in onClickVideo and read later by the dialog and ad callbacks; the
     * loop in onPostExecute also reuses it as a loop variable, leaving it on the last parsed
     * video.
     */
    ModelVideo modelVideo;
    /**
     * Parallel arrays handed to ActivityVideoPlayer: index i of each holds the url, title and id
     * of arrayOfVideo.get(i), so the tapped position indexes all three.
     */
    String[] allArrayUrl, allArrayTitle, allArrayId;
    /**
     * Growing lists backing the arrays above, filled in onPostExecute in the same order as
     * arrayOfVideo.
     */
    ArrayList<String> allListUrl, allListTitle, allListId;
    /**
     * Static so the static setDatabaseRecent and setFavourite can write through them; both helpers
     * are assigned in onCreate, and calling those methods before then throws NullPointerException.
     */
    public static RecentDatabaseHelper recentDatabaseHelper;
    public static FavouriteDatabaseHelper favouriteDatabaseHelper;
    public ArrayList<ModelVideo> arrayOfVideo;
    public ArrayList<ModelHistory> modelHistories;
    public ArrayList<ModelFavourite> modelFavourites;
    ArrayList<ModelComment> mCommentList;
    /**
     * DownloadManager id of the latest queued download; onDownloadComplete compares each
     * completion id with it, so only the most recent download started here raises the dialog.
     */
    long downstart;
    /**
     * Category id from the launching intent, appended to the request URL; if the extra is missing
     * it is null and string concatenation puts the text "null" in the URL.
     */
    public String CAT_ID;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Registered for the whole life of the activity; onDestroy unregisters it, and the two
        // calls must stay paired or unregisterReceiver throws.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        lyt_detail = findViewById(R.id.lyt_detail);
        progressBar = findViewById(R.id.progressBar);
        myApplication = MyApplication.getInstance();
        allListUrl = new ArrayList<>();
        allListTitle = new ArrayList<>();
        allListId = new ArrayList<>();

        // The lists are still empty, so these are zero-length arrays; they only act as typed seeds
        // for List.toArray, which returns a new array of exactly the list's size whenever the one
        // passed in is too small.
        allArrayUrl = new String[allListUrl.size()];
        allArrayTitle = new String[allListUrl.size()];
        allArrayId = new String[allListId.size()];

        CAT_ID = getIntent().getStringExtra("CAT_ID");

        arrayOfVideo = new ArrayList<>();
        modelHistories = new ArrayList<>();
        mCommentList = new ArrayList<>();

        recentDatabaseHelper = new RecentDatabaseHelper(this);
        // Both helpers are created once here; setDatabaseRecent and setFavourite later write
        // through these same instances.
        modelHistories = recentDatabaseHelper.getFavouriteRecent();

        favouriteDatabaseHelper = new FavouriteDatabaseHelper(this);
        modelFavourites = favouriteDatabaseHelper.getFavouriteRecent();

        // Banner ad is placed into the ll_ads container before the rest of the views are wired.
        Admob.callBanner(ActivityDetail.this, findViewById(R.id.ll_ads));
        initView();

        // Without a network only a toast is shown: no task runs, so setEpisodeList is never called
        // and both lists stay without adapters.
        if (JsonUtils.isNetworkAvailable(ActivityDetail.this)) {
            new MyTask().execute(Constant.SERVER_URL + "api.php?cat_id=" + CAT_ID + "&desc=DESC");
        } else {
            showToast(getString(R.string.network_msg));
        }
        // Asks for storage permission up front so isDownloadAvailable is usually true by the time
        // an episode is tapped; the answer arrives asynchronously in onRequestPermissionsResult.
        checkPer();
    }

    /**
     * Looks up the views, sets the layout managers and decorations of both lists and wires the two
     * buttons; the adapters are attached later in setEpisodeList once data has arrived.
     */
    public void initView() {

        // The asset font is applied only to the comment and favourite buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
        txt_comment_no = findViewById(R.id.txt_comment_no);
        recyclerView = findViewById(R.id.recyclerView);
        // Episodes show four per row; the comment list uses a one-column grid, which lays out as a
        // vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(ActivityDetail.this, 4));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(ActivityDetail.this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerViewCommentVideo = findViewById(R.id.recyclerViewCommentVideo);
        recyclerViewCommentVideo.setLayoutManager(new GridLayoutManager(ActivityDetail.this, 1));
        RecyclerViewDecoration item = new RecyclerViewDecoration(ActivityDetail.this, R.dimen.item_offset);
        recyclerViewCommentVideo.addItemDecoration(item);


        ImageHeader = findViewById(R.id.ImageHeader);
        ImageProfile = findViewById(R.id.ImageProfile);
        txtTitle = findViewById(R.id.TextTitle);
        txtGenre = findViewById(R.id.TextGenre);
        txtCategory = findViewById(R.id.TextCategory);
        txtDescription = findViewById(R.id.TextDescription);
        textTotalViews = findViewById(R.id.textTotalViews);
        textStatus = findViewById(R.id.TextStatus);


        buttonComment = findViewById(R.id.buttonComment);
        buttonComment.setTypeface(font);
        buttonComment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ActivityComment receives only FROM set to ANIME; no category or video id goes
                // into this intent.
                Intent intent = new Intent(ActivityDetail.this, ActivityComment.class);
                intent.putExtra("FROM", "ANIME");
                startActivity(intent);
            }
        });


        buttonFavourite = findViewById(R.id.buttonFavourite);
        buttonFavourite.setTypeface(font);
        buttonFavourite.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Adding a favourite is confirmed first; only the positive button calls
                // setFavourite, and its Snackbar is anchored to the view with id drawer_layout.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDetail.this);
                builder.setMessage(getString(R.string.favourite_button));
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setFavourite();
                        dialog.dismiss();
                        Snackbar.make(findViewById(R.id.drawer_layout), getString(R.string.favourite_added), Snackbar.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("Tidak, Terimakasih", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }

        });


    }

    /**
     * Fills the header from the static Constant.cat* values written by MyTask, so it must run
     * after the parse; it then attaches the episode and comment adapters over the lists
     * onPostExecute filled.
     */
    public void setEpisodeList() {

        // The same category image loads into both the header and profile views with a circular
        // transform; thumbnail(0.1f) first shows a copy at a tenth of full size.
        Glide.with(ActivityDetail.this).load(Constant.catImage)
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(ActivityDetail.this)).centerCrop()
                .into(ImageHeader);

        Glide.with(ActivityDetail.this).load(Constant.catImage)
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(ActivityDetail.this)).centerCrop()
                .into(ImageProfile);

        txtTitle.setText(Constant.catName);
        txtGenre.setText("Genre : " + Constant.catGenlist);
        txtDescription.setText(Constant.catDesc);
        textTotalViews.setText(Constant.catViews);
        textStatus.setText("Status : " + Constant.catStatus);
        txtCategory.setText("Category : " + Constant.catName);


        adapterDetail = new AdapterDetail(ActivityDetail.this, arrayOfVideo);
        recyclerView.setAdapter(adapterDetail);
        // With nested scrolling off, the grid does not handle scroll gestures of its own inside
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // A tap opens the episode after 400 ms and a long press after 1000 ms, both through
        // onClickVideo with the adapter position of the touched child.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            public void onClick(View view, final int position) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 400);

            }

            public void onLongClick(View view, final int position) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 1000);
            }
        }));

        //comment
        if (mCommentList.size() == 0) {
            // With no comments the empty-state text shows and the list hides; the adapter is
            // attached in both cases.
            txt_comment_no.setVisibility(View.VISIBLE);
            recyclerViewCommentVideo.setVisibility(View.GONE);
        }
        adapterComment = new AdapterComment(ActivityDetail.this, mCommentList);
        recyclerViewCommentVideo.setAdapter(adapterComment);
    }

    /**
     * Offers streaming or downloading for the episode at position. Before the dialog it either
     * ensures the download folder exists or asks for permission again; because the permission
     * answer is asynchronous, the download button checks isDownloadAvailable again when tapped.
     */
    public void onClickVideo(final int position) {

        if (isDownloadAvailable) {
            bikinFolder();
        } else {
            checkPer();
        }
        // arrayOfVideo.get throws IndexOutOfBoundsException for a position outside the list, such
        // as -1 from getChildAdapterPosition for a child with no adapter position.
        modelVideo = arrayOfVideo.get(position);

        // The cancel button is labelled for streaming and the confirm button for downloading, so
        // the cancel listener holds the playback path.
        new SweetAlertDialog(ActivityDetail.this)
                .setTitleText("Play " + Constant.catName + " " + modelVideo.getVideoTitle())
                .setCancelText("Streaming it")
                .setConfirmText("Download it")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {

                        // A new interstitial is built and loaded on each stream tap and shown once
                        // loaded; playback starts only from onAdClosed or onAdFailedToLoad, so the
                        // player opens after the ad or without it.
                        final InterstitialAd mInterstitial = new InterstitialAd(ActivityDetail.this);
                        mInterstitial.setAdUnitId(myApplication.getInterID());
                        mInterstitial.loadAd(new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(ActivityDetail.this)).build());

                        mInterstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (mInterstitial.isLoaded()) {
                                    mInterstitial.show();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                // Passes the whole episode list plus the tapped position, so the
                                // player receives every episode; the arrays are aligned with
                                // arrayOfVideo, so position picks the same episode.
                                Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                intent.putExtra("url", allArrayUrl);
                                intent.putExtra("title", allArrayTitle);
                                intent.putExtra("pos", position);
                                intent.putExtra("id", allArrayId);
                                startActivity(intent);

                                // Marks the played video as latest and stores it in history;
                                // Integer.parseInt throws NumberFormatException when the video id
                                // is not a decimal integer, and by then the player has already
                                // been started.
                                Constant.LATEST_IDD = modelVideo.getVideoID();

                                setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(), modelVideo.getVideoUrl(),
                                        Integer.parseInt(modelVideo.getVideoID()));
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                // Same steps as onAdClosed, so a failed ad load does not keep the
                                // player from opening.
                                Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                intent.putExtra("url", allArrayUrl);
                                intent.putExtra("title", allArrayTitle);
                                intent.putExtra("pos", position);
                                intent.putExtra("id", allArrayId);
                                startActivity(intent);

                                Constant.LATEST_IDD = modelVideo.getVideoID();

                                setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(), modelVideo.getVideoUrl(),
                                        Integer.parseInt(modelVideo.getVideoID()));
                            }

                        });
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sDialog) {

                // Downloads only when permission is held; otherwise permission is requested again
                // and the dialog stays open.
                if (isDownloadAvailable) {
                    sDialog.dismiss();
                    // Carriage returns and line feeds are stripped so a stored URL ending in a
                    // line break parses as the bare address.
                    Uri downloadUri = Uri.parse(modelVideo.getVideoUrl().replace("\r", "").replace("\n", ""));
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // Both Wi-Fi and mobile data are allowed, roaming is not.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    request.setTitle("Downloading " + Constant.catName + " " + modelVideo.getVideoTitle() + ".mp4");
                    request.setDescription("Downloading " + Constant.catName + " " + modelVideo.getVideoTitle() + ".mp4");
                    request.setVisibleInDownloadsUi(true);
                    // The file is saved in the folder named by saved_folder_name in the public Movies
                    // directory as "<category> <episode>.mp4", the same folder bikinFolder creates.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, getString(R.string.saved_folder_name) + "/" + Constant.catName + " " + modelVideo.getVideoTitle() + ".mp4");
                    // The returned id is kept so onDownloadComplete can match the completion
                    // broadcast; starting another download overwrites it.
                    downstart = downloadManager.enqueue(request);

                    Admob.callInterstitialInAdapter(ActivityDetail.this);

                } else {
                    checkPer();
                }

            }
        })
                .show();
    }

    /**
     * Fetches the category JSON off the main thread and parses it on the main thread in
     * onPostExecute; the detail layout stays hidden and the progress bar shows while it runs.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lyt_detail.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first URL is fetched; the result, possibly null or empty, goes to
            // onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // A null or empty response shows a toast, hides the progress bar and leaves the detail
            // layout hidden.
            if (null == json || json.length() == 0) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(json);
                    // Each element of the array under that key is one category; the loop
                    // overwrites the static Constant.cat* fields each time, so with several
                    // elements the last one's details remain, while videos and comments from all
                    // of them are appended.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);

                        Constant.catId = objJson.getInt("cid");
                        Constant.catName = objJson.getString("category_name");
                        Constant.catStatus = objJson.getString("anime_status");
                        Constant.catImage = objJson.getString("category_image");
                        Constant.catGenlist = objJson.getString("gen_names");
                        Constant.catViews = objJson.getString("total_views");
                        Constant.catDesc = objJson.getString("category_description");

                        // Each related entry becomes a ModelVideo with string id, title and URL;
                        // getString throws JSONException on a missing key.
                        JSONArray jsonArrayItem = objJson.getJSONArray("related");
                        for (int j = 0; j < jsonArrayItem.length(); j++) {
                            JSONObject objJsonItem = jsonArrayItem.getJSONObject(j);
                            ModelVideo objItem = new ModelVideo();
                            objItem.setVideoID(objJsonItem.getString("id"));
                            objItem.setVideoTitle(objJsonItem.getString("video_title"));
                            objItem.setVideoUrl(objJsonItem.getString("video_url"));
                            arrayOfVideo.add(objItem);
                        }
                        JSONArray jsonArrayComment = objJson.getJSONArray("user_comments");
                        // Keeps at most the first three comments: an array of five gives limit 3,
                        // two gives limit 2, none gives 0.
                        int limit;
                        if (jsonArrayComment.length() < 3) {
                            limit = jsonArrayComment.length();
                        } else {
                            limit = 3;
                        }
                        for (int j = 0; j < limit; j++) {
                            JSONObject obj = jsonArrayComment.getJSONObject(j);
                            ModelComment objComment = new ModelComment();
                            objComment.setCommentId(obj.getString("video_id"));
                            objComment.setCommentName(obj.getString("user_name"));
                            objComment.setCommentMsg(obj.getString("comment_text"));
                            objComment.setCommentTanggal(obj.getString("dt_rate"));
                            objComment.setCommentImage(obj.getString("user_images"));
                            mCommentList.add(objComment);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops parsing where it occurred; entries added before it
                    // stay, and the code below still builds the arrays and shows the layout with
                    // whatever was parsed.
                    e.printStackTrace();
                }
                // The arrays are rebuilt after each addition; since each array is one element
                // short when toArray is called, it returns a new array of the list's size, so
                // after three videos each array has length 3.
                for (int a = 0; a < arrayOfVideo.size(); a++) {
                    modelVideo = arrayOfVideo.get(a);
                    allListUrl.add(modelVideo.getVideoUrl());
                    allArrayUrl = allListUrl.toArray(allArrayUrl);
                    allListTitle.add(modelVideo.getVideoTitle());
                    allArrayTitle = allListTitle.toArray(allArrayTitle);
                    allListId.add(modelVideo.getVideoID());
                    allArrayId = allListId.toArray(allArrayId);
                }

                // The toolbar is titled with the category name and set as the action bar only once
                // data has arrived.
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setTitle(Constant.catName);
                setSupportActionBar(toolbar);

                setEpisodeList();

                // The detail layout becomes visible only on a non-empty response.
                lyt_detail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        }
    }

    public void showToast(final String toast) {
        Toast.makeText(ActivityDetail.this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives every download-complete broadcast while registered; only the one whose
     * EXTRA_DOWNLOAD_ID equals downstart shows the dialog, and -1 is the default when that extra
     * is missing.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downstart == referenceId) {
                SweetAlertDialog dialog = new SweetAlertDialog(context)
                        .setTitleText("Downloaded!")
                        .setContentText("Your imaginary file has been downloaded!")
                        .setConfirmText("OK")
                        .setConfirmClickListener(null);
                // Switches the dialog to the success style before it is shown.
                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                dialog.show();
            }
        }
    };

    /**
     * Creates the download folder in the public Movies directory if it is absent; a failed mkdirs is
     * only logged.
     */
    private void bikinFolder() {

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getString(R.string.saved_folder_name));
        // A folder that already exists counts as success, so only a failed mkdirs reaches the log
        // line.
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) {
            Log.d("App", "failed to create directory");
        }
    }

    /**
     * Writes a history row for a played video into the recentfavourite table, adding the category
     * image and name from Constant and the current time formatted as yyyy.MM.dd.HH:mm:ss; the
     * caller passes the numeric video id as datetime, which goes on to addFavouriteRecent.
     */
    public static void setDatabaseRecent(String id, String title, String url, int datetime) {

        String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("image", Constant.catImage);
        values.put("url", url);
        values.put("tanggal", timeStamp);
        values.put("description", Constant.catName);
        recentDatabaseHelper.addFavouriteRecent("recentfavourite", values, null, datetime);

    }

    /**
     * Saves the category last parsed into Constant.cat* to the favouritevideo table, with
     * Constant.catId both as the stored id and as the last argument to addFavouriteRecent.
     */
    public static void setFavourite() {

        String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());

        ContentValues values = new ContentValues();
        values.put("id", Constant.catId);
        values.put("title", Constant.catName);
        values.put("status", Constant.catStatus);
        values.put("image", Constant.catImage);
        values.put("tanggal", timeStamp);
        values.put("genre", Constant.catGenlist);
        values.put("description", Constant.catDesc);
        favouriteDatabaseHelper.addFavouriteRecent("favouritevideo", values, null, Constant.catId);

    }

    /**
     * Callback used by RecyclerTouchListener, given the touched child view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns touches on a RecyclerView into tap and long-press callbacks without consuming the
     * events.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // onSingleTapUp returning true is what onInterceptTouchEvent reads as a tap;
            // onLongPress reports straight to the listener.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Finds the child under the touch in the episode grid; when the gesture detector
            // reports a completed tap, onClick gets that child's adapter position.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false means the touch is never intercepted, so the RecyclerView still
            // scrolls and its items keep their own touch handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(onDownloadComplete);
    }

    /**
     * Sets isDownloadAvailable at once when write storage is granted; otherwise, on Android 6.0
     * and later, requests write storage and phone state together under request code 1, and on
     * older versions does nothing, leaving the flag as it was.
     */
    public void checkPer() {
        if (ContextCompat.checkSelfPermission(ActivityDetail.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } else {
            isDownloadAvailable = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        boolean permission = false;
        if (requestCode == 1) {
            // Only the first result, write storage, is checked; the phone-state result does not
            // affect the flag, and an empty grantResults, as when the request is cancelled, counts
            // as denied.
            permission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (!permission) {
                Toast.makeText(this, getResources().getString(R.string.cannot_use_save), Toast.LENGTH_SHORT).show();
            } else {
                isDownloadAvailable = true;
            }

        }

    }
}
