/*
 * Callback for scale gestures; returning true makes the detector keep the current event as the
 * baseline.
 */
package net.mivorio.dev421413.app563649;

public interface ScaleListener {
	public boolean onScale(ScaleDetector detector);
}
