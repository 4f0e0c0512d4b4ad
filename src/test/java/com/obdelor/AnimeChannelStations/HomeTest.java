/*
 * Exercises the home screen: announcements, ongoing anime and manga lists, the banner slider, the
 * three section sliders and the exit dialog on back. openHome waits until the content layout turns
 * visible, taken as the sign that the home answer was handled; the section sliders fill later, so
 * tests that need them also wait on slideChatboxes. Failures are made by pointing
 * Constant.SERVER_URL elsewhere before the screen is built.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.obdelor.AnimeChannelStations.activity.ActivityChatbox;
import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityHome;
import com.obdelor.AnimeChannelStations.activity.ActivityKomik;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

    private ActivityHome home;

    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The layout's visibility is the only readiness signal; lists are read right after it.
        waitFor(() -> home.findViewById(R.id.lyt_home_screen).getVisibility() == View.VISIBLE);
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsBannersAnnouncementsOngoingListsThenSliders() throws Exception {
        openHome();
        View root = home.findViewById(R.id.lyt_home_screen);
        // The first answer gives two announcements, two ongoing anime, two ongoing manga and the
        // Blade of Dawn Season 2 banner.
        assertEquals(2, count(home.findViewById(R.id.recyclerViewPemberitahuan)));
        assertTrue(shows(root, "Welcome"));
        assertEquals(2, count(home.findViewById(R.id.rvAnimeOngoing)));
        assertTrue(shows(root, "Blade of Dawn") && shows(root, "Quiet Harbor"));
        assertEquals(2, count(home.findViewById(R.id.rvMangaOngoing)));
        assertTrue(shows(root, "Lantern Road") && shows(root, "Night Market Detective"));
        assertTrue(shows(home.findViewById(R.id.slider), "Blade of Dawn Season 2"));
        // The chatbox slider list is polled, and the anime and manga ones are expected to be
        // filled by the time it is.
        waitFor(() -> home.slideChatboxes.size() == 2);
        assertEquals(2, home.slideAnimes.size());
        assertEquals(2, home.slideMangas.size());
    }

    @Test
    public void aFailedAnswerGivesTheNoDataToast() throws Exception {
        // A path the server is expected not to serve makes the home request fail: the no-data
        // toast shows and the layout stays hidden.
        Constant.SERVER_URL = server.animeUrl() + "missing/";
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        waitFor(() -> string(R.string.no_data_found).equals(lastToast()));
        assertEquals(View.GONE, home.findViewById(R.id.lyt_home_screen).getVisibility());
    }

    @Test
    public void anAnswerThatDoesNotParseShowsTheScreenWithNoAnnouncements() throws Exception {
        Constant.SERVER_URL = server.mangaUrl(); // answers the home request with an empty array
        openHome();
        // Settling lets late handling finish before checking that the list stays empty while the
        // screen shows.
        settle();
        assertEquals(0, count(home.findViewById(R.id.recyclerViewPemberitahuan)));
    }

    @Test
    public void bannerTapViewsItsLink() throws Exception {
        openHome();
        // The banner page is found by its caption, not by position in the pager.
        View page = pageShowing((SliderLayout) home.findViewById(R.id.slider), "Blade of Dawn Season 2");
        page.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news/blade-of-dawn-s2", intent.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here views links
        page.performClick();
        // With nothing to handle the link, the click must not close home.
        assertFalse(home.isFinishing());
    }

    @Test
    public void ongoingCardsOpenTheirDetailScreens() throws Exception {
        openHome();
        RecyclerView anime = home.findViewById(R.id.rvAnimeOngoing);
        // The first card of each ongoing list carries id 1, opening ActivityDetail for anime and
        // ActivityKomikDetail for manga.
        anime.getChildAt(0).findViewById(R.id.imageMain).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("CAT_ID"));
        RecyclerView manga = home.findViewById(R.id.rvMangaOngoing);
        manga.getChildAt(0).findViewById(R.id.imageMain).performClick();
        intent = nextStarted();
        assertEquals(ActivityKomikDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("CAT_ID"));
    }

    @Test
    public void announcementCardPopsUpTheFirstAnnouncement() throws Exception {
        openHome();
        RecyclerView list = home.findViewById(R.id.recyclerViewPemberitahuan);
        // The first card opens a dialog whose WebView gets the announcement's HTML through
        // loadDataWithBaseURL; only containment is checked.
        list.getChildAt(0).findViewById(R.id.card_view2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.webViewDesc);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
                .contains("<p>Welcome! New episodes come out <b>every week</b>.</p>"));
    }

    @Test
    public void sectionSlidersOpenTheirSections() throws Exception {
        openHome();
        waitFor(() -> home.slideChatboxes.size() == 2);
        // Sliders and sections pair by index: anime to MainActivity, manga to ActivityKomik,
        // chatbox to ActivityChatbox.
        int[] sliders = {R.id.button_anime, R.id.button_manga, R.id.button_cbox};
        Class<?>[] sections = {MainActivity.class, ActivityKomik.class, ActivityChatbox.class};
        for (int i = 0; i < sliders.length; i++) {
            ViewGroup pager = home.findViewById(sliders[i]).findViewById(R.id.daimajia_slider_viewpager);
            // Each pager gets pages only after its data arrives, so each is waited on.
            waitFor(() -> pager.getChildCount() > 0);
            pager.getChildAt(0).performClick();
            assertEquals(sections[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksToLeaveYesRatesTheAppAndFinishes() throws Exception {
        // Each half builds a fresh home, since the first one is finishing.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        tapExitButton(DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Yes opens the home link with ACTION_VIEW and finishes; No starts nothing and still
        // finishes.
        assertEquals(MyApplication.getInstance().getHomeLink(), intent.getDataString());
        assertTrue(home.isFinishing());

        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        tapExitButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        assertTrue(home.isFinishing());
    }

    /** Presses back on home and taps that button of the exit dialog. */
    private void tapExitButton(int which) {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Runs work the click posted, such as the finish and the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of a slider whose description shows that text. */
    private static View pageShowing(SliderLayout slider, String text) {
        ViewGroup pager = slider.findViewById(R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), text)) {
                return pager.getChildAt(i);
            }
        }
        // Null when no page shows the text; the caller's click would then throw.
        return null;
    }
}
