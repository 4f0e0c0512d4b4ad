/*
 * Checks the chatbox list: four messages, newest first, each row with user, text, weekday and
 * 12-hour time, and that a reused row drops an earlier user's avatar.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.activity.ActivityChatbox;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class ChatboxTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatboxListsTheNewestMessagesFirstWithWeekdayAndTime() throws Exception {
        // Weekday names and the AM/PM suffix follow the default locale, so the test stops unless
        // it is US.
        assertEquals(Locale.US, Locale.getDefault());
        ActivityChatbox chatbox = Robolectric.buildActivity(ActivityChatbox.class).setup().get();
        RecyclerView list = chatbox.findViewById(R.id.recyclerView);
        // More than one laid-out child means the answer arrived and both checked rows exist.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(4, list.getAdapter().getItemCount());
        String[][] rows = {
                {"Budi Santoso", "Nice, no spoilers please.", "Wednesday", "07:15PM"},
                {"Rina Putri", "Blade of Dawn, episode 3.", "Tuesday", "08:07AM"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.text_user));
            assertEquals(rows[i][1], text(row, R.id.text_comment));
            assertEquals(rows[i][2], text(row, R.id.text_date));
            assertEquals(rows[i][3], text(row, R.id.text_hour));
        }
        // Message 1's user has an avatar and message 0's user, Budi Santoso, has none.
        checkAvatarReset(list, 1, 0);
    }
}
