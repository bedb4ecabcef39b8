package net.mivorio.dev421413.app563649;

import android.net.Uri;

/**
 * The items table of YouTubeProvider: one row per video of a channel.
 */
final class ItemsUri {
	static final Uri CONTENT_URI = Uri.parse("content://" + YouTubeProvider.AUTHORITY + "/items");
}
