/*
 * Five named actions: center, move, zoom, layout and reset.
 */
package net.mivorio.dev421413.app563649;

public enum ImageViewTouchAction {

    Center, Move, Zoom, Layout, Reset

}
