/*
 * Fills in YouTubeActivityBase's hooks for one channel: the list view, the feed URL string, the
 * row layout and a slot for the adapter it is given, with Up shown. A tap reads video_id from the
 * row's cursor and opens the watch page through ActivityLauncher.
 */
package net.mivorio.dev421413.app563649;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The videos screen: the channel's latest videos, and a tap opens a video's watch page.
 */
public class YouTube82070 extends YouTubeActivityBase implements AdapterView.OnItemClickListener {

	private FeedCursorAdapter itemAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base's onCreate already uses the list and contentLayout, so the layout comes first.
		setContentView(R.layout.youtube_82070);
		super.onCreate(savedInstanceState);
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		String videoId = cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
		// The id is appended as it is, and any app that handles the https URL may open it.
		ActivityLauncher.launch(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
	}

	@Override
	protected boolean shouldShowUp() {
		return true;
	}

	@Override
	protected ListView getListView() {
		// Looked up on each call, so it works only once the layout is set.
		return (ListView) findViewById(R.id.youtube_list);
	}

	@Override
	protected FeedCursorAdapter getItemAdapter() {
		return itemAdapter;
	}

	@Override
	protected String getFeedUrl() {
		return getString(R.string.youtube_82070_feed_url);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.youtube_82070_row;
	}

	@Override
	protected void setItemAdapter(FeedCursorAdapter siteCursorAdapter) {
		itemAdapter = siteCursorAdapter;
	}

	/**
	 * The loading dialog, where one is shown, goes with the progress.
	 */
	@Override
	protected void onRefreshDone() {
		// removeDialog also forgets the managed dialog, so a later request for id 0 builds it
		// again.
		removeDialog(0);
	}

	/**
	 * Before an automatic refresh, keeps the channel's 50 newest items.
	 */
	@Override
	protected void deleteOldItems() {
		String channel = Long.toString(channelId);
		// The subquery ranks the channel's rows by pubdate text, newest first. With 70 rows the 20
		// oldest are deleted, and with 50 or fewer none are. The channel id is bound twice, once
		// for each placeholder.
		getContentResolver().delete(ItemsUri.CONTENT_URI, "channel_id = ? AND _id NOT IN "
				+ "(SELECT _id FROM items WHERE channel_id = ? ORDER BY pubdate DESC LIMIT 50)", new String[] { channel, channel });
	}
}
