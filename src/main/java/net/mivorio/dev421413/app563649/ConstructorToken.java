package net.mivorio.dev421413.app563649;

/**
 * Outside this class, only the package-level byte constructor can create one.
 */
public final class ConstructorToken {
	private ConstructorToken() {
	}

	/**
	 * The byte value is ignored.
	 */
	ConstructorToken(byte unused) {
		this();
	}
}
