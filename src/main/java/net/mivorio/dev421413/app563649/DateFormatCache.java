package net.mivorio.dev421413.app563649;

import android.annotation.SuppressLint;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each thread gets its own pattern-to-format map. The map is held softly, so the GC may drop it
 * under memory pressure and it is rebuilt on the next call.
 */
final class DateFormatCache {
	/**
	 * ThreadLocal trick is required because SimpleDateFormat is not
	 * thread-safe, and using SimpleDateFormat may result in errors under heavy
	 * multithreading.
	 */
	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new SoftMapThreadLocal();

	/**
	 * Gets a SimpleDateFormat for given pattern, using a cache to avoid
	 * repeated retrievals to build SimpleDateFormat objects.
	 */
	@SuppressLint("SimpleDateFormat")
	public static SimpleDateFormat getFormat(String pattern, boolean localizedFormat) {
		Map<String, SimpleDateFormat> formatMap = cache.get().get();

		// The soft reference was cleared, so this installs a fresh map for this thread.
		if (formatMap == null) {
			formatMap = new HashMap<String, SimpleDateFormat>();
			cache.set(new SoftReference<Map<String, SimpleDateFormat>>(formatMap));
		}

		SimpleDateFormat format = formatMap.get(pattern);

		if (format == null) {
			if (localizedFormat) {
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			} else {
				format = new SimpleDateFormat(pattern, Locale.US);
			}
			// Every cached format uses UTC, whatever the locale.
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			formatMap.put(pattern, format);
		}

		// The instance is shared with later calls on this thread, so callers must not change its
		// pattern or zone.
		return format;
	}
}
