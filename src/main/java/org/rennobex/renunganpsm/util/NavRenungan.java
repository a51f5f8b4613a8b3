/*
 * Converts a string starting with MMDD digits into the 1-based day of year in the current year;
 * "0201" gives 32.
 */
package org.rennobex.renunganpsm.util;

import java.util.GregorianCalendar;

public class NavRenungan {

	public static int daytoPos(String s) {
		String month = s.substring(0, 2);
		String day = s.substring(2, 4);

		int mn = Integer.parseInt(month);
		int dy = Integer.parseInt(day);
		
		GregorianCalendar gc = new GregorianCalendar();
		gc.set(gc.DAY_OF_MONTH, dy);
		gc.set(gc.MONTH, mn-1);
		
		int doy = gc.get(gc.DAY_OF_YEAR);

		return doy;
	}
}
