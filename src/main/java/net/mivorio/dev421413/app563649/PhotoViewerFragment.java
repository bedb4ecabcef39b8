/*
 * newInstance packs the path, title, caption, initial panel state and animation choice into the
 * fragment's arguments, and every later read uses them. onCreateView fills in the texts, sets the
 * panel without animation and asks the gallery's BitmapLoader for the asset. A drawable returned
 * at once is shown directly; otherwise onBitmapLoaded shows it when it arrives.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery page: a zoomable photo from the app's assets, with its title and caption in a
 * sliding panel that a tap on the photo opens or closes.
 */
public class PhotoViewerFragment extends Fragment implements BitmapCallback, View.OnClickListener {

	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String VISIBLE = "visible";
	private static final String ANIMATE_PANEL = "animatePanel";

	private ImageViewTouch photo;
	private SlidingPanel panel;
	/**
	 * Starts from the VISIBLE argument each time the view is built, not from the gallery's current
	 * state.
	 */
	private boolean open;

	/**
	 * @param visible      whether the caption panel starts open
	 * @param animatePanel whether the panel slides on a tap, or opens and closes at once
	 */
	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean visible,
			boolean animatePanel) {
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(VISIBLE, visible);
		args.putBoolean(ANIMATE_PANEL, animatePanel);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	String assetPath() {
		// The gallery opens this path from its assets to set the wallpaper.
		return getArguments().getString(ASSET_PATH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(CAPTION));
		panel = (SlidingPanel) view.findViewById(R.id.caption_panel);
		open = args.getBoolean(VISIBLE);
		panel.setOpen(open, false);
		photo = (ImageViewTouch) view.findViewById(R.id.photo);
		photo.setOnClickListener(this);
		BitmapDrawable cached = ((PhotoGalleryActivity) getActivity()).bitmapLoader.load(assetPath(), this);
		if (cached != null) {
			// setImageDrawable resets zoom and pan to fitted, and so does the later call in
			// onBitmapLoaded.
			photo.setImageDrawable(cached);
		}
		return view;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable bitmap) {
		photo.setImageDrawable(bitmap);
	}

	/**
	 * A tap on the photo opens or closes the panel, and the gallery keeps the choice.
	 */
	@Override
	public void onClick(View v) {
		open = !open;
		// The cast on the next line assumes the host is a PhotoGalleryActivity, as onCreateView
		// also does.
		panel.setOpen(open, getArguments().getBoolean(ANIMATE_PANEL));
		((PhotoGalleryActivity) getActivity()).visible = open;
	}
}
