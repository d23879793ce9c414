/*
 * Forwards to Cardinality.valueOf and maps a null string to null; the long overload truncates to
 * int before the lookup.
 */
package com.zensatec.runtime.primitives;

public final class CardinalityFactory {

	public static Cardinality valueOf(final String string) {
		if (string == null) 
			return null;
		else
			return Cardinality.valueOf(string);
	}

	public static Cardinality valueOf(final int number) {
		return Cardinality.valueOf(number);
	}

	public static Cardinality valueOf(final long number) {
		return Cardinality.valueOf((int) number);
	}
}
