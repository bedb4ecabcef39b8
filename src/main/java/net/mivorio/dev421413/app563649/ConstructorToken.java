package net.mivorio.dev421413.app563649;

/**
 * Only this package can create one.
 */
public final class ConstructorToken {
	ConstructorToken() {
	}
}
