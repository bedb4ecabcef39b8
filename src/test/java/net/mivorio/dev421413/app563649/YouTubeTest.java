/*
 * Tests the YouTube82070 channel screen together with its feed service and provider. The first
 * test starts a separate Java process that serves a feed on the feed URL's port. It runs each
 * started service by hand and follows the broadcasts into the progress bar, list rows, stored
 * last_update and watch intent. It then stops the process and checks a failed fetch. The other
 * tests cover when opening the screen starts a fetch and whether a second channel screen disturbs
 * the first.
 */
package net.mivorio.dev421413.app563649;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YouTubeTest {
    /**
     * The prefix of the actions YouTubeService broadcasts.
     */
    private static final String ACTION = "net.mivorio.dev421413.app563649.intent.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The feed URL the screen uses. Its port is also where the test's feed process listens.
     */
    private final String url = app.getString(R.string.youtube_82070_feed_url);

    @Test
    public void firstOpenFetchesFromStandInListsVideosAndOpensOne() throws Exception {
        // The stand-in feed server, started as its README command does, on the port of the feed URL.
        Process stub = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/FeedServer.java", Integer.toString(android.net.Uri.parse(url).getPort())).redirectErrorStream(true).start();
        YouTube82070 activity;
        try {
            // Reading the process's first output line blocks until the server reports it is
            // listening.
            assertTrue(new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine().startsWith("Stand-in"));
            activity = open();
            // Opening the screen started YouTubeService. Robolectric does not run started
            // services, so runService runs it.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(url, service.getStringExtra("URL"));

            // Broadcasts for another URL change nothing; FEED_STARTING for this one shows progress.
            broadcast(new Intent(ACTION + "FEED_STARTING").putExtra("URL", "http://127.0.0.1:1/other"));
            broadcast(new Intent(ACTION + "FEED_PROCESSED").putExtra("URL", "http://127.0.0.1:1/other"));
            assertNull(find(activity.getWindow().getDecorView(), ProgressBar.class));
            // Broadcasts for the other URL must not have written last_update.
            assertEquals("", lastUpdate());
            broadcast(new Intent(ACTION + "FEED_STARTING").putExtra("URL", url));
            assertNotNull(find(activity.getWindow().getDecorView(), ProgressBar.class));

            // The service fetches; FEED_PROCESSED ends progress, reloads the list and stamps last_update.
            runService(service);
            assertNull(find(activity.getWindow().getDecorView(), ProgressBar.class));
            // last_update must parse with DateUtils.parse to a time within a minute of now.
            assertTrue(Math.abs(DateUtils.parse(lastUpdate()).getTime() - System.currentTimeMillis()) < 60000);
            ListView list = (ListView) activity.findViewById(R.id.youtube_list);
            assertEquals(3, list.getAdapter().getCount());
            View row = list.getChildAt(1);
            // The &, angle brackets and quotes arrive decoded, so the row shows the parser's text,
            // not the escaped XML.
            assertEquals("Fish & <chips> \"on\" the pier", text(row, R.id.feed_title));
            assertEquals("2024-02-20", text(row, R.id.feed_date));
            assertEquals("A walk along the front.", text(row, R.id.feed_description));
            ImageView thumb = (ImageView) row.findViewById(R.id.feed_thumbnail);
            // Polls for up to 10 seconds. Each round sleeps 20 ms and then advances the main
            // looper by 100 ms, so delayed deliveries run.
            for (long end = System.currentTimeMillis() + 10000; !(thumb.getDrawable() instanceof BitmapDrawable)
                    && System.currentTimeMillis() < end; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)) {
                Thread.sleep(20); // Picasso decodes on its threads and delivers after a batch delay
            }
            assertTrue(thumb.getDrawable() instanceof BitmapDrawable);

            // Tapping row 1 must send a VIEW intent for that row's video.
            list.performItemClick(row, 1, list.getItemIdAtPosition(1));
            Intent watch = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, watch.getAction());
            assertEquals("https://www.youtube.com/watch?v=vid82070b", watch.getDataString());

            // The refresh item fetches again; the stored videos are not doubled.
            refresh(activity);
            runService(shadowOf(app).getNextStartedService());
            assertEquals(3, list.getAdapter().getCount());
        } finally {
            // The test waits for the process to end, so the feed is unreachable for the rest of
            // the test.
            stub.destroy();
            stub.waitFor();
        }

        // With the feed unreachable, a forced refresh still ends the progress and keeps the list.
        refresh(activity);
        broadcast(new Intent(ACTION + "FEED_STARTING").putExtra("URL", url));
        assertNotNull(find(activity.getWindow().getDecorView(), ProgressBar.class));
        runService(shadowOf(app).getNextStartedService());
        assertNull(find(activity.getWindow().getDecorView(), ProgressBar.class));
        // The last two broadcasts come from this service run, and the one before last must be
        // FEED_STARTING for this URL.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ACTION + "FEED_STARTING", sent.get(sent.size() - 2).getAction());
        assertEquals(url, sent.get(sent.size() - 2).getStringExtra("URL"));
        assertEquals(3, ((ListView) activity.findViewById(R.id.youtube_list)).getAdapter().getCount());
    }

    @Test
    public void fetchesWhenLastUpdateIsOlderThanFiveMinutesOrUnreadableOrOnRefresh() {
        // Stores the feed row first with a last_update 4 minutes old, so opening finds it recent
        // and starts no service.
        ContentValues feed = new ContentValues();
        feed.put("link", url);
        feed.put("last_update", minutesAgo(4));
        app.getContentResolver().insert(FeedsUri.CONTENT_URI, feed);
        YouTube82070 recent = open();
        assertNull(shadowOf(app).getNextStartedService());

        // Six minutes old is past the five-minute limit, so opening must start a fetch.
        setLastUpdate(minutesAgo(6));
        open();
        assertNotNull(shadowOf(app).getNextStartedService());

        // A last_update that cannot be parsed counts as stale.
        setLastUpdate("not a date");
        open();
        assertNotNull(shadowOf(app).getNextStartedService());

        // Even a last_update of now does not stop the refresh item from starting a fetch.
        setLastUpdate(minutesAgo(0));
        refresh(recent);
        assertEquals(url, shadowOf(app).getNextStartedService().getStringExtra("URL"));
    }

    /** A second channel screen, with another feed. */
    public static class OtherChannel extends YouTube82070 {
        /**
         * The other screen differs only in its feed URL, which no broadcast in the test uses.
         */
        @Override
        protected String getFeedUrl() {
            return "http://127.0.0.1:1/other";
        }
    }

    @Test
    public void aSecondChannelScreenLeavesTheFirstOnItsOwnFeed() {
        YouTube82070 first = open();
        // Opening a second screen must not stop the first from reacting to broadcasts for its own
        // URL.
        Robolectric.buildActivity(OtherChannel.class, new Intent(app, OtherChannel.class)).setup();
        broadcast(new Intent(ACTION + "FEED_STARTING").putExtra("URL", url));
        assertNotNull(find(first.getWindow().getDecorView(), ProgressBar.class));
    }

    private YouTube82070 open() {
        YouTube82070 activity = Robolectric.buildActivity(YouTube82070.class, new Intent(app, YouTube82070.class)).setup().get();
        // Drains pending main-thread work, so the screen has settled before the test reads it or
        // its started services.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Clicks the first child of the first ActionMenuView found in the window; the tests use that
     * child as the refresh item.
     */
    private static void refresh(YouTube82070 activity) {
        ((ViewGroup) find(activity.getWindow().getDecorView(), ActionMenuView.class)).getChildAt(0).performClick();
    }

    /**
     * Receivers run on the main looper, so idling makes them finish before the method returns.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private void runService(Intent intent) {
        // Calls onHandleIntent on this thread, so fetching, storing and both broadcasts are done
        // when it returns. Idling then delivers the broadcasts.
        Robolectric.buildService(YouTubeService.class, intent).create().get().onHandleIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    private String lastUpdate() {
        // Reads the first feeds row; where it is used, only this URL's feed has been stored.
        try (Cursor c = app.getContentResolver().query(FeedsUri.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow("last_update"));
        }
    }

    private void setLastUpdate(String date) {
        ContentValues values = new ContentValues();
        values.put("last_update", date);
        // Changes last_update only for the feed whose link is this URL.
        app.getContentResolver().update(FeedsUri.CONTENT_URI, values, "link = ?", new String[] { url });
    }

    private static String minutesAgo(int minutes) {
        // Formats a time as UTC yyyy-MM-dd HH:mm:ss. For example, 6 subtracts 360000 ms; the long
        // 60000L keeps the product from overflowing int.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search: it returns the view itself if it matches, otherwise the first match
     * among its children in order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
