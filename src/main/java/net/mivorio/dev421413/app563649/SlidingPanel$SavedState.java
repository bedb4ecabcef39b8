package net.mivorio.dev421413.app563649;

import android.os.Parcel;
import android.view.View;

/**
 * Saved view state that carries one int after the base state.
 */
class SlidingPanel$SavedState extends View.BaseSavedState
{
	int savedValue;

	private SlidingPanel$SavedState(Parcel parcel) {
		super(parcel);
		savedValue = parcel.readInt();
	}

	/* synthetic */ SlidingPanel$SavedState(Parcel parcel, byte byte0)
	{
		this(parcel);
	}

	public static final android.os.Parcelable.Creator<SlidingPanel$SavedState> CREATOR = new SavedStateCreator();

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Written after the base state, in the same order the parcel constructor reads it back.
		parcel.writeInt(savedValue);
		
	}

}
