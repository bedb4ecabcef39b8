/*
 * The constructor attaches the adapter to the given ListView, so building one is enough to show
 * the cursor. Flags 0 turn off auto-requery and content observation, so the list does not follow
 * changes to the data by itself.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows a channel's items in listView, one row of the given layout per video: title, date,
 * description and thumbnail.
 */
public class FeedCursorAdapter extends ResourceCursorAdapter {

	public FeedCursorAdapter(Context context, Cursor cursor, ListView listView, int layout) {
		super(context, layout, cursor, 0);
		listView.setAdapter(this);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.feed_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		// Columns are read by name with getColumnIndexOrThrow, so a cursor that lacks title,
		// pubdate, description or thumb throws. A pubdate longer than 10 characters is cut to its
		// first 10, and a null or shorter one is shown as it is.
		String date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// The feed's dates are ISO 8601: the row shows the day.
		((TextView) view.findViewById(R.id.feed_date)).setText(date != null && date.length() > 10 ? date.substring(0, 10) : date);
		((TextView) view.findViewById(R.id.feed_description)).setText(cursor.getString(cursor.getColumnIndexOrThrow("description")));
		String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
		// An empty thumb reaches Picasso as null, because Picasso rejects an empty path. With
		// null, Picasso also cancels any earlier request for this recycled view.
		Picasso.with(context).load(TextUtils.isEmpty(thumb) ? null : thumb).into((ImageView) view.findViewById(R.id.feed_thumbnail));
	}
}
