/*
 * Rebuilds AudioItem objects from a parcel; each one is created empty.
 */
package net.mivorio.dev421413.app563649;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator<AudioItem> {
    @Override
    public final AudioItem createFromParcel(Parcel in) {
        // No field is read from the parcel.
        return new AudioItem();
    }

    @Override
    public final AudioItem[] newArray(int size) {
        // The array holds size null slots, for the parcel code to fill.
        return new AudioItem[size];
    }
}
