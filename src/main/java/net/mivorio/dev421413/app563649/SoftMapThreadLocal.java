/*
 * Gives each thread its own softly referenced empty HashMap on first access, letting the map be
 * reclaimed under memory pressure.
 */
package net.mivorio.dev421413.app563649;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@SuppressWarnings("unchecked")
	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
