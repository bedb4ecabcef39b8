package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {

	private IconLoader loader = null;
	private Bitmap placeholder = null;

	/*
	 * Resources.
	 */
	private String[] titles;
	private String[] subtitles;
	private TypedArray typedArray;
	private final Context context;
	private int secondaryColor;

	/*
	 * Options.
	 */
	private final boolean showSubtitles;

	/*
	 * Inflater.
	 */
	protected final LayoutInflater inflater;

	/*
	 * Layout ids.
	 */
	protected int rowLayoutRes;
	protected int thumbnailViewId;
	protected int titleViewId;
	protected int subtitleViewId;

	/**
	 * If getResources() returns null, titles, subtitles and loader stay null.
	 */
	public DashboardAdapter(Context c) {
		super();

		this.context = c;
		inflater = LayoutInflater.from(c);

		showSubtitles = true;

		rowLayoutRes = R.layout.mivorio_dashboard_list_row;
		thumbnailViewId = R.id.dashboard_thumbnail;
		titleViewId = R.id.dashboard_title;
		subtitleViewId = R.id.dashboard_subtitle;

		Resources r = c.getResources();
		if (r != null) {
			titles = r.getStringArray(R.array.activity_000_titles);
			subtitles = r.getStringArray(R.array.activity_000_subtitles);

			loader = new IconLoader(new LruDrawableCache(c), c);

			try {
				secondaryColor = r.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException nfe) {
				// Opaque fallback colour, since the top byte of this ARGB value is 0xFF. It is
				// used when the colour resource is missing.
				secondaryColor = 0xFF0084C1;
			}
		} else {
			// if everything else failed...
			secondaryColor = 0xFF0084C1;
		}
	}

	/**
	 * Call this when adapter is no longer needed in order to have resources
	 * reclaimed properly.
	 */
	public final void recycle() {
		// Either field may be null. Each is released only if present.
		if (typedArray != null) {
			typedArray.recycle();
		}

		if (loader != null) {
			loader.recycleIcons();
		}
	}

	/**
	 * Updates the thumbnail loader with the resources of given context.
	 * 
	 * @param c
	 *            The context to retrieve changed resources.
	 */
	public final void updateResources(Context c) {
		// Does nothing when the context, loader or resources are null.
		if (c != null && loader != null) {
			Resources r = c.getResources();
			if (r != null) {
				loader.reloadIcons(r);
			}
		}
	}

	@Override
	public int getCount() {
		// One row per title. subtitles is indexed by the same position, so it must be at least as
		// long as titles.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows are identified only by position. See getItemId and hasStableIds.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// Passing the parent with attachToRoot false applies its layout params. The ListView
			// attaches the row itself.
			v = inflater.inflate(rowLayoutRes, parent, false);
			if (v != null) {
				RowHolder holder = new RowHolder();
				holder.title = (TextView) v.findViewById(titleViewId);
				holder.subtitle = (TextView) v.findViewById(subtitleViewId);
				holder.thumbnail = (ImageView) v.findViewById(thumbnailViewId);
				v.setTag(holder);
			}
		}

		if (v != null) {
			RowHolder holder = (RowHolder) v.getTag();
			if (holder != null) {
				if (holder.thumbnail != null) {
					ImageViewTarget tt = new ImageViewTarget(holder.thumbnail, position);
					// Tags the ImageView with the row it now shows. The tag is cleared below when
					// a cached drawable is set directly.
					holder.thumbnail.setTag(position);

					// Uses the cached thumbnail if there is one, else queues it for loading.
					Drawable cached = null;
					if (loader.cache.contains(position)) {
						cached = loader.cache.get(position);
					}
					if (cached == null) {
						IconRequest request = new IconRequest(loader);
						request.iconId = position;
						request.callback = tt;
						// The worker takes requests and ends under the same lock.
						synchronized (loader.queue) {
							loader.queue.add(request);
							// A Thread can be started only once. A NEW worker is started, and a
							// TERMINATED one is replaced by a fresh thread running the loader's task. A live
							// worker is left to take the queued request.
							if (loader.thread.getState() == Thread.State.NEW) {
								loader.thread.start();
							} else if (loader.thread.getState() == Thread.State.TERMINATED) {
								loader.thread = new Thread(loader.task);
								loader.thread.start();
							}
						}
					}

					if (cached != null) {
						holder.thumbnail.setImageDrawable(cached);
						holder.thumbnail.setTag(null);
					} else {
						// Clears the image so a recycled row does not show another row's thumbnail
						// while loading.
						holder.thumbnail.setImageBitmap(null);
					}
				}

				if (holder.subtitle != null) {
					String subtitle = subtitles[position];
					holder.subtitle.setText(subtitle);

					// Visibility is set both ways because recycled rows keep their previous state.
					// Empty subtitles are hidden.
					if (!showSubtitles || subtitle.equals("")) {
						holder.subtitle.setVisibility(View.GONE);
					} else {
						holder.subtitle.setVisibility(View.VISIBLE);
					}
				}

				if (holder.title != null) {
					holder.title.setText(titles[position]);
				}
			}
		}

		return v;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they stay stable only while the arrays do not change.
		return true;
	}
}
