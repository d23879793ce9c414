/*
 * Converts booleans, numbers, characters and strings to Boolean, and writes a boolean back as the
 * persistent letter "T" or "F".
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.util.StringUtility;

public class BooleanFactory {	

	public static final String TrueString = "T";
	public static final String FalseString = "F";
	
	/////////////////////////////////////////////////////////////////////////////
	public static Boolean valueOf(final Boolean bool) {
		return bool;
	}
	
	public static Boolean valueOf(final boolean bool) {
		return (bool ? Boolean.TRUE : Boolean.FALSE);
	}

	public static Boolean valueOf(final int number) {
		// Any non-zero value, negatives included, is TRUE.
		return (number==0 ? Boolean.FALSE : Boolean.TRUE);
	}

	public static Boolean valueOf(final char character) {
		// Only 'T' and 't' are TRUE; every other character, '1' included, is FALSE.
		return ((character == 'T' || character == 't') ? Boolean.TRUE : Boolean.FALSE);
	}
	
	public static Boolean[] valueOf(boolean[] values) {
		Boolean[] result = new Boolean[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	/////////////////////////////////////////////////////////////////////////////

	public static Boolean valueOf(final String string) {
		
		if (string == null) return null;
		// Tests run in order: an exact "T" or "F", then an integer string where only zero is
		// false, then a case-insensitive match on StringConst.True; anything else is FALSE. So "2"
		// gives TRUE and "0" gives FALSE.
		if (string.equals(BooleanFactory.TrueString)) { return Boolean.TRUE; }
		if (string.equals(BooleanFactory.FalseString)) { return Boolean.FALSE; }
		if (StringUtility.isInteger(string)) { 
			long number = Long.parseLong(string);
		return (number==0 ? Boolean.FALSE : Boolean.TRUE);}

		// anything other than true is false
		return (string.equalsIgnoreCase(StringConst.True) ? Boolean.TRUE : Boolean.FALSE);
		
	}

	public static String getPersistentString(boolean boolVar) {
		return boolVar ? TrueString : FalseString;
	}
}
