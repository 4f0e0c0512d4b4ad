/*
 * Checks the anime section, MainActivity: tapping a card in the action or best list opens the
 * detail screen with that anime's id, and a video placed in the saved folder is listed, confirmed
 * and deleted. Folders and files the test creates are recorded so the After method removes exactly
 * those and leaves what already existed.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.activity.ActivityDetail;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AnimeSectionTest extends AppTestBase {

    /** What the test created on this machine, deepest first. */
    private final List<File> created = new ArrayList<>();

    @After
    public void removeCreated() {
        // List order deletes files before their folder and each folder before its parent, which
        // matters because File.delete fails on a non-empty folder.
        for (File file : created) {
            file.delete();
        }
    }

    private MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A filled best list is taken as the sign that the section's data has arrived.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerViewBest)).getChildCount() > 0);
        return main;
    }

    /** Checks the laid-out rows against the first titles and taps the image of one row. */
    private static Intent checkAndTap(RecyclerView list, String[] titles, int tap) {
        assertEquals(titles.length, list.getAdapter().getItemCount());
        // Only laid-out rows are compared against titles, but the row to tap must be among them.
        assertTrue(list.getChildCount() > tap);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        list.getChildAt(tap).findViewById(R.id.imageMain).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void actionAndBestListsOpenTheirAnime() throws Exception {
        MainActivity main = open();
        Intent intent = checkAndTap(main.findViewById(R.id.recyclerViewAction),
                new String[] {"Blade of Dawn", "Iron Sentinels"}, 1);
        // Tapping the second action row, Iron Sentinels, is expected to send CAT_ID 3.
        assertEquals("3", intent.getStringExtra("CAT_ID"));
        intent = checkAndTap(main.findViewById(R.id.recyclerViewBest),
                new String[] {"Blade of Dawn", "Iron Sentinels", "Spring Melody", "Quiet Harbor"}, 0);
        assertEquals("1", intent.getStringExtra("CAT_ID"));
    }

    @Test
    public void downloadedEpisodeIsListedAndDeletedAfterTheConfirm() throws Exception {
        File folder = new File("/storage/emulated/0/Movies/" + string(R.string.saved_folder_name));
        // Walks up from the folder, recording each missing level deepest first, before mkdirs
        // creates them.
        for (File dir = folder; !dir.exists(); dir = dir.getParentFile()) {
            created.add(dir);
        }
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File[] videos = {new File(folder, "Blade of Dawn Episode 1.mp4"), new File(folder, "Quiet Harbor #2.mp4")};
        for (File video : videos) {
            if (video.createNewFile()) {
                // Added at the front so it is deleted before its folders; a file that already
                // existed is not recorded.
                created.add(0, video);
            }
        }
        MainActivity main = open();
        for (File video : videos) {
            waitFor(() -> shows(main.findViewById(R.id.videos_recyclerView), video.getName()));
            // Each name is tapped, the SweetAlert confirm deletes the file, and the file must be
            // gone.
            findText(main.findViewById(R.id.videos_recyclerView), video.getName()).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
            dialog.findViewById(R.id.confirm_button).performClick();
            assertFalse(video.exists());
        }
    }
}
