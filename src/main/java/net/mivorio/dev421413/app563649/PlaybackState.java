/*
 * Four playback states; their ordinals run Stopped 0, Preparing 1, Playing 2, Paused 3.
 */
package net.mivorio.dev421413.app563649;

enum PlaybackState {
	Stopped,
	Preparing,
	Playing,
	Paused;
}
