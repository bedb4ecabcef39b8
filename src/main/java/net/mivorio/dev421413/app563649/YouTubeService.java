/*
 * Downloads one feed URL on the IntentService worker thread and parses the Atom XML with a
 * namespace-aware pull parser. Each entry's fields are written through the content resolver into
 * the items table, under the intent's CHANNEL_ID. When REMOVE_ITEMS_NOT_IN_FEED is set, store then
 * deletes the channel's items whose video ids this download no longer lists. Both broadcasts carry
 * the URL, so receivers can tell which feed a broadcast concerns.
 */
package net.mivorio.dev421413.app563649;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one channel's Atom video feed and stores its entries as the channel's items. It
 * broadcasts FEED_STARTING before the fetch and FEED_PROCESSED after it, also when it fails.
 */
public class YouTubeService extends IntentService {
	/**
	 * These are the namespace URIs the parser reports once FEATURE_PROCESS_NAMESPACES is on.
	 * Elements are matched by namespace and local name, so the prefix a feed happens to use does
	 * not matter.
	 */
	private static final String ATOM = "http://www.w3.org/2005/Atom";
	private static final String YT = "http://www.youtube.com/xml/schemas/2015";
	private static final String MEDIA = "http://search.yahoo.com/mrss/";

	public YouTubeService() {
		super("YouTubeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("URL");
		sendBroadcast(new Intent("net.mivorio.dev421413.app563649.intent.action.FEED_STARTING").putExtra("URL", url));
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Fifteen seconds for connecting and for each read. When either runs out, a
			// SocketTimeoutException, which is an IOException, ends the fetch.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				InputStream in = connection.getInputStream();
				// CHANNEL_ID defaults to -1 and REMOVE_ITEMS_NOT_IN_FEED to false when the intent
				// lacks them.
				store(in, intent.getLongExtra("CHANNEL_ID", -1), intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));
			} finally {
				// Runs whether store returns or throws, so the connection is released before any
				// exception reaches the catch.
				connection.disconnect();
			}
		} catch (IOException | XmlPullParserException e) {
			// The fetch failed: the stored items stay as they are.
		}
		sendBroadcast(new Intent("net.mivorio.dev421413.app563649.intent.action.FEED_PROCESSED")
				.putExtra("URL", url).putExtra("STARTING", false));
	}

	/**
	 * Updates an entry already stored for the channel (same video_id), inserts the others.
	 */
	private void store(InputStream in, long channelId, boolean removeItemsNotInFeed)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		ContentResolver resolver = getContentResolver();
		String channel = Long.toString(channelId);
		List<String> videoIds = new ArrayList<String>();
		ContentValues values = null;
		// Walks the events in document order. values is non-null only between an Atom entry's
		// start and end tags, so the continue skips the feed's own title and the other elements
		// outside entries.
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String ns = parser.getNamespace();
			String name = parser.getName();
			if (event == XmlPullParser.START_TAG) {
				if (ATOM.equals(ns) && name.equals("entry")) {
					values = new ContentValues();
					// channel_id is put as a long. It is the same number the selections below
					// match as text.
					values.put("channel_id", channelId);
				} else if (values == null) {
					continue;
				} else if (YT.equals(ns) && name.equals("videoId")) {
					// nextText reads the element's text and leaves the parser on its end tag,
					// which the loop then moves past.
					values.put("video_id", parser.nextText());
				} else if (ATOM.equals(ns) && name.equals("title")) {
					values.put("title", parser.nextText());
				} else if (ATOM.equals(ns) && name.equals("published")) {
					values.put("pubdate", parser.nextText());
				} else if (MEDIA.equals(ns) && name.equals("description")) {
					values.put("description", parser.nextText());
				} else if (MEDIA.equals(ns) && name.equals("thumbnail")) {
					// The thumbnail URL is an attribute, not text. If an entry has several
					// thumbnails, the last one read is kept.
					values.put("thumb", parser.getAttributeValue(null, "url"));
				}
			} else if (event == XmlPullParser.END_TAG && values != null && ATOM.equals(ns) && name.equals("entry")) {
				String videoId = values.getAsString("video_id");
				if (videoId != null) {
					videoIds.add(videoId);
					// The update comes first and the insert runs only when no row matched. This
					// way repeated fetches keep one row per channel and video id, with its fields
					// refreshed.
					if (resolver.update(ItemsUri.CONTENT_URI, values, "channel_id = ? AND video_id = ?",
							new String[] { channel, videoId }) == 0) {
						resolver.insert(ItemsUri.CONTENT_URI, values);
					}
				}
				// Cleared so that elements between entries are ignored again.
				values = null;
			}
		}
		// Example: with ids a, b and c, the selection becomes channel_id = ? AND video_id NOT IN
		// (?,?,?) with arguments [channel, a, b, c]. With no ids it is channel_id = ? alone, which
		// removes every item of the channel.
		if (removeItemsNotInFeed) {
			StringBuilder selection = new StringBuilder("channel_id = ?");
			if (!videoIds.isEmpty()) {
				selection.append(" AND video_id NOT IN (?");
				for (int i = 1; i < videoIds.size(); i++) selection.append(",?");
				selection.append(")");
			}
			// The channel goes first to fill the first ?, ahead of the ids.
			videoIds.add(0, channel);
			resolver.delete(ItemsUri.CONTENT_URI, selection.toString(), videoIds.toArray(new String[0]));
		}
	}
}
