package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityHome;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

    private ActivityHome home;

    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lyt_home_screen).getVisibility() == View.VISIBLE);
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsBannersAnnouncementsOngoingListsThenSliders() throws Exception {
        openHome();
        View root = home.findViewById(R.id.lyt_home_screen);
        assertEquals(2, count(home.findViewById(R.id.recyclerViewPemberitahuan)));
        assertTrue(shows(root, "Welcome"));
        assertEquals(2, count(home.findViewById(R.id.rvAnimeOngoing)));
        assertTrue(shows(root, "Blade of Dawn") && shows(root, "Quiet Harbor"));
        assertEquals(2, count(home.findViewById(R.id.rvMangaOngoing)));
        assertTrue(shows(root, "Lantern Road") && shows(root, "Night Market Detective"));
        assertTrue(shows(home.findViewById(R.id.slider), "Blade of Dawn Season 2"));
        waitFor(() -> home.slideChatboxes.size() == 2);
        assertEquals(2, home.slideAnimes.size());
        assertEquals(2, home.slideMangas.size());
    }

    @Test
    public void aFailedAnswerGivesTheNoDataToast() throws Exception {
        Constant.SERVER_URL = server.animeUrl() + "missing/";
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        waitFor(() -> string(R.string.no_data_found).equals(lastToast()));
        assertEquals(View.GONE, home.findViewById(R.id.lyt_home_screen).getVisibility());
    }

    @Test
    public void bannerTapViewsItsLink() throws Exception {
        openHome();
        View page = pageShowing((SliderLayout) home.findViewById(R.id.slider), "Blade of Dawn Season 2");
        page.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news/blade-of-dawn-s2", intent.getDataString());
    }

    @Test
    public void ongoingCardsOpenTheirDetailScreens() throws Exception {
        openHome();
        RecyclerView anime = home.findViewById(R.id.rvAnimeOngoing);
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

    /** The page of a slider whose description shows that text. */
    private static View pageShowing(SliderLayout slider, String text) {
        ViewGroup pager = slider.findViewById(R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), text)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
