/*
 * Empty interface with no members; implementing it adds only a type.
 */
package net.mivorio.dev421413.app563649;

public interface ImageViewTouchMarker {
}
