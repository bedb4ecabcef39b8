/*
 * Parcelable creator for SlidingPanel.SavedState: createFromParcel reads through its Parcel
 * constructor, and newArray returns an array of nulls.
 */
package net.mivorio.dev421413.app563649;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {
	@Override
	public final SlidingPanel.SavedState createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public final SlidingPanel.SavedState[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
