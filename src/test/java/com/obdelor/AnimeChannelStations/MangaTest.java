/*
 * Covers the manga section ActivityKomik, the full manga list, the chapter lists and the history
 * tab, under Robolectric against the stub server. The helpers open a screen and find the history
 * fragment among the support fragments. They read a list's titles by binding its adapter directly,
 * so the checks see the adapter's data in order rather than only what is on screen. The expected
 * orders follow the stub server's sorting for each kind of list, over the three manga named in the
 * constants. Each search sets the edit_search field and then calls settle().
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.activity.ActivityChapterList;
import com.obdelor.AnimeChannelStations.activity.ActivityKomik;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityMangaList;
import com.obdelor.AnimeChannelStations.database.KomikHistoryDatabaseHelper;
import com.obdelor.AnimeChannelStations.fragment.FragmentKomikHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MangaTest extends AppTestBase {

    /**
     * The three manga of the stub data; each list is expected to give them in its own order.
     */
    private static final String LANTERN = "Lantern Road", PAPER = "Paper Cranes", NIGHT = "Night Market Detective";

    /**
     * The condition handed to waitFor is that lyt_home_screen is visible, so callers get a section
     * whose home lists are shown.
     */
    private ActivityKomik openSection() throws InterruptedException {
        ActivityKomik komik = Robolectric.buildActivity(ActivityKomik.class).setup().get();
        waitFor(() -> komik.findViewById(R.id.lyt_home_screen).getVisibility() == View.VISIBLE);
        return komik;
    }

    /** The view of the history tab's fragment. */
    private static View history(ActivityKomik komik) {
        // Returns the view of the first FragmentKomikHistory found, or null when none is attached;
        // in that case historyRows and the other callers throw a NullPointerException.
        for (Fragment f : komik.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentKomikHistory) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView historyRows(ActivityKomik komik) {
        return history(komik).findViewById(R.id.recyclerView);
    }

    /** The titles that the list's own adapter binds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(View view, int titleId) {
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // Each position gets a new holder that is created and bound off screen, so rows that are
        // not laid out are read too, in adapter order; titleId must name a TextView in every row
        // layout, or the cast fails.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(titleId)).getText().toString());
        }
        return out;
    }

    private static <T extends Activity> T openList(Class<T> screen, String key, String value)
            throws InterruptedException {
        // Key and value go into the Intent as one string extra, so both the manga list (FROM) and
        // the chapter lists (CAT_ID) open through this.
        T list = Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Every list opened here is expected to hold exactly three rows; a screen with any other
        // count would never meet this condition.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3);
        return list;
    }

    private static void search(Activity list, String text) throws InterruptedException {
        ((EditText) list.findViewById(R.id.edit_search)).setText(text);
        // Callers read titles right after this returns, so settle() runs here rather than in each
        // caller.
        settle();
    }

    @Test
    public void sectionShowsFourListsScheduleButtonsAndEmptyHistory() throws Exception {
        ActivityKomik komik = openSection();
        // The four home lists hold the same three manga in four different orders, so a list bound
        // to another list's data fails. The stub server sorts each home list by a different field:
        // rating, newest chapter date, total views or date, each descending.
        assertEquals(Arrays.asList(LANTERN, PAPER, NIGHT), titles(komik.findViewById(R.id.recyclerViewMangaTerbaik), R.id.title));
        assertEquals(Arrays.asList(LANTERN, NIGHT, PAPER), titles(komik.findViewById(R.id.recyclerViewMangaTerbaru), R.id.title));
        assertEquals(Arrays.asList(PAPER, LANTERN, NIGHT), titles(komik.findViewById(R.id.recyclerMangaPopular), R.id.title));
        assertEquals(Arrays.asList(NIGHT, LANTERN, PAPER), titles(komik.findViewById(R.id.recyclerViewMangaNewest), R.id.title));

        // btn_manga opens the schedule dialog; the stub server passes the jadwal array through
        // unsorted, so the repeated title keeps its place.
        komik.findViewById(R.id.btn_manga).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        assertTrue(schedule.isShowing());
        assertEquals(Arrays.asList("Blade of Dawn", "Quiet Harbor", "Blade of Dawn"),
                titles(schedule.findViewById(R.id.recyclerView), R.id.text_anime_name));
        // The days are read from the same rows through a second TextView id.
        assertEquals(Arrays.asList("Senin", "Rabu", "Jumat"), titles(schedule.findViewById(R.id.recyclerView), R.id.text_hari));
        schedule.dismiss();

        // The two arrays are paired by index, so they must keep the same order and length; the
        // FROM values are the five that the stub server's mangaOrder sorts by, and any other value
        // makes it return null.
        int[] buttons = {R.id.buttonTerbaru, R.id.buttonBest, R.id.buttonLatest, R.id.buttonPopular, R.id.button_list};
        String[] from = {"TERBARU", "BEST", "LATEST", "POPULAR", "DAFTAR_LIST"};
        for (int i = 0; i < buttons.length; i++) {
            komik.findViewById(buttons[i]).performClick();
            // Each click must start ActivityMangaList; nextStarted is read once per click, in
            // click order.
            Intent intent = nextStarted();
            assertEquals(ActivityMangaList.class.getName(), intent.getComponent().getClassName());
            assertEquals(from[i], intent.getStringExtra("FROM"));
        }

        ((TabLayout) komik.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 has just been selected; nothing in this test writes history, so its fragment is
        // expected to show layout_nodata.
        settle();
        assertEquals(View.VISIBLE, history(komik).findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void mangaListShowsEveryMangaFiltersAndOpensTheTappedOne() throws Exception {
        // The server sorts DAFTAR_LIST by name, ignoring case, which gives Lantern, Night, Paper.
        ActivityMangaList list = openList(ActivityMangaList.class, "FROM", "DAFTAR_LIST");
        assertEquals(Arrays.asList(LANTERN, NIGHT, PAPER), titles(list.findViewById(R.id.recyclerView), R.id.episode_title));
        // Searching "Night" keeps one row, and clicking it must open the detail screen with that
        // manga's id, 3.
        search(list, "Night");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(NIGHT), titles(rows, R.id.episode_title));
        rows.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityKomikDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("CAT_ID"));
    }

    @Test
    public void searchIgnoresCaseFindsNothingForNoMatchAndClearingRestoresAll() throws Exception {
        // The queries flip the case of each title, so a case-sensitive filter would find nothing;
        // chapter list 2 reads its titles through R.id.title rather than episode_title.
        checkSearch(openList(ActivityMangaList.class, "FROM", "DAFTAR_LIST"), R.id.episode_title, "pAPER cRANES", PAPER);
        checkSearch(openList(ActivityChapterList.class, "CAT_ID", "2"), R.id.title, "CHAPTER 3", "Chapter 3");
    }

    @Test
    public void aSecondChapterListLeavesTheFirstListsRows() throws Exception {
        // With two chapter lists open, searching "3" in the first leaves it one row while the
        // second keeps all three, so the two screens must not share their row data.
        ActivityChapterList first = openList(ActivityChapterList.class, "CAT_ID", "1");
        ActivityChapterList second = openList(ActivityChapterList.class, "CAT_ID", "2");
        search(first, "3");
        assertEquals(1, titles(first.findViewById(R.id.recyclerView), R.id.title).size());
        assertEquals(3, titles(second.findViewById(R.id.recyclerView), R.id.title).size());
    }

    @Test
    public void anAnswerArrivingAfterTheSectionClosedIsDropped() throws Exception {
        List<Runnable> requests = new ArrayList<>();
        // AsyncTask runs are collected into requests instead of being executed, so the section's
        // background work is held back.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        ActivityController<ActivityKomik> section = Robolectric.buildActivity(ActivityKomik.class).setup();
        // At least one task must be queued before the section is taken down.
        waitFor(() -> !requests.isEmpty());
        // The activity goes through pause, stop and destroy before any held task runs.
        section.pause().stop().destroy();
        // The held tasks now run against a destroyed activity; the test makes no assertion and
        // fails only if this or settle() throws.
        requests.forEach(Runnable::run);
        settle();
    }

    /** Searches in the other case for one row, then for nothing, then clears the field. */
    private static void checkSearch(Activity screen, int titleId, String query, String found) throws InterruptedException {
        // Looked up once; the same RecyclerView is read after each search.
        View rows = screen.findViewById(R.id.recyclerView);
        search(screen, query);
        assertEquals(Arrays.asList(found), titles(rows, titleId));
        // "zzz" matches none of the titles and gives an empty list; the empty query then brings
        // back all three.
        search(screen, "zzz");
        assertEquals(0, titles(rows, titleId).size());
        search(screen, "");
        assertEquals(3, titles(rows, titleId).size());
    }

    @Test
    public void historyListsReadMangaAndConfirmedTapDeletesThatOne() throws Exception {
        // Rows for manga 1 and 3 go in through the helper before the section opens, with the manga
        // id passed both in the values and as the int argument.
        KomikHistoryDatabaseHelper helper = new KomikHistoryDatabaseHelper(RuntimeEnvironment.getApplication());
        for (Object[] manga : new Object[][]{{1, LANTERN}, {3, NIGHT}}) {
            ContentValues values = new ContentValues();
            values.put("id", (int) manga[0]);
            values.put("name", (String) manga[1]);
            helper.addFavouriteRecent("historykomik", values, null, (int) manga[0]);
        }
        ActivityKomik komik = openSection();
        ((TabLayout) komik.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> historyRows(komik).getChildCount() == 2);
        // The history tab is expected to list the row inserted later, Night Market Detective,
        // first.
        assertEquals(Arrays.asList(NIGHT, LANTERN), titles(historyRows(komik), R.id.title));
        assertEquals(View.GONE, history(komik).findViewById(R.id.layout_nodata).getVisibility());

        // Tapping the image of row 0 (Night Market Detective) asks for confirmation. Confirming
        // must delete just that manga, leaving Lantern Road on screen and one row in the database.
        historyRows(komik).getChildAt(0).findViewById(R.id.imageMain).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) confirm.findViewById(R.id.title_text)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        // titles is re-read until the list holds Lantern Road alone.
        waitFor(() -> titles(historyRows(komik), R.id.title).equals(Arrays.asList(LANTERN)));
        assertEquals(1, helper.getFavouriteRecent().size());
    }
}
