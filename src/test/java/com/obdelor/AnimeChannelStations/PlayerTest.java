/*
 * Runs ActivityVideoPlayer under Robolectric, with ShadowMediaPlayer behind the BetterVideoPlayer
 * stub, which hands playback to android.media.MediaPlayer. describeVideos registers three
 * one-second episodes on the stub server. It also keeps the newest shadow in media, so each check
 * reads the player created last. Each test starts the player with the extras ActivityDetail sends.
 * It then plays an episode to its end, or lets it fail, and uses the end or error dialog's
 * buttons, checking the recent database, toasts and started intents.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityVideoPlayer;
import com.obdelor.AnimeChannelStations.database.RecentDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends AppTestBase {

    /**
     * Titles and ids are paired by index with the three urls; the player gets all three arrays and
     * a position into them.
     */
    private static final String[] TITLES = {"Episode 1", "Episode 2", "Episode 3"};
    private static final String[] IDS = {"101", "102", "103"};

    /**
     * Filled in describeVideos, because the server's port is known only at run time.
     */
    private final String[] urls = new String[3];
    /**
     * Replaced by the create listener each time a MediaPlayer is made, so it points at the latest
     * one.
     */
    private ShadowMediaPlayer media;
    private ActivityVideoPlayer player;

    @Before
    public void describeVideos() {
        for (int i = 0; i < 3; i++) {
            urls[i] = server.animeUrl() + "videos/blade_of_dawn_0" + (i + 1) + ".mp4";
            // Each episode is registered with a 1000 ms duration and no preparation delay, so it
            // prepares at once and completes after one second of playback.
            ShadowMediaPlayer.addMediaInfo(source(urls[i]), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> media = shadow);
        // Set before any player starts; stepTwice reads this static helper to see which episode
        // was recorded last.
        ActivityDetail.recentDatabaseHelper = new RecentDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static DataSource source(String url) {
        // Builds the key from the context and the Uri, as setDataSource(Context, Uri) does in the
        // stub player, so addMediaInfo and getDataSource compare equal.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url));
    }

    /** Starts the player with the extras that ActivityDetail sends. */
    private void start(int pos, String[] url) {
        // pos indexes all three arrays, so start(1, ...) begins at Episode 2 with id 102.
        Intent intent = new Intent().putExtra("url", url).putExtra("title", TITLES)
                .putExtra("pos", pos).putExtra("id", IDS);
        player = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
    }

    /** Waits until url[index] plays, then plays it to its end and returns dialog_player. */
    private Dialog playToEnd(int index) throws InterruptedException {
        // media must already be set, which holds only once the activity's player view has created
        // its MediaPlayer.
        waitFor(() -> media.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(source(urls[index]), media.getDataSource());
        // The dialog current before playback ends is kept, so that only a newer dialog that is
        // showing counts as the end dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog end = ShadowDialog.getLatestDialog();
        // The end text must name the episode and the count of three; index 1, for example, gives
        // Episode 2.
        assertTrue(((TextView) end.findViewById(R.id.last_title)).getText().toString()
                .startsWith("Anda telah menonton " + TITLES[index] + " Dari 3 Episode"));
        return end;
    }

    /** From the middle episode, steps with that button to the neighbour, then past the end. */
    private void stepTwice(int button, int neighbour) throws InterruptedException {
        // Toasts from an earlier run are cleared, so lastToast sees only this run's.
        ShadowToast.reset();
        start(1, urls);
        // From Episode 2 the button moves to the neighbour. The wait ends when the first recent
        // row carries that episode's id: 103 for next, 101 for previous.
        playToEnd(1).findViewById(button).performClick();
        waitFor(() -> ActivityDetail.recentDatabaseHelper.getFavouriteRecent().stream()
                .findFirst().filter(row -> IDS[neighbour].equals(row.getId())).isPresent());
        playToEnd(neighbour).findViewById(button).performClick();
        // The neighbour is at an end of the list, so the second press finds no further episode and
        // must toast this text.
        assertEquals("Episode sudah habis.", lastToast());
    }

    @Test
    public void theEndOffersTheNeighbourUntilTheListRunsOut() throws Exception {
        // Each call starts a fresh player at position 1: first stepping forward to index 2, then
        // back to index 0.
        stepTwice(R.id.nextButton, 2);
        stepTwice(R.id.prevButton, 0);
    }

    /** Starts the player on sources that MediaPlayer cannot open and returns the error dialog. */
    private AlertDialog failing() throws InterruptedException {
        // missing.mp4 has no media info registered, unlike the three episodes, so the shadow
        // cannot open it; the stub player catches the failure and reports it through onError later
        // on the main looper.
        String missing = server.animeUrl() + "videos/missing.mp4";
        start(1, new String[]{missing, missing, missing});
        // All three entries fail, so the dialog that appears must be the AlertDialog for the
        // error.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPlaybackErrorOffersBackOrAReportNamingTheEpisode() throws Exception {
        AlertDialog error = failing();
        assertTrue(shows(error.getWindow().getDecorView(), string(R.string.msg_oops)));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> player.isFinishing());
        // The first player is finishing, so a second one is started for the negative button, which
        // is expected to lead to a dialog with button_report.
        failing().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_report) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_report).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Position 1 makes the report name Episode 2.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Episode : Episode 2"));
    }
}
