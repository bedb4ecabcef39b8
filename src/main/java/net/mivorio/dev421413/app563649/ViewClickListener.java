package net.mivorio.dev421413.app563649;

import android.view.View;

/*
 * Interface of click listener.
 */
public interface ViewClickListener {
	/**
	 * Receives the view that was clicked.
	 */
	void onViewClick(View v);
}
