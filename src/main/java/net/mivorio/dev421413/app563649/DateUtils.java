/*
 * Both methods get the same cached format for one fixed pattern from DateFormatCache. Text from
 * currentDateString therefore parses back to the same second, with the milliseconds dropped.
 */
package net.mivorio.dev421413.app563649;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed update dates as text, in UTC and down to the second; the same pattern writes and reads them.
 */
final class DateUtils {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	static String currentDateString() {
		return DateFormatCache.getFormat(PATTERN, false).format(new Date());
	}

	/**
	 * Returns null for a text that does not parse.
	 */
	static Date parse(String text) {
		try {
			return DateFormatCache.getFormat(PATTERN, false).parse(text);
		} catch (ParseException e) {
			// Callers get null rather than an exception and must check for it.
			return null;
		}
	}
}
