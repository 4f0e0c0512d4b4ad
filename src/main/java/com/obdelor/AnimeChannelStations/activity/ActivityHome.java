/*
 * Drives the home screen: one second after creation it requests the home_splash action, parses its
 * banner, pemberitahuan, anime, manga and cbox arrays into the activity's lists, then binds them
 * to the top banner slider and the RecyclerViews and prepares the announcement popup. Only after
 * that first response arrives does it request slide_image, whose three arrays fill the anime,
 * manga and chatbox SliderLayouts that open fixed screens, and, for a logged-in user,
 * user_profile, whose first image replaces the avatar. Each of the three AsyncTask subclasses
 * downloads in the background and does all parsing and view work in onPostExecute on the main
 * thread. A back press only opens a dialog, and the dialog's buttons finish the activity.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.MainActivity;
import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterAnnouncement;
import com.obdelor.AnimeChannelStations.adapter.AdapterSplashAnime;
import com.obdelor.AnimeChannelStations.adapter.AdapterSplashManga;
import com.obdelor.AnimeChannelStations.model.ModelAnnouncement;
import com.obdelor.AnimeChannelStations.model.ModelCbox;
import com.obdelor.AnimeChannelStations.model.ModelKomikSplash;
import com.obdelor.AnimeChannelStations.model.ModelProfile;
import com.obdelor.AnimeChannelStations.model.ModelSlideAnime;
import com.obdelor.AnimeChannelStations.model.ModelSlideChatbox;
import com.obdelor.AnimeChannelStations.model.ModelSlideManga;
import com.obdelor.AnimeChannelStations.model.ModelSlider;
import com.obdelor.AnimeChannelStations.model.ModelSplashAnime;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity itself is the click listener for the top banner slides (onSliderClick below); the
 * slides built in setSlider use their own anonymous listeners instead.
 */
public class ActivityHome extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, BaseSliderView.OnSliderClickListener{

    /**
     * bannerSlider shows the home_splash banners; each of the other three shows the slides of one
     * slide_image array and acts as a large button to another screen.
     */
    private SliderLayout bannerSlider, button_anime, button_manga, button_cbox;
    /**
     * Assigned from MyApplication.getInstance() in onCreate, as is App below; login state, the
     * user id and the home link are read through them.
     */
    MyApplication myApplication;
    /**
     * Announcement popup, assigned only by initPopup and shown by ShowPopup.
     */
    Dialog myDialog;
    /**
     * Holds the item currently being handled: setBanner leaves it on the last banner, and the
     * other single-model fields below are set the same way by setSlider, initPopup and
     * ProfileTask.
     */
    public ModelSlider modelSlider;
    public ModelAnnouncement modelAnnouncement;
    public ModelSplashAnime modelSplashAnime;
    public ModelKomikSplash modelKomikSplash;
    public ModelCbox modelCbox;
    public RecyclerView rvAnimeOngoing, rvMangaOngoing, recyclerViewPemberitahuan;
    public AdapterAnnouncement adapterAnnouncement;
    public AdapterSplashAnime adapterSplashAnime;
    public AdapterSplashManga adapterSplashManga;
    /**
     * Created empty in onCreate and only appended to by the task callbacks, so each holds the
     * items of one response in response order; the adapters are given these same list objects.
     */
    public ArrayList<ModelAnnouncement> arrayofAnnouncement;
    public ArrayList<ModelCbox> arrayOfCbox;
    public ArrayList<ModelSplashAnime> arrayofAnime;
    public ArrayList<ModelProfile> arrayOfProfile;
    public ArrayList<ModelKomikSplash> arrayofManga;
    public ArrayList<ModelSlider> arrayofSlider;
    public ModelSlideAnime modelSlideAnime;
    public ModelSlideManga modelSlideManga;
    public ModelSlideChatbox modelSlideChatbox;
    public ModelProfile modelProfile;
    /**
     * Filled by SlideTask and read once by setSlider.
     */
    public ArrayList<ModelSlideAnime> slideAnimes;
    public ArrayList<ModelSlideManga> slideMangas;
    public ArrayList<ModelSlideChatbox> slideChatboxes;
    TextView button_anime_text, button_manga_text, button_cbox_text;
    public Button btn_anime, btn_manga;
    ProgressBar progressBar;
    CircularImageView image;
    LinearLayout lyt_home_screen;
    public MyApplication App;
    public Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its font handling apply to every view
        // this activity inflates; it has to happen here, before onCreate inflates the layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // Two separate managers are needed because a layout manager can be attached to only one
        // RecyclerView at a time; sharing one would throw when the second list is set up.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager horizontalLine = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        myApplication = MyApplication.getInstance();
        // The lists exist before the delayed request is posted, so no task callback ever sees a
        // null list.
        arrayofSlider = new ArrayList<>();
        arrayofAnnouncement = new ArrayList<>();
        arrayofAnime = new ArrayList<>();
        arrayofManga = new ArrayList<>();
        arrayOfCbox = new ArrayList<>();
        arrayOfProfile = new ArrayList<>();
        slideAnimes = new ArrayList<>();
        slideMangas = new ArrayList<>();
        slideChatboxes = new ArrayList<>();

        rvAnimeOngoing = findViewById(R.id.rvAnimeOngoing);
        rvAnimeOngoing.setLayoutManager(horizontalLayout);

        rvMangaOngoing = findViewById(R.id.rvMangaOngoing);
        rvMangaOngoing.setLayoutManager(horizontalLine);

        recyclerViewPemberitahuan = findViewById(R.id.recyclerViewPemberitahuan);
        recyclerViewPemberitahuan.setHasFixedSize(true);
        // One span, so announcements stack in a single column; the decoration adds the item_offset
        // dimension around each card.
        recyclerViewPemberitahuan.setLayoutManager(new GridLayoutManager(this, 1));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(this, R.dimen.item_offset);
        recyclerViewPemberitahuan.addItemDecoration(itemDecoration);

        App = MyApplication.getInstance();
        // setButton has to run before any task callback, because those callbacks write to the
        // progress bar, layout, sliders and avatar that it looks up.
        setButton();
        // The Handler is created on the main thread, so the Runnable runs there 1000 ms later and
        // starts the first request; every later request is chained from that result.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // AsyncTask.execute must be called on the main thread, which this Runnable
                // satisfies; the query string selects the home_splash action of api.php.
                new MyTask().execute(Constant.SERVER_URL + "api.php?home_splash");
            }
        }, 1000);
    }

    /**
     * Looks up the views that later callbacks fill, applies the asset font to the three slider
     * labels, and wires the avatar: a logged-in user goes to settings and home finishes, otherwise
     * a toast shows and the sign-in screen opens while home stays underneath.
     */
    public void  setButton(){
        image = findViewById(R.id.image);
        progressBar = findViewById(R.id.progressBar);
        lyt_home_screen = findViewById(R.id.lyt_home_screen);
        bannerSlider = findViewById(R.id.slider);
        button_anime = findViewById(R.id.button_anime);
        button_manga = findViewById(R.id.button_manga);
        button_cbox = findViewById(R.id.button_cbox);
        button_anime_text = findViewById(R.id.button_anime_text);
        button_manga_text = findViewById(R.id.button_manga_text);
        button_cbox_text = findViewById(R.id.button_cbox_text);

        // Typeface.createFromAsset throws a RuntimeException when the asset cannot be found, which
        // would end onCreate here.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
        button_anime_text.setTypeface(myTypeface);
        button_manga_text.setTypeface(myTypeface);
        button_cbox_text.setTypeface(myTypeface);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myApplication.getIsLogin()) {

                    Intent intent = new Intent(ActivityHome.this, ActivitySettings.class);
                    startActivity(intent);
                    // Finishing removes home from the back stack, so leaving settings does not
                    // return to this instance.
                    finish();

                } else {

                    Toast.makeText(ActivityHome.this, getString(R.string.login_require), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ActivityHome.this, ActivitySign.class);
                    // CLEAR_TOP only clears activities above an existing ActivitySign in the task;
                    // home itself is not finished, so backing out of sign-in can return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FROM", "HOME");
                    intent.putExtra("isvideoid", Constant.catId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the announcements parsed so far; it is called once, after parsing, so the adapter sees
     * the full list without a change notification.
     */
    public void setAnnouncement() {
        adapterAnnouncement = new AdapterAnnouncement(ActivityHome.this, arrayofAnnouncement);
        recyclerViewPemberitahuan.setAdapter(adapterAnnouncement);
    }

    /**
     * Binds the already filled anime list the same way; with nested scrolling off, the horizontal
     * list does not share scroll events with its scrolling parent.
     */
    public void setAnime(){
        adapterSplashAnime = new AdapterSplashAnime(ActivityHome.this, arrayofAnime);
        rvAnimeOngoing.setAdapter(adapterSplashAnime);
        rvAnimeOngoing.setNestedScrollingEnabled(false);
    }

    /**
     * Same binding for the manga list, again with nested scrolling disabled.
     */
    public void setManga(){
        adapterSplashManga = new AdapterSplashManga(ActivityHome.this, arrayofManga);
        rvMangaOngoing.setAdapter(adapterSplashManga);
        rvMangaOngoing.setNestedScrollingEnabled(false);
    }

    /**
     * Adds one captioned slide per parsed banner, in response order, each carrying its banner_url
     * for onSliderClick. With no banners, no slide is added but the indicator and description
     * animation are still set. A second call would add every banner again, since slides are only
     * ever added.
     */
    public void setBanner(){
        for(int i = 0; i< arrayofSlider.size(); i++) {

            modelSlider = arrayofSlider.get(i);

            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(modelSlider.getName())
                    .image(modelSlider.getImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            // the banner link is read back in onSliderClick
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", modelSlider.getLink());
            textSliderView.setOnSliderClickListener(ActivityHome.this);


            bannerSlider.addSlider(textSliderView);

        }
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        bannerSlider.setCustomAnimation(new DescriptionAnimation());
    }

    /**
     * Fetches home_splash; only doInBackground runs off the main thread, and all list and view
     * work happens in onPostExecute.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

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

            // A null or empty body ends the flow here. The progress bar is hidden, the layout
            // stays hidden, and neither the slide request nor the profile request is sent.
            if (null == result || result.length() == 0) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.no_data_found));
            } else {

                try {
                    // The five arrays are read from the BENKKSTUDIO object in turn. A missing key
                    // or field throws JSONException and stops the rest of the parsing, but items
                    // already added stay. If the third anime entry lacks rating, banners,
                    // announcements and the first two anime are shown, while manga and cbox stay
                    // empty.
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonObject = mainJson.getJSONObject("BENKKSTUDIO");

                    JSONArray jsonArrayBanner = jsonObject.getJSONArray("banner");
                    for (int i = 0; i < jsonArrayBanner.length(); i++) {

                        JSONObject objJson = jsonArrayBanner.getJSONObject(i);

                        // This local ModelSlider shadows the field of the same name; the field is
                        // set only later, by setBanner.
                        ModelSlider modelSlider = new ModelSlider();
                        modelSlider.setName(objJson.getString("banner_name"));
                        modelSlider.setImage(objJson.getString("banner_image"));
                        modelSlider.setLink(objJson.getString("banner_url"));
                        arrayofSlider.add(modelSlider);
                    }

                    JSONArray jsonArrayAnnouncement = jsonObject.getJSONArray("pemberitahuan");
                    for (int i = 0; i < jsonArrayAnnouncement.length(); i++) {

                        JSONObject objJson = jsonArrayAnnouncement.getJSONObject(i);

                        ModelAnnouncement modelAnnouncement = new ModelAnnouncement();
                        modelAnnouncement.setAnnouncementTitle(objJson.getString("announcement_title"));
                        modelAnnouncement.setAnnouncementDesc(objJson.getString("announcement_description"));
                        arrayofAnnouncement.add(modelAnnouncement);
                    }

                    JSONArray jsonArrayAnime = jsonObject.getJSONArray("anime");
                    for (int i = 0; i < jsonArrayAnime.length(); i++) {

                        JSONObject objJson = jsonArrayAnime.getJSONObject(i);

                        ModelSplashAnime modelSplashAnime = new ModelSplashAnime();
                        modelSplashAnime.setCategoryName(objJson.getString("category_name"));
                        modelSplashAnime.setAnimeStatus(objJson.getString("anime_status"));
                        modelSplashAnime.setCategoryId(objJson.getString("cid"));
                        modelSplashAnime.setCategoryImageUrl(objJson.getString("category_image"));
                        modelSplashAnime.setGenreList(objJson.getString("gen_names"));
                        modelSplashAnime.setTotalViews(objJson.getString("total_views"));
                        modelSplashAnime.setRating(objJson.getString("rating"));
                        arrayofAnime.add(modelSplashAnime);
                    }

                    JSONArray jsonArrayManga = jsonObject.getJSONArray("manga");
                    for (int i = 0; i < jsonArrayManga.length(); i++) {

                        JSONObject objJson = jsonArrayManga.getJSONObject(i);
                        ModelKomikSplash modelKomikSplash = new ModelKomikSplash();
                        // Manga entries carry their id under mid and their title under manga_name,
                        // unlike the cid and category_name keys of the anime and cbox entries.
                        modelKomikSplash.setMangaId(objJson.getString("mid"));
                        modelKomikSplash.setMangaName(objJson.getString("manga_name"));
                        modelKomikSplash.setMangaImage(objJson.getString("manga_image"));
                        modelKomikSplash.setMangaGenre(objJson.getString("gen_names"));
                        modelKomikSplash.setMangaView(objJson.getString("total_views"));
                        modelKomikSplash.setMangaRate(objJson.getString("rating"));
                        arrayofManga.add(modelKomikSplash);
                    }

                    JSONArray jsonArrayCbox = jsonObject.getJSONArray("cbox");
                    for (int i = 0; i < jsonArrayCbox.length(); i++) {

                        JSONObject objJson = jsonArrayCbox.getJSONObject(i);

                        ModelCbox modelCbox = new ModelCbox();
                        modelCbox.setCategoryName(objJson.getString("category_name"));
                        modelCbox.setAnimeStatus(objJson.getString("anime_status"));
                        modelCbox.setCategoryId(objJson.getString("cid"));
                        modelCbox.setCategoryImageUrl(objJson.getString("category_image"));
                        modelCbox.setGenreList(objJson.getString("gen_names"));
                        modelCbox.setTotalViews(objJson.getString("total_views"));
                        modelCbox.setRating(objJson.getString("rating"));
                        arrayOfCbox.add(modelCbox);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after a JSONException as well as after success, so the screen is
                // revealed with whatever was parsed.
                lyt_home_screen.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Each binder reads the lists filled above, so it has to run after parsing;
                // initPopup reads the first announcement.
                setBanner();
                setAnnouncement();
                setAnime();
                setManga();
                initPopup();

                // The slide request starts only after a non-empty home response, so an empty first
                // response also leaves the three button sliders with no slides.
                new SlideTask().execute(Constant.SERVER_URL + "api.php?slide_image");

                // The profile request puts getUserId_2 into the query; for a logged-out user the
                // avatar keeps its layout image.
                if (myApplication.getIsLogin()) {
                    new ProfileTask().execute(Constant.SERVER_URL + "api.php?user_profile=" + myApplication.getUserId_2());
                }
            }
        }
    }

    /**
     * Fetches slide_image and fills the three slide lists; as in MyTask, a JSONException keeps the
     * items parsed so far, and setSlider still runs on them.
     */
    private class SlideTask extends AsyncTask<String, Void, String> {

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
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));

            } else {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonObject = mainJson.getJSONObject("BENKKSTUDIO");

                    JSONArray jsonArrayAnime = jsonObject.getJSONArray("anime");
                    for (int i = 0; i < jsonArrayAnime.length(); i++) {

                        JSONObject objJson = jsonArrayAnime.getJSONObject(i);

                        ModelSlideAnime modelSlideAnime = new ModelSlideAnime();
                        modelSlideAnime.setName(objJson.getString("banner_name"));
                        modelSlideAnime.setImage(objJson.getString("banner_image"));
                        modelSlideAnime.setLink(objJson.getString("banner_url"));
                        slideAnimes.add(modelSlideAnime);

                    }

                    // In this response the second array is named komik, and it feeds slideMangas.
                    JSONArray jsonArrayKomik = jsonObject.getJSONArray("komik");
                    for (int i = 0; i < jsonArrayKomik.length(); i++) {

                        JSONObject objJson = jsonArrayKomik.getJSONObject(i);

                        ModelSlideManga modelSlideManga = new ModelSlideManga();
                        modelSlideManga.setName(objJson.getString("banner_name"));
                        modelSlideManga.setImage(objJson.getString("banner_image"));
                        modelSlideManga.setLink(objJson.getString("banner_url"));
                        slideMangas.add(modelSlideManga);

                    }

                    JSONArray jsonArrayChatbox = jsonObject.getJSONArray("chatbox");
                    for (int i = 0; i < jsonArrayChatbox.length(); i++) {

                        JSONObject objJson = jsonArrayChatbox.getJSONObject(i);

                        ModelSlideChatbox modelSlideChatbox = new ModelSlideChatbox();
                        modelSlideChatbox.setName(objJson.getString("banner_name"));
                        modelSlideChatbox.setImage(objJson.getString("banner_image"));
                        modelSlideChatbox.setLink(objJson.getString("banner_url"));
                        slideChatboxes.add(modelSlideChatbox);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after parse errors too; a null or empty body only shows a toast and adds no
                // slides.
                setSlider();
            }
        }
    }

    /**
     * Turns each slide list into image slides of its SliderLayout, using only each slide's image.
     * Every slide in a layout opens the same screen (MainActivity, ActivityKomik or
     * ActivityChatbox) with the same slide-in animation, and home stays on the back stack. The
     * pager indicator is hidden inside each loop, so a layout with no slides keeps its indicator.
     */
    public void setSlider(){

        for(int i = 0; i< slideAnimes.size(); i++) {

            modelSlideAnime = slideAnimes.get(i);

            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(modelSlideAnime.getImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            Intent intent = new Intent(ActivityHome.this, MainActivity.class);
                            startActivity(intent);
                            // overridePendingTransition applies to the activity just started, so
                            // it has to follow startActivity directly.
                            overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
                        }
                    });

            button_anime.addSlider(defaultSliderView);
            button_anime.getPagerIndicator().setVisibility(View.GONE);
        }

        for(int i = 0; i< slideMangas.size(); i++) {

            modelSlideManga = slideMangas.get(i);

            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(modelSlideManga.getImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            Intent intent = new Intent(ActivityHome.this, ActivityKomik.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
                        }
                    });

            button_manga.addSlider(defaultSliderView);
            button_manga.getPagerIndicator().setVisibility(View.GONE);
        }

        for(int i = 0; i< slideChatboxes.size(); i++) {

            modelSlideChatbox = slideChatboxes.get(i);

            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(modelSlideChatbox.getImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            Intent intent = new Intent(ActivityHome.this, ActivityChatbox.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
                        }
                    });

            button_cbox.addSlider(defaultSliderView);
            button_cbox.getPagerIndicator().setVisibility(View.GONE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the banner URL in an external viewer. A missing "extra" or a URL with no app to
        // handle it is caught, and the home screen stays.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(slider.getBundle().getString("extra")));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A back press never finishes directly; the buttons of the close dialog do.
     */
    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    /**
     * Picks a dialog by Constant.versionName: an exact match with "2.0" shows the rating prompt,
     * and any other value shows an update prompt with a single Update button. Each button finishes
     * the activity, even when opening the home link fails. Dismissing by back press or an outside
     * touch, which AlertDialog allows by default, leaves home open.
     */
    public void showCloseDialog() {

        if(Constant.versionName.equals("2.0")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Do you want to exit the application and help us improve the application by giving your best rating?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        // The home link is parsed as a URI and handed to a viewing app; an
                        // exception, such as no app to handle it, is caught so finish still runs.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myApplication.getHomeLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });

            builder.setNegativeButton("I will do it Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            builder.show();

        }else{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.update_title);
            builder.setMessage(getString(R.string.update_message));
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // This branch reads the link through App rather than myApplication; both
                        // fields are set from MyApplication.getInstance() in onCreate.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.getHomeLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Builds the announcement dialog from the first announcement but does not show it: the
     * description goes as raw HTML into the body of a page styled with the Lato asset font, white
     * text and a 1.4 line height.
     */
    public void initPopup(){

        // Only the first announcement is shown in the popup. An empty "pemberitahuan" array, or a
        // parse failure before it was read, leaves the list empty: then there is no card to open
        // the popup, and none is built.
        if (arrayofAnnouncement.isEmpty()) {
            return;
        }
        modelAnnouncement = arrayofAnnouncement.get(0);
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_pemberitahuan);

        WebView txtDesc = myDialog.findViewById(R.id.webViewDesc);
        // A transparent background lets the dialog background show through the WebView.
        txtDesc.setBackgroundColor(Color.TRANSPARENT);
        txtDesc.setFocusableInTouchMode(false);
        txtDesc.setFocusable(false);
        WebSettings desc = txtDesc.getSettings();
        // Font size 14 applies where the HTML sets none; the UTF-8 settings match the charset
        // declared in mimeType.
        desc.setDefaultFontSize(14);
        desc.setDefaultTextEncodingName("UTF-8");
        String mimeType = "text/html;charset=UTF-8";
        String encoding = "utf-8";
        String text = "<html><head>"
                + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Lato-Regular.ttf\")}body{font-family: MyFont;color: #FFFFFF;line-height:1.4}"
                + "</style></head>"
                + "<body>"
                + modelAnnouncement.getAnnouncementDesc()
                + "</body></html>";
        txtDesc.loadDataWithBaseURL(null, text, mimeType,  encoding,  null);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
        Button btn = myDialog.findViewById(R.id.button);
        btn.setTypeface(myTypeface);
        // A transparent window background shows the dialog layout's own background in place of the
        // default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Shows the dialog built by initPopup; myDialog is assigned only there, and only when at least
     * one announcement was parsed, so this depends on that having happened first.
     */
    public void ShowPopup() {

        myDialog.show();
    }

    /**
     * Fetches the logged-in user's profile; unlike the other responses, BENKKSTUDIO is an array
     * here, and each element contributes only its user_images value.
     */
    private class ProfileTask extends AsyncTask<String, Void, String> {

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

            // A null or empty body is ignored with no toast, unlike in the other two tasks.
            if (null != result && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelProfile modelProfile = new ModelProfile();
                        modelProfile.setProfileImages(objJson.getString("user_images"));
                        arrayOfProfile.add(modelProfile);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty "BENKKSTUDIO" array or a JSONException before the first add leaves the
                // list empty, and the avatar keeps its layout image.
                if (arrayOfProfile.isEmpty()) {
                    return;
                }
                // Only the first profile is used for the avatar; any later elements are parsed but
                // not shown.
                modelProfile = arrayOfProfile.get(0);

                // A value exactly equal to SERVER_URL followed by userimages/ has nothing after
                // the folder, so the avatar is left alone. With SERVER_URL written as S, S +
                // "userimages/" is skipped, while S + "userimages/u1.jpg" is loaded into the
                // avatar by Picasso.
                if (!modelProfile.getProfileImages().equals(Constant.SERVER_URL + "userimages/")) {
                    Picasso.with(ActivityHome.this).load(modelProfile.getProfileImages()).into(image);
                }
            }
        }
    }
}
