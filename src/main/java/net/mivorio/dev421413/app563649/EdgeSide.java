/*
 * Lists no edge, the left edge or the right edge.
 */
package net.mivorio.dev421413.app563649;

enum EdgeSide {

    NONE, LEFT, RIGHT;

}
