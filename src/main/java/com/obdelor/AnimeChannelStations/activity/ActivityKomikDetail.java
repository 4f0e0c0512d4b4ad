/*
 * Shows one manga's details. onCreate reads CAT_ID from the intent, creates the favourite and
 * history database helpers and, if a network is available, starts MyTask on the detail URL. MyTask
 * parses the reply into the static manga fields and up to three comments, then sets the toolbar,
 * calls setEpisodeList and writes a history row through setHistory. setEpisodeList fills the
 * header and starts ChapterTask, which fills arrayOfChapter, binds the grid through setChapterList
 * and only then reveals the layout. The favourite dialog calls the static setFavourite, which,
 * like setHistory, reads the static fields that MyTask filled last.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterComment;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikDetail;
import com.obdelor.AnimeChannelStations.database.KomikDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.KomikHistoryDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelComment;
import com.obdelor.AnimeChannelStations.model.ModelKomikDetail;
import com.obdelor.AnimeChannelStations.model.ModelKomikFav;
import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;
import com.obdelor.AnimeChannelStations.utils.Admob;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityKomikDetail extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView recyclerViewCommentVideo;
    AdapterKomikDetail adapterKomikDetail;
    AdapterComment adapterComment;
    CoordinatorLayout lyt_detail;
    ProgressBar progressBar;
    /**
     * Taken from the intent extra of the same name; it is put into both request URLs and passed on
     * unchanged to the chapter list screen.
     */
    public String CAT_ID;
    /**
     * These fields are static so that the static setFavourite and setHistory can read them. They
     * hold the last manga parsed by MyTask and keep those values after this activity finishes,
     * until another MyTask overwrites them.
     */
    public static int mangaId;
    public static String mangaName, mangaImage, mangaGenre, mangaView, mangaRate, mangaDesc;
    ArrayList<ModelComment> mCommentList;
    public ArrayList<ModelKomikDetail> arrayOfChapter;
    public ArrayList<ModelKomikFav> modelKomikFavs;
    public ArrayList<ModelKomikHistory> modelKomikHistory;
    /**
     * These static helpers are replaced on every onCreate, so the static save methods always write
     * through the helper of the most recently created instance.
     */
    public static KomikDatabaseHelper komikDatabaseHelper;
    public static KomikHistoryDatabaseHelper komikHistoryDatabaseHelper;
    public static TextView textContinue;
    ImageView ImageHeader, ImageProfile;
    TextView buttonChapter, txtTitle, txtGenre, txtCategory, TextDescription, txtDescription, textTotalViews, textStatus;
    Button buttonComment, buttonFavourite;
    TextView txt_comment_no;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_komik_detail);

        lyt_detail = findViewById(R.id.lyt_detail);
        progressBar = findViewById(R.id.progressBar);

        Intent i = getIntent();
        CAT_ID = i.getStringExtra("CAT_ID");
        arrayOfChapter = new ArrayList<>();
        modelKomikFavs = new ArrayList<>();
        mCommentList = new ArrayList<>();
        komikDatabaseHelper = new KomikDatabaseHelper(this);
        modelKomikFavs = komikDatabaseHelper.getFavouriteRecent();

        komikHistoryDatabaseHelper = new KomikHistoryDatabaseHelper(this);
        modelKomikHistory = new ArrayList<>();
        modelKomikHistory = komikHistoryDatabaseHelper.getFavouriteRecent();

        Admob.callBanner(this, findViewById(R.id.ll_ads));
        // initView must run before MyTask can finish, because onPostExecute and setEpisodeList
        // write into the views it looks up.
        initView();
        if (JsonUtils.isNetworkAvailable(ActivityKomikDetail.this)) {
            // For example, CAT_ID "12" gives SERVER_URL2 + "api.php?mang_id=12&desc=DESC"; the
            // reply is handled in MyTask.onPostExecute.
            new MyTask().execute(Constant.SERVER_URL2 + "api.php?mang_id=" + CAT_ID + "&desc=DESC");
        } else {
            // Without a network nothing is fetched. The spinner and the layout keep the visibility
            // set in the layout file, and no history row is written.
            showToast(getString(R.string.network_msg));
        }
    }

    public void initView() {
        // The typeface is loaded from assets once and applied only to the comment and favourite
        // buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
        txt_comment_no = findViewById(R.id.txt_comment_no);
        recyclerView = findViewById(R.id.recyclerView);
        // Chapters are laid out three per row. The comment list uses a one-column grid, which lays
        // out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(ActivityKomikDetail.this, 3));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(ActivityKomikDetail.this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerViewCommentVideo = findViewById(R.id.recyclerViewCommentVideo);
        recyclerViewCommentVideo.setLayoutManager(new GridLayoutManager(ActivityKomikDetail.this, 1));
        RecyclerViewDecoration itemDecorationComment = new RecyclerViewDecoration(ActivityKomikDetail.this, R.dimen.item_offset);
        recyclerViewCommentVideo.addItemDecoration(itemDecorationComment);
        ImageHeader = findViewById(R.id.ImageHeader);
        ImageProfile = findViewById(R.id.ImageProfile);
        txtTitle = findViewById(R.id.TextTitle);
        txtGenre = findViewById(R.id.TextGenre);
        txtCategory = findViewById(R.id.TextCategory);
        txtDescription = findViewById(R.id.TextDescription);
        textTotalViews = findViewById(R.id.textTotalViews);
        textStatus = findViewById(R.id.TextStatus);
        buttonComment = findViewById(R.id.buttonComment);
        buttonComment.setTypeface(typeface);
        buttonComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the FROM extra is passed and no manga id is included, although MyTask
                // stores the id in Constant.mangId.
                Intent i = new Intent(ActivityKomikDetail.this, ActivityComment.class);
                i.putExtra("FROM", "MANGA");
                startActivity(i);
            }
        });
        buttonFavourite = findViewById(R.id.buttonFavourite);
        buttonFavourite.setTypeface(typeface);
        buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityKomikDetail.this);
                alertDialog.setMessage(getString(R.string.favourite_button));
                alertDialog.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // setFavourite reads the static manga fields, so it saves
                                // whichever manga MyTask parsed most recently.
                                setFavourite();
                                dialog.dismiss();
                                Snackbar.make(findViewById(R.id.drawer_layout), getString(R.string.favourite_added), Snackbar.LENGTH_SHORT).show();
                            }
                        });
                alertDialog.setNegativeButton("Tidak, Terimakasih",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
        buttonChapter = findViewById(R.id.buttonChapter);
        buttonChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityKomikDetail.this, ActivityChapterList.class);
                // CAT_ID is passed on instead of arrayOfChapter, so the chapter list gathered here
                // is not handed to the next screen.
                i.putExtra("CAT_ID", CAT_ID);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
    }

    /**
     * Called only from MyTask.onPostExecute once the static manga fields are set; it also starts
     * ChapterTask, so calling it twice would add the chapters twice to arrayOfChapter.
     */
    public void setEpisodeList() {
        // Both images load the same manga_image URL with the circle transform. Glide first shows a
        // thumbnail at one tenth of the size and then replaces it with the full image.
        Glide.with(this).load(mangaImage).thumbnail(0.1f).transform(new ImageViewCircleTransform(this)).centerCrop().into(ImageHeader);
        Glide.with(this).load(mangaImage).thumbnail(0.1f).transform(new ImageViewCircleTransform(this)).centerCrop().into(ImageProfile);
        txtTitle.setText(mangaName);
        // For example, gen_names "Action, Comedy" is shown as "Genre : Action, Comedy".
        txtGenre.setText("Genre : " + mangaGenre);
        textTotalViews.setText(mangaView);
        txtDescription.setText(mangaDesc);

        // ChapterTask starts here rather than in onCreate, so chapters are requested only after
        // MyTask has parsed successfully. If MyTask fails, chapters are never fetched and the
        // layout stays hidden.
        new ChapterTask().execute(Constant.SERVER_URL2 + "api.php?related_chapter=" + CAT_ID);

        // mCommentList is already filled by MyTask before this call, so its size is final here.
        // When comments exist, nothing here changes the visibility of either view, so both keep
        // the visibility set in the layout file.
        if (mCommentList.size() == 0) {
            txt_comment_no.setVisibility(View.VISIBLE);
            recyclerViewCommentVideo.setVisibility(View.GONE);
        }
        // The adapter is bound even when the list is empty and hidden.
        adapterComment = new AdapterComment(this, mCommentList);
        recyclerViewCommentVideo.setAdapter(adapterComment);
    }

    public void setChapterList() {
        // Each call creates a new adapter over the same arrayOfChapter list.
        adapterKomikDetail = new AdapterKomikDetail(this, arrayOfChapter);
        recyclerView.setAdapter(adapterKomikDetail);
        // Nested scrolling is turned off so the grid moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The detail layout stays hidden and the spinner shown until ChapterTask finishes; an
            // empty reply here or in ChapterTask hides the spinner and leaves the layout hidden,
            // with a toast.
            lyt_detail.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread and only returns the fetched string. All parsing and
            // view changes wait for onPostExecute on the main thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null reply and an empty reply are handled the same way.
            if (null == result || result.length() == 0) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;
                    // Each entry overwrites the same static fields, so with several entries only
                    // the last one remains; with none, there is no such manga.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        // The id goes into both Constant.mangId and mangaId. getInt throws
                        // JSONException when mid is missing or not a number, which leads to the
                        // catch below.
                        Constant.mangId = objJson.getInt("mid");
                        mangaId = objJson.getInt("mid");
                        mangaName = objJson.getString("manga_name");
                        mangaImage = objJson.getString("manga_image");
                        mangaGenre = objJson.getString("gen_names");
                        mangaView = objJson.getString("total_views");
                        mangaRate = objJson.getString("rating");
                        mangaDesc = objJson.getString("manga_description");
                    }
                    if (objJson == null) {
                        throw new JSONException("No manga " + CAT_ID);
                    }
                    // comments of the last entry, at most three of them
                    JSONArray jsonArrayComment = objJson.getJSONArray("user_comments");
                    int max_size_comment = 3;
                    // For example, five comments keep max_size_comment at 3, so entries 0 to 2 are
                    // read. Two comments lower it to 2, and none lowers it to 0, which leaves the
                    // loop empty.
                    if (jsonArrayComment.length() < 3) {
                        max_size_comment = jsonArrayComment.length();
                    }
                    for (int i = 0; i < max_size_comment; i++) {
                        JSONObject objJsonComment = jsonArrayComment.getJSONObject(i);
                        ModelComment objItem = new ModelComment();
                        objItem.setCommentId(objJsonComment.getString("video_id"));
                        objItem.setCommentName(objJsonComment.getString("user_name"));
                        objItem.setCommentMsg(objJsonComment.getString("comment_text"));
                        objItem.setCommentTanggal(objJsonComment.getString("dt_rate"));
                        objItem.setCommentImage(objJsonComment.getString("user_images"));
                        // Comments are appended to mCommentList, which is not cleared here;
                        // setEpisodeList reads it right after this.
                        mCommentList.add(objItem);
                    }
                } catch (JSONException e) {
                    // A reply with no manga or without a field shows nothing and writes no history
                    // from the fields of an earlier manga.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.no_data_found));
                    return;
                }
                // The toolbar, header and history steps run only when parsing raised no
                // JSONException, because the catch returns early.
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setTitle(mangaName);
                setSupportActionBar(toolbar);
                setEpisodeList();
                // setHistory writes a history entry for each successful load, stamped with the
                // current time.
                setHistory();
            }
        }
    }

    /**
     * Fetches the chapters related to CAT_ID and appends them to arrayOfChapter; the list is never
     * cleared, so running it again would duplicate entries.
     */
    private class ChapterTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty reply here hides the spinner but never shows lyt_detail, so the header that
            // setEpisodeList already filled stays hidden.
            if (null == result || result.length() == 0) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelKomikDetail objItem = new ModelKomikDetail();
                        objItem.setMangId(objJson.getString("mang_id"));
                        objItem.setChapterId(objJson.getString("id"));
                        objItem.setChapterName(objJson.getString("chapter_name"));
                        objItem.setChapterImage(objJson.getString("chapter_image"));
                        arrayOfChapter.add(objItem);
                    }
                } catch (JSONException e) {
                    // The exception is only logged. Chapters added before the bad entry stay in
                    // the list, and the code below still binds and shows them.
                    e.printStackTrace();
                }
                // The layout is revealed and the spinner hidden only here, at the end of the
                // two-request chain.
                setChapterList();
                lyt_detail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityKomikDetail.this, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setFavourite() {
        // The timestamp has a four-digit year, then month, day and 24-hour time, separated by
        // dots; the pattern is formatted in the default locale.
        String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());
        ContentValues values = new ContentValues();
        values.put("id", mangaId);
        values.put("name", mangaName);
        values.put("image", mangaImage);
        values.put("genre", mangaGenre);
        values.put("deskription", mangaDesc);
        values.put("tanggal", timeStamp);
        // The manga id is passed both inside values and as the last argument, together with the
        // table name recentkomik and a null third argument.
        komikDatabaseHelper.addFavouriteRecent("recentkomik", values, null, mangaId);
    }

    public static void setHistory() {
        String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());
        ContentValues values = new ContentValues();
        values.put("id", mangaId);
        values.put("name", mangaName);
        values.put("image", mangaImage);
        values.put("genre", mangaGenre);
        values.put("description", mangaDesc);
        values.put("tanggal", timeStamp);
        // This works like setFavourite but goes through the history helper and the historykomik
        // table.
        komikHistoryDatabaseHelper.addFavouriteRecent("historykomik", values, null, mangaId);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so the slide-in-left and
        // out-right animations replace the default exit animation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
}
