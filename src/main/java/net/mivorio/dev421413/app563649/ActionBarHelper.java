/*
 * Static helpers that every screen calls on its ActionBarSherlock bar. setDisplayOptions runs in
 * onCreate. applyTheme sets the title and background, and applyActionBarTheme sets the background
 * again from onStart. inflateMenu adds the main menu. handleMenuItem runs first when an item is
 * selected, so Up is caught before other handlers.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * What every screen's action bar shares: display options, theme colour, the menu and Up.
 */
final class ActionBarHelper {

	/**
	 * The index into R.array.action_bar_colors that the app uses.
	 */
	static int getThemeIndex(Context context) {
		return context.getResources().getInteger(R.integer.theme_index);
	}

	static void setDisplayOptions(ActionBar actionBar, boolean showLogo, boolean showUp) {
		actionBar.setDisplayUseLogoEnabled(showLogo);
		actionBar.setDisplayHomeAsUpEnabled(showUp);
		// Enabling the home button as well makes a tap on it reach handleMenuItem as
		// android.R.id.home.
		actionBar.setHomeButtonEnabled(showUp);
	}

	static void applyTheme(Activity activity, ActionBar actionBar, int themeIndex) {
		actionBar.setTitle(activity.getTitle());
		applyActionBarTheme(actionBar, themeIndex);
	}

	static void applyActionBarTheme(ActionBar actionBar, int themeIndex) {
		// The null check is needed because onStart passes getSupportActionBar() straight in. The
		// colours come from the bar's themed context, and themeIndex 2 picks the array's third
		// entry.
		if (actionBar != null) {
			int[] colors = actionBar.getThemedContext().getResources().getIntArray(R.array.action_bar_colors);
			actionBar.setBackgroundDrawable(new ColorDrawable(colors[themeIndex]));
		}
	}

	static void inflateMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Up returns to the dashboard, closing the screens above it; other items are not handled.
	 */
	static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(activity, DashboardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityLauncher.launch(activity, intent);
			return true;
		}
		// false lets the caller fall back to its super implementation.
		return false;
	}
}
