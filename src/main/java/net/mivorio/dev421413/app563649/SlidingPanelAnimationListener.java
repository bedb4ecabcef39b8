/*
 * Adds only a constructor typed to SlidingPanel; all behaviour is inherited.
 */
package net.mivorio.dev421413.app563649;

/**
 * Hides the panel once its closing animation ends.
 */
final class SlidingPanelAnimationListener extends ViewAnimationListener {

	SlidingPanelAnimationListener(SlidingPanel panel) {
		super(panel);
	}
}
