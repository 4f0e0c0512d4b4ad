/*
 * Checks that the comment buttons of the anime and manga detail screens open the full comment list
 * for id 1, tagged ANIME or MANGA. comments() builds the detail screen, taps its button, builds
 * the comment screen from the started intent and waits for the list's adapter.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelor.AnimeChannelStations.activity.ActivityComment;
import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentTest extends AppTestBase {

    /** Opens that detail screen for id 1, presses its comment button and returns the filled list. */
    private RecyclerView comments(Class<? extends Activity> screen, String from) throws InterruptedException {
        Activity detail = Robolectric.buildActivity(screen, new Intent().putExtra("CAT_ID", "1")).setup().get();
        waitFor(() -> detail.findViewById(R.id.lyt_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.buttonComment).performClick();
        Intent intent = nextStarted();
        // Skips intents with no component, since the comment screen's intent may follow other
        // entries in the queue.
        while (intent.getComponent() == null) {
            intent = nextStarted(); // the storage permission request of ActivityDetail
        }
        assertEquals(ActivityComment.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getStringExtra("FROM"));
        RecyclerView list = Robolectric.buildActivity(ActivityComment.class, intent).setup().get()
                .findViewById(R.id.recyclerView);
        // Waits for the adapter rather than rows, since the counts below are read from it.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void commentButtonsListEveryCommentOfTheirAnimeOrManga() throws Exception {
        RecyclerView anime = comments(ActivityDetail.class, "ANIME");
        // Anime 1 lists all five comments here, against three in the detail preview, and the
        // reused-row check runs on this full list.
        assertEquals(5, anime.getAdapter().getItemCount());
        assertTrue(shows(anime, "Best anime this season."));
        checkAvatarReset(anime, 1, 0);
        RecyclerView manga = comments(ActivityKomikDetail.class, "MANGA");
        // The same id 1 on the manga screen gives a different, four-comment list.
        assertEquals(4, manga.getAdapter().getItemCount());
        assertTrue(shows(manga, "Who is the man in the fog?"));
    }
}
