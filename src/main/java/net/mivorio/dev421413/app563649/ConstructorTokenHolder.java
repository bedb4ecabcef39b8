/*
 * Holds the one package-made token in a static field, shared by all users.
 */
package net.mivorio.dev421413.app563649;

final class ConstructorTokenHolder {
	public static final ConstructorToken token = new ConstructorToken();
}
