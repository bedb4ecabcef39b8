package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utility class that can replace a view in a hierarchy with a new view created from an inflated layout.
 * <p/>
 * If you wanted to replace a view with id x with a view created from layout z, you would make a call to <code>
 * ViewReplacer.replaceView({@link android.app.Activity#findViewById(int)} or {@link
 * android.view.View#findViewById(int)},z)
 * </code>
 * This would create and insert the view created in place of the original, as a child of the original's parent at
 * the same child index.
 */
public final class ViewReplacer {

	/**
	 * Returns the inflated replacement, or null when v is null, no inflater is available, or v has
	 * no parent to be replaced within.
	 */
	public static View replaceView(View v, int newLayoutId) {
		if (v != null) {
			LayoutInflater inflater = (LayoutInflater) v.getContext()
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			if (inflater != null) {
				ViewGroup parent = (ViewGroup) v.getParent();
				if (parent != null) {
					// Read the index before removal so the new view takes the same slot.
					int index = parent.indexOfChild(v);
					parent.removeView(v);
					// attachToRoot is false, so the inflated view itself is returned and only the
					// parent's layout params apply.
					View newView = inflater.inflate(newLayoutId, parent, false);
					parent.addView(newView, index);
					return newView;
				}
			}
		}
		return null;
	}

}
