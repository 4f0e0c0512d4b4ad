/*
 * Drives the manga detail screen and its chapter list under Robolectric against the stub server's
 * manga data. The tests check what the screens show and what they write to the local databases.
 * openDetail builds ActivityKomikDetail with a CAT_ID extra and keeps it in the detail field,
 * which each test then queries, including the database helpers built on it. It returns the
 * window's root view for the text checks. Id 1 is expected to be a manga with three comments and
 * three chapters, id 2 one without comments, and id 99 an id the data lacks.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obdelor.AnimeChannelStations.activity.ActivityChapterList;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.database.KomikDatabaseHelper;
import com.obdelor.AnimeChannelStations.database.KomikHistoryDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelKomikFav;
import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MangaDetailTest extends AppTestBase {

    private ActivityKomikDetail detail;

    /**
     * Callers read views straight after this returns, so it first gives waitFor the condition that
     * lyt_detail is visible and then calls settle().
     */
    private View openDetail(String id) throws InterruptedException {
        detail = Robolectric.buildActivity(ActivityKomikDetail.class, new Intent().putExtra("CAT_ID", id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.lyt_detail).getVisibility() == View.VISIBLE);
        settle();
        return detail.getWindow().getDecorView();
    }

    /**
     * Counts the adapter's items rather than the laid-out children, so rows outside the visible
     * area count too; the view must be a RecyclerView with an adapter set, or the cast or the call
     * throws.
     */
    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void detailShowsHeaderThreeCommentsChaptersWritesHistoryAndOpensChapters() throws Exception {
        View root = openDetail("1");
        assertTrue(shows(root, "Lantern Road"));
        assertTrue(shows(root, "Genre : Adventure, Fantasy"));
        assertTrue(shows(root, "A courier carries lights between villages lost in fog."));
        // Manga 1 is expected to carry three comments, and the two texts checked next are among
        // them.
        assertEquals(3, count(detail.findViewById(R.id.recyclerViewCommentVideo)));
        assertTrue(shows(root, "Who is the man in the fog?") && shows(root, "Chapter 2 was sad."));
        assertEquals(3, count(detail.findViewById(R.id.recyclerView)));
        assertTrue(shows(root, "Chapter 3"));

        // Opening the detail screen alone must write exactly one history row, for manga 1,
        // carrying its name.
        List<ModelKomikHistory> history = new KomikHistoryDatabaseHelper(detail).getFavouriteRecent();
        assertEquals(1, history.size());
        assertEquals("1", history.get(0).getMangaId());
        assertEquals("Lantern Road", history.get(0).getMangaName());

        // The chapter button must pass the same CAT_ID on to ActivityChapterList.
        detail.findViewById(R.id.buttonChapter).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityChapterList.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("CAT_ID"));
    }

    @Test
    public void anUnknownMangaTellsNoDataAndWritesNoHistory() throws Exception {
        // Built without openDetail, because for an id the data lacks the condition on lyt_detail
        // is not expected to be met; the stub server answers an id it cannot find with an empty
        // array, and the screen is expected to toast no_data_found.
        detail = Robolectric.buildActivity(ActivityKomikDetail.class, new Intent().putExtra("CAT_ID", "99")).setup().get();
        waitFor(() -> string(R.string.no_data_found).equals(lastToast()));
        settle();
        // A detail that could not be loaded must leave the history table empty.
        assertTrue(new KomikHistoryDatabaseHelper(detail).getFavouriteRecent().isEmpty());
    }

    @Test
    public void mangaWithoutCommentsShowsTheNoCommentText() throws Exception {
        openDetail("2");
        // For manga 2 the placeholder text shows, and the comment list is GONE, taking no space,
        // rather than merely invisible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_comment_no).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.recyclerViewCommentVideo).getVisibility());
    }

    @Test
    public void favouriteYesWritesARowAndShowsTheSnackbar() throws Exception {
        View root = openDetail("1");
        detail.findViewById(R.id.buttonFavourite).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive answer is tested: it must show the favourite_added text somewhere in
        // the screen's views and write the favourite row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shows(root, string(R.string.favourite_added)));
        // The favourites table then holds exactly that one manga, with its id and name.
        List<ModelKomikFav> favourites = new KomikDatabaseHelper(detail).getFavouriteRecent();
        assertEquals(1, favourites.size());
        assertEquals("1", favourites.get(0).getMangaId());
        assertEquals("Lantern Road", favourites.get(0).getMangaName());
    }

    @Test
    public void chapterListShowsTheChaptersFilteredBySearch() throws Exception {
        // Opened directly, without a detail screen, using the same CAT_ID extra that the chapter
        // button sends.
        ActivityChapterList list = Robolectric.buildActivity(ActivityChapterList.class,
                new Intent().putExtra("CAT_ID", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The wait uses the child count, not the adapter count, so it ends only once all three
        // rows are laid out.
        waitFor(() -> rows.getChildCount() == 3);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "Chapter 1") && shows(root, "Chapter 2") && shows(root, "Chapter 3"));
        ((EditText) list.findViewById(R.id.edit_search)).setText("2");
        // Searching "2" must leave only Chapter 2 of the three; the adapter count is checked as
        // well, so rows that were merely hidden would not pass.
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(shows(root, "Chapter 2"));
        assertEquals(1, count(rows));
    }
}
