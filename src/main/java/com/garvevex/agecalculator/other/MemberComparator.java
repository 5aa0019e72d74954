/*
 * Orders Member objects by name or birth date, ascending or descending, chosen by the sortOrder
 * string given at construction. Any string other than the three it names gives ascending name
 * order. Both arguments must be Members, or the casts throw.
 */
package com.garvevex.agecalculator.other;

import java.util.Comparator;
import java.util.Date;

public class MemberComparator implements Comparator<Object> {

	String sortOrder;

	public MemberComparator(String sortOrder) {
		this.sortOrder = sortOrder;

	}

	private int compareByName(Object m1, Object m2) {
		String name1 = ((Member) m1).getName();
		String name2 = ((Member) m2).getName();
		// Case-insensitive first, then a case-sensitive tiebreak so the order is fixed. "Anna" and
		// "anna" tie first, then "Anna" comes first because uppercase letters have lower code
		// points.
		int result = name1.compareToIgnoreCase(name2);
		if (result == 0) {
			result = name1.compareTo(name2);
		}
		return result;
	}

	private int compareByNameReverse(Object m1, Object m2) {
		String name1 = ((Member) m1).getName();
		String name2 = ((Member) m2).getName();
		int result = name2.compareToIgnoreCase(name1);

		if (result == 0) {
			result = name2.compareTo(name1);
		}
		return result;
	}

	private int compareByDate(Object m1, Object m2) {
		Date date1 = ((Member) m1).getBirthDate();
		Date date2 = ((Member) m2).getBirthDate();
		// A null birth date on either member throws here.
		return date1.compareTo(date2);

	}

	private int compareByDateReverse(Object m1, Object m2) {
		Date date1 = ((Member) m1).getBirthDate();
		Date date2 = ((Member) m2).getBirthDate();
		return date2.compareTo(date1);

	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// A null sortOrder throws at this first equals call.
		if (sortOrder.equals("NameComparatorReverseOrder")) {
			return compareByNameReverse(arg0, arg1);
		} else if (sortOrder.equals("DateComparator")) {
			return compareByDate(arg0, arg1);
		} else if (sortOrder.equals("DateComparatorReverseOrder")) {
			return compareByDateReverse(arg0, arg1);
		} else {
			return compareByName(arg0, arg1);
		}

	}
}
