package net.mivorio.dev421413.app563649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void launcherShowsSectionRowsWithIconsAndOpensSectionOnTap() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("net.mivorio.dev421413.app563649");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, launch).setup().visible();
        DashboardActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(android.R.id.content).getRootView().findViewById(android.R.id.content);
        list = findList(activity.getWindow().getDecorView());
        assertEquals(6, list.getAdapter().getCount());
        long deadline = System.currentTimeMillis() + 5000;
        ImageView icon;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            icon = (ImageView) list.getChildAt(0).findViewById(R.id.dashboard_thumbnail);
        } while (icon.getDrawable() == null && System.currentTimeMillis() < deadline);
        assertNotNull(icon.getDrawable());
        assertEquals("Gallery One", ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_title)).getText().toString());

        list.performItemClick(list.getChildAt(5), 5, 5);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("net.mivorio.dev421413.app563649.YouTube82070", started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
