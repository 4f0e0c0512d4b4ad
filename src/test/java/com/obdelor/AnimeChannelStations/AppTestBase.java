package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Starts the server replacement on a free port for each test and points the app at it; helpers to
 * let the app's background answers arrive and to read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, so no answer carries over between tests.
        server = ApiServer.start();
        // These fields are static, so every test sets both before a screen starts.
        Constant.SERVER_URL = server.animeUrl();
        Constant.SERVER_URL2 = server.mangaUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds: 10 s of looper time and about 2 s of real sleep. The sleep lets
        // server threads reply, which idling the looper alone does not wait for.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more so a timeout fails here, not at a later assertion.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper for a while, for work that leaves nothing to wait for. */
    protected static void settle() throws InterruptedException {
        // 10 rounds move the looper clock 1 s.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The shown view that displays exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // A hidden view never matches, and neither do its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text, exact match only.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /**
     * Binds one comment row to the comment at withImage until its avatar loads, then to the one at
     * without, whose user has no image: the row must not keep the first user's avatar.
     */
    @SuppressWarnings("unchecked")
    protected static void checkAvatarReset(RecyclerView list, int withImage, int without) throws InterruptedException {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A holder of its own, outside the laid-out rows, so it can be bound twice in a row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        ImageView avatar = row.itemView.findViewById(R.id.image);
        adapter.bindViewHolder(row, withImage);
        // The avatar counts as loaded once a bitmap drawable is set.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        adapter.bindViewHolder(row, without);
        // Gives a late load of the first user's image time to land before the check.
        settle();
        assertFalse(avatar.getDrawable() instanceof BitmapDrawable);
    }

    protected static Intent nextStarted() {
        // Each call removes the intent it returns; null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
