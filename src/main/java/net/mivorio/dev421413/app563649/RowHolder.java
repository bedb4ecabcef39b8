/*
 * Caches one list row's title, subtitle and thumbnail views plus an index, all starting null or
 * zero.
 */
package net.mivorio.dev421413.app563649;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * View holder.
 */
final class RowHolder {
	TextView title;
	TextView subtitle;
	ImageView thumbnail;
	int index;

	public RowHolder() {
		title = null;
		subtitle = null;
		thumbnail = null;
		index = 0;
	}
}
