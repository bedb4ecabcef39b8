/*
 * Parcels to nothing: writeToParcel writes no data and describeContents reports no file
 * descriptors, so the parcel holds nothing for AudioItemCreator to read.
 */
package net.mivorio.dev421413.app563649;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable that carries no fields; AudioItemCreator builds it.
 */
public final class AudioItem implements Parcelable {
	public static final Parcelable.Creator<AudioItem> CREATOR = new AudioItemCreator();

	AudioItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
