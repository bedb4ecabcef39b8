package net.mivorio.dev421413.app563649;

import android.content.Context;

/**
 * Gives an array of class names.
 */
public interface ClassNamesProvider {
	/**
	 * Returns the whole array at once. The Context is passed so the names can depend on it.
	 */
	public String[] getClassNamesArray(Context context);
}
