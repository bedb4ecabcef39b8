package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Utility class to assist user interface features.
 */
public final class DisplayUtils {

	/**
	 * Determine if a device's screen is "small".
	 *
	 * @param context the context used to determine the display size. It is acceptable to pass null, in which case
	 *                this method returns <code>false</code>. The same holds if the
	 *                {@link android.util.DisplayMetrics} object that is required to make this judgment is null.
	 * @return <code>true</code> if the screen height is 500 pixels or lower; the screen width is not considered.
	 */
	public static boolean isSmallScreen(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		if (context != null) {
			// Activities read their window's default display; other contexts fall back to resource
			// metrics.
			if (context instanceof Activity)
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			else {
				Resources resources = context.getResources();
				metrics = resources != null ? resources.getDisplayMetrics() : new DisplayMetrics();
			}
		}
		// A fresh DisplayMetrics has zero height, so a context without resources counts as small.
		return context != null && metrics != null && metrics.heightPixels <= 500;
	}

}
