/*
 * Vertical swipe directions given to overlay show calls, plus NONE.
 */
package net.mivorio.dev421413.app563649;

public enum SwipeDirection {

	NONE,

	DOWN,

	UP

}
