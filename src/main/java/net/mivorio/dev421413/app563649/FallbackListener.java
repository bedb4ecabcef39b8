/*
 * resetFallbackIndex restarts the chain; getNextFallbackNetwork gets the host activity and the
 * view the failed network held.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.View;

/**
 * Told by an overlay when its network failed, so the next fallback network can take the view.
 */
public interface FallbackListener {
	public void resetFallbackIndex();

	public void getNextFallbackNetwork(Activity activity, View replacedView);
}
