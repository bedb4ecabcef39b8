/*
 * Built from YouTubeProvider.AUTHORITY, so it follows whatever authority the provider declares.
 */
package net.mivorio.dev421413.app563649;

import android.net.Uri;

/**
 * The feeds table of YouTubeProvider; a row's URI is CONTENT_URI/<_id>.
 */
final class FeedsUri {
	static final Uri CONTENT_URI = Uri.parse("content://" + YouTubeProvider.AUTHORITY + "/feeds");
}
