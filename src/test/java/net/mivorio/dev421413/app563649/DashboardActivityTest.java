/*
 * Robolectric tests of DashboardActivity, started with the intent a launcher sends. They check
 * that its list shows six rows whose titles and icons load, and that tapping a row starts the
 * chosen screen with FLAG_ACTIVITY_CLEAR_TOP. They also check that ActivityLauncher.launchNamed
 * runs a plain class's runIntent and starts nothing for an unknown name. The static counter is the
 * only state Runner and the test share.
 */
package net.mivorio.dev421413.app563649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Counts calls of Runner.runIntent(Activity). It is static because launchNamed creates its own
     * Runner, out of the test's reach.
     */
    static int runs;

    /** Not an Activity: launchNamed instantiates it and invokes each runIntent. */
    public static class Runner {
        public void runIntent(Activity activity) {
            runs++;
        }

        /**
         * For the test to pass, this overload's exception must not escape launchNamed.
         */
        public void runIntent(Context context) {
            throw new IllegalStateException("swallowed");
        }
    }

    private static DashboardActivity launch() {
        // visible() attaches the window, so the list lays out its rows as children.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().visible().get();
    }

    @Test
    public void rowsShowTitlesAndIconsAndTapOpensSection() throws Exception {
        DashboardActivity activity = launch();
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, list.getAdapter().getCount());
        ImageView icon = (ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.dashboard_thumbnail);
        // Icons load off the main thread. The loop polls for up to 250 × 20 ms = 5 seconds,
        // draining the main looper each round, until the last row has a drawable.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            icon = (ImageView) list.getChildAt(i).findViewById(R.id.dashboard_thumbnail);
            assertNotNull(icon.getDrawable());
            assertNull(icon.getTag());
        }
        // A row bound again takes its icon from the cache at once.
        icon = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.dashboard_thumbnail);
        assertNotNull(icon.getDrawable());
        assertEquals("Gallery One", ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_title)).getText().toString());

        // Position 5 is the sixth and last row. Clicking it must start YouTube82070.
        list.performItemClick(null, 5, 5);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTube82070.class.getName(), started.getComponent().getClassName());
        // Masks the flags so only the CLEAR_TOP bit is compared; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void launchNamedRunsNonActivityClassesAndIgnoresUnknownNames() {
        DashboardActivity activity = launch();
        // Reset first because the counter is static and outlives earlier tests.
        runs = 0;
        ActivityLauncher.launchNamed(activity, "DashboardActivityTest$Runner", "Runner");
        assertEquals(1, runs);
        ActivityLauncher.launchNamed(activity, "NoSuchScreen", "Nothing");
        // An unknown name must neither throw nor start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
