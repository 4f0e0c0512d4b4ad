/*
 * Exercises the anime detail screen opened by CAT_ID: header, episode grid, comment preview,
 * favourites, streaming, downloading and the storage permission. open() stores the built activity
 * in detail, which count, visibility, tapEpisode and downloads all read, so open must run first,
 * and a second call replaces the screen. Episode taps go through real touch events and must open
 * the SweetAlert dialog, whose cancel button streams and confirm button downloads. Started intents
 * come off Robolectric's queue in start order, so earlier entries are drained before the one under
 * test.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityVideoPlayer;
import com.obdelor.AnimeChannelStations.database.FavouriteDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.RecentDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelFavourite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AnimeDetailTest extends AppTestBase {

    /**
     * Title of anime 1's second episode, used in the dialog text, the download title and its file
     * name.
     */
    private static final String EPISODE_2 = "Blade of Dawn Episode 2";

    private ActivityDetail detail;

    /** Starts the detail screen with CAT_ID as AdapterSplashAnime sends it and waits for its answer. */
    private View open(String id) throws InterruptedException {
        detail = Robolectric.buildActivity(ActivityDetail.class, new Intent().putExtra("CAT_ID", id)).setup().get();
        View layout = detail.findViewById(R.id.lyt_detail);
        // Waiting on the layout's visibility stands for waiting on the server answer.
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        return layout;
    }

    private int count(int listId) {
        return ((RecyclerView) detail.findViewById(listId)).getAdapter().getItemCount();
    }

    private int visibility(int id) {
        return detail.findViewById(id).getVisibility();
    }

    /** Taps that cell of the episode grid with a real touch and returns the dialog it opens. */
    private Dialog tapEpisode(int position) throws InterruptedException {
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // grid sits at its top.
        View cell = grid.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the cell centre, 50 ms apart, go through the grid's touch handling
        // rather than performClick, so the tap is recognised as a user's would be.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Checked by type because an earlier dialog may still be the latest one until the tap is
        // handled.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Play " + EPISODE_2));
        return dialog;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void detailShowsHeaderEpisodesAndThreeNewestComments() throws Exception {
        View root = open("1");
        assertTrue(shows(root, "Blade of Dawn") && shows(root, "Category : Blade of Dawn"));
        assertTrue(shows(root, "Genre : Action, Adventure, Fantasy") && shows(root, "Status : Ongoing"));
        assertTrue(shows(root, "15230") && shows(root, "A young swordsman guards the last city before sunrise."));
        // Anime 1 has three episodes; of its five comments the preview keeps three, so the older
        // Great start! must be absent.
        assertEquals(3, count(R.id.recyclerView));
        assertTrue(shows(detail.findViewById(R.id.recyclerView), "Episode 3"));
        View comments = detail.findViewById(R.id.recyclerViewCommentVideo);
        assertEquals(3, count(R.id.recyclerViewCommentVideo));
        assertTrue(shows(comments, "Best anime this season.") && shows(comments, "Waiting for episode 3."));
        assertFalse(shows(comments, "Great start!"));
    }

    @Test
    public void commentPreviewShowsFewerOrTellsThereAreNone() throws Exception {
        // Anime 2 has one comment, so the list shows it and the no-comment text stays hidden;
        // anime 3 has none, so the text replaces the list.
        open("2");
        assertEquals(1, count(R.id.recyclerViewCommentVideo));
        assertEquals(View.GONE, visibility(R.id.txt_comment_no));
        open("3");
        assertEquals(View.VISIBLE, visibility(R.id.txt_comment_no));
        assertEquals(View.GONE, visibility(R.id.recyclerViewCommentVideo));
    }

    @Test
    public void anUnknownAnimeShowsTheScreenWithAnEmptyGrid() throws Exception {
        // An id with no data still shows the layout, with no episodes, the no-comment text and no
        // toast.
        open("999");
        assertEquals(0, count(R.id.recyclerView));
        assertEquals(View.VISIBLE, visibility(R.id.txt_comment_no));
        assertNull(lastToast());
    }

    @Test
    public void withoutNetworkTheNetworkToastShows() {
        // With no active network the screen shows its network toast right after setup, with
        // nothing to wait for.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ActivityDetail.class, new Intent().putExtra("CAT_ID", "1")).setup();
        assertEquals(string(R.string.network_msg), lastToast());
    }

    @Test
    public void favouriteYesWritesTheRowAndShowsTheSnackbar() throws Exception {
        open("1");
        detail.findViewById(R.id.buttonFavourite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FavouriteDatabaseHelper favourites = new FavouriteDatabaseHelper(detail);
        // Polled because the row may appear only after the looper runs.
        waitFor(() -> favourites.getFavouriteRecent().size() == 1);
        ModelFavourite row = favourites.getFavouriteRecent().get(0);
        assertEquals("1", row.getId());
        assertEquals("Blade of Dawn", row.getTitle());
        waitFor(() -> shows(detail.getWindow().getDecorView(), string(R.string.favourite_added)));
    }

    @Test
    public void streamingAnEpisodeStartsThePlayerAndWritesItsRecentRow() throws Exception {
        open("1");
        // Cancel in the episode dialog means stream: it writes a recent row for episode id 102 and
        // starts the player.
        tapEpisode(1).findViewById(R.id.cancel_button).performClick();
        RecentDatabaseHelper recent = new RecentDatabaseHelper(detail);
        waitFor(() -> !recent.getFavouriteRecent().isEmpty());
        assertEquals("102", recent.getFavouriteRecent().get(0).getId());
        Intent intent = nextStarted();
        // Queue order is start order, so anything started before the player is drained here.
        while (intent.getComponent() == null) {
            intent = nextStarted(); // the storage permission request
        }
        assertEquals(ActivityVideoPlayer.class.getName(), intent.getComponent().getClassName());
        // pos is the tapped index 1, while the url, title and id arrays hold all three episodes in
        // grid order.
        assertEquals(1, intent.getIntExtra("pos", -1));
        String[] url = intent.getStringArrayExtra("url");
        assertEquals(3, url.length);
        assertEquals(server.animeUrl() + "videos/blade_of_dawn_02.mp4", url[1]);
        assertArrayEquals(new String[]{"Episode 1", "Episode 2", "Episode 3"}, intent.getStringArrayExtra("title"));
        assertArrayEquals(new String[]{"101", "102", "103"}, intent.getStringArrayExtra("id"));
    }

    @Test
    public void downloadingAnEpisodeEnqueuesItsFileAndTellsWhenDone() throws Exception {
        // Granting write access up front keeps the download path from asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("2"); // a screen that started no download hears of another screen's download
        // Download id 7 matches no request of this screen, so no dialog may appear.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        open("1");
        tapEpisode(1).findViewById(R.id.confirm_button).performClick();
        // Confirm means download: exactly one request, titled Downloading plus the file name,
        // saved under the app's folder.
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertEquals("Downloading " + EPISODE_2 + ".mp4", request.getTitle().toString());
        assertTrue(request.getDestination().getPath()
                .endsWith("/" + string(R.string.saved_folder_name) + "/" + EPISODE_2 + ".mp4"));
        // Id 0 is expected to be the id the enqueue returned, so this broadcast must bring the
        // Downloaded! dialog.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Downloaded!"));
    }

    @Test
    public void downloadingWithoutTheStoragePermissionAsksForIt() throws Exception {
        open("1");
        // The first started intent is the permission request made on opening; answering it as
        // cancelled leaves write access missing.
        shadowOf(detail).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null); // denied at start
        tapEpisode(1).findViewById(R.id.confirm_button).performClick();
        // Without the permission, confirm enqueues nothing and starts a new request that includes
        // write access to external storage.
        assertEquals(0, downloads().getRequestCount());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertTrue(Arrays.asList(shadowOf(detail).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
