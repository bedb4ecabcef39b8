/*
 * Scale listener that accepts every step, so the detector advances its baseline on each move.
 */
package net.mivorio.dev421413.app563649;

public class SimpleScaleListener implements ScaleListener {
	@Override
	public boolean onScale(ScaleDetector detector) {
		return true;
	}
}
