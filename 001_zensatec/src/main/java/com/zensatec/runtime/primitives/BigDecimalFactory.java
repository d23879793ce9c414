/*
 * Converts float, double, long, string and BigDecimal values, and float or double arrays element
 * by element, to BigDecimal. A BigDecimal argument comes back unchanged.
 */
package com.zensatec.runtime.primitives;

import java.math.BigDecimal;

public class BigDecimalFactory {

	/////////////////////////////////////////////////////////////////////////////
	public static BigDecimal valueOf(final float number) {
		// Going through Float.toString keeps the float's own digits: 0.1f gives 0.1, whereas
		// widening to double would give 0.10000000149011612.
		return new BigDecimal(Float.toString(number));
	}

	public static BigDecimal valueOf(final double number) {
		// BigDecimal.valueOf uses Double.toString, so 0.1 gives 0.1 rather than the exact binary
		// value.
		return BigDecimal.valueOf(number);
	}

	public static BigDecimal valueOf(final long number) {
		return BigDecimal.valueOf(number);
	}

	public static BigDecimal[] valueOf(float[] values) {
		BigDecimal[] result = new BigDecimal[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	public static BigDecimal[] valueOf(double[] values) {
		BigDecimal[] result = new BigDecimal[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}
	
	/////////////////////////////////////////////////////////////////////////////
	public static BigDecimal valueOf(final String string) {
		return new BigDecimal(string);
	}
	
	public static BigDecimal valueOf(final BigDecimal bigdecimal) {
		return bigdecimal;
	}
	
}
