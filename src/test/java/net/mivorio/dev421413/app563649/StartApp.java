/*
 * Launches the app from its manifest: it asks the package manager for the launch intent and builds
 * that activity with it. It then gives background icon loading about a second, prints the title
 * and subtitle of each visible dashboard row, and draws the whole window into a PNG file.
 */
package net.mivorio.dev421413.app563649;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android would (the manifest's launcher activity), prints the
 * dashboard's rows and saves a screenshot to target/dashboard.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the manifest's launch intent. asSubclass throws
        // ClassCastException if that class is not a DashboardActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        DashboardActivity activity = (DashboardActivity) Robolectric.buildActivity(launcher.asSubclass(DashboardActivity.class), launch)
                .setup().visible().get();
        // Fifty rounds of 20 ms, about one second, each draining the main looper so that loaded
        // icons are in place for the screenshot.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Only rows the list has laid out as children are printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.dashboard_title)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes draw produce
        // real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/dashboard.png");
    }
}
