/*
 * Plays a list of episode videos full screen and lets the viewer step to the next or previous one
 * when playback ends. The launching intent supplies parallel arrays of URLs, titles and ids plus a
 * start index, and a shared episode index picks from those arrays throughout. The player reports
 * completion and errors through its callback methods, which open either a navigation popup or an
 * error dialog. Switching episodes loads an interstitial ad, and the recent entry is saved only
 * once that ad closes or fails to load. A playback error can lead to a report dialog that sends a
 * plain-text mail.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.utils.Admob;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.GDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registers itself as the player's callback, so onCompletion and onError are where the dialogs
 * start.
 */
public class ActivityVideoPlayer extends AppCompatActivity implements BetterVideoCallback {

    private Handler mainHandler;

    /**
     * Holds whichever dialog was built last, the episode popup or the report dialog, because both
     * assign to this one field. It stays null until one of them has been created.
     */
    Dialog myDialog;
    private static final String TAG = ActivityVideoPlayer.class.getSimpleName();
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private DataSource.Factory mediaDataSourceFactory;
    InterstitialAd mInterstitialAd;
    MyApplication myApplication;
    private BetterVideoPlayer player;
    /**
     * url, id and name are read as parallel arrays, so index i in each one must describe the same
     * episode.
     */
    String[] url;
    String[] id;
    /**
     * pos is only the index of the first video played. episode is the index that moves as the
     * viewer steps through the list.
     */
    int pos, episode;
    String[] name;
    private ProgressBar progressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the font library can apply its fonts to the views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the platform rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);
        myApplication = MyApplication.getInstance();

        url = getIntent().getStringArrayExtra("url");
        name = getIntent().getStringArrayExtra("title");
        pos = getIntent().getIntExtra("pos", 0);
        id = getIntent().getStringArrayExtra("id");
        // Reads the same "pos" extra as pos, so navigation starts from the episode that was first
        // played.
        episode = getIntent().getIntExtra("pos", 0);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        player = findViewById(R.id.player);

        player.setLoadingStyle(9);

        player.setCallback(this);
        // Assumes the "url" extra is present and that pos is a valid index, otherwise indexing
        // here fails while the activity is being created.
        player.setSource(Uri.parse(url[pos]));
        player.setHideControlsOnPlay(true);
        player.setAutoPlay(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground, so the video does not keep
        // playing in the background.
        player.pause();
    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
        // Stops the player first, then shows the error dialog on top of it.
        player.stop();
        errorDialog();
        // Closes a popup or report dialog left open from earlier. If myDialog is still null, the
        // call throws and the exception is printed instead of shown.
        try {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        } catch (Exception b) {
            b.printStackTrace();
        }

    }

    @Override
    public void onBuffering(int percent) {
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
    }

    @Override
    public void onStarted(BetterVideoPlayer player) {
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

        // The end of each video is the only point where the next/previous popup is offered.
        initPopup();
    }


    public void initPopup() {

        // Resets the finished player so that setSource can load a different episode into it.
        player.reset();
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_player);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView last_title = myDialog.findViewById(R.id.last_title);
        Button prevButton = myDialog.findViewById(R.id.prevButton);
        Button nextButton = myDialog.findViewById(R.id.nextButton);
        // Shows the title of the episode just watched together with the total count. For example,
        // with 12 titles and episode 3 it shows name[3] and 12.
        last_title.setText("Anda telah menonton " + name[episode] + " Dari " + name.length + " Episode, Apakah anda ingin melanjutkan episode selanjutnya ..?");

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Advances the index before reading the arrays. On the last episode, for
                    // example episode 2 of 3 becoming 3, url[3] throws, and the catch below shows
                    // a toast instead.
                    episode++;
                    Uri myVideoUri = Uri.parse(url[episode]);
                    player.setSource(myVideoUri);

                    // Creates a new interstitial on every click. The ad unit id comes from the
                    // application object and the consent extras from GDPR.getBundleAd.
                    mInterstitialAd = new InterstitialAd(ActivityVideoPlayer.this);
                    mInterstitialAd.setAdUnitId(myApplication.getInterID());

                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(ActivityVideoPlayer.this)).build();
                    mInterstitialAd.loadAd(adRequest);

                    // Both the closed and the failed-to-load paths restart autoplay and save the
                    // recent entry, so either way the viewer continues to the new episode.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            player.isPrepared();
                            player.setAutoPlay(true);
                            // Saves the now-current episode. Its id must parse as an integer, or
                            // parseInt throws inside this listener, outside the surrounding try.
                            ActivityDetail.setDatabaseRecent(id[episode], name[episode], url[episode], Integer.parseInt(id[episode]));
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            player.isPrepared();
                            player.setAutoPlay(true);
                            ActivityDetail.setDatabaseRecent(id[episode], name[episode], url[episode], Integer.parseInt(id[episode]));
                        }
                    });
                } catch (Exception e) {
                    // Reached when the new index falls outside the arrays, or when any earlier
                    // step in the block throws.
                    Toast.makeText(ActivityVideoPlayer.this, "Episode sudah habis.", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the switch succeeded, so the popup always closes after a
                // button press.
                myDialog.dismiss();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Going back from episode 0 gives -1, so url[-1] throws and the same toast is
                    // shown.
                    episode--;
                    Uri myVideoUri = Uri.parse(url[episode]);
                    player.setSource(myVideoUri);

                    mInterstitialAd = new InterstitialAd(ActivityVideoPlayer.this);
                    mInterstitialAd.setAdUnitId(myApplication.getInterID());
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(ActivityVideoPlayer.this)).build();
                    mInterstitialAd.loadAd(adRequest);

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            player.isPrepared();
                            player.setAutoPlay(true);
                            ActivityDetail.setDatabaseRecent(id[episode], name[episode], url[episode], Integer.parseInt(id[episode]));
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            player.isPrepared();
                            player.setAutoPlay(true);
                            ActivityDetail.setDatabaseRecent(id[episode], name[episode], url[episode], Integer.parseInt(id[episode]));
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(ActivityVideoPlayer.this, "Episode sudah habis.", Toast.LENGTH_SHORT).show();

                }
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The dialog cannot be cancelled, which leaves the viewer two choices: close this activity, or
     * open the report dialog.
     */
    public void errorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getResources().getString(R.string.msg_oops));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.msg_failed));
        builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Report Video", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                reportDialog();
            }
        });
        builder.show();
    }

    public void reportDialog() {
        // Replaces any earlier popup held in myDialog, so a later onError dismisses this report
        // dialog instead.
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_report);
        // Loads the font from assets each time the dialog is built. The asset must exist, or
        // createFromAsset fails.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ninja.ttf");
        Button btnOK = myDialog.findViewById(R.id.button);
        Button buttonReport = myDialog.findViewById(R.id.button_report);
        btnOK.setTypeface(typeface);
        buttonReport.setTypeface(typeface);
        buttonReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        // Places a banner ad into the dialog's ll_ads container before the dialog is shown.
        Admob.reportBanner(this, myDialog.findViewById(R.id.ll_ads));
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }


    private void sendEmail() {
        // Builds a send intent whose subject and body identify the category from Constant.catName
        // and the current episode's title.
        Intent i = new Intent(Intent.ACTION_SEND);
        // The intent does not have a URI, so declare the "text/plain" MIME type
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"video-reports@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Report " + Constant.catName);
        // Uses the current episode index, so the report names whichever episode was playing when
        // the error occurred.
        i.putExtra(Intent.EXTRA_TEXT, "Report video\n\nCategory : " + Constant.catName + "\nEpisode : " + name[episode]);
        i.setType("text/plain");
        // Prefer a Gmail client when one is installed
        ResolveInfo best = null;
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);
        // Checks every handler that can receive the intent. When several match the package and
        // name tests, the last one in the list wins.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        // If no handler matches, the intent stays implicit and the system picks the receiving app.
        if (best != null)
            i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        // If no installed activity can handle ACTION_SEND, startActivity throws
        // ActivityNotFoundException.
        startActivity(i);
    }
}
