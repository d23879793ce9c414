/*
 * Narrows numbers and strings to Byte, returning the shared Zero for zero and a new Byte
 * otherwise. Array overloads convert element by element.
 */
package com.zensatec.runtime.primitives;

public class ByteFactory {
	
	public static final Byte Zero = new Byte((byte) 0);
	
	/////////////////////////////////////////////////////////////////////////////
	public static Byte valueOf(final short number) {
		// The cast keeps only the low eight bits, so 300 becomes 44 and 128 becomes -128.
		return valueOf((byte) number);
	}
	
	public static Byte valueOf(final int number) {
		return valueOf((byte) number);
	}
	
	public static Byte valueOf(final long number) {
		return valueOf((byte) number);
	}
	
	public static Byte valueOf(final Byte value) {
		return value;
	}

	public static Byte valueOf(final byte value) {
		if (value==0) return Zero;
		return new Byte(value);
	}

	public static Byte[] valueOf(long[] values) {
		Byte[] result = new Byte[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	public static Byte[] valueOf(int[] values) {
		Byte[] result = new Byte[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	public static Byte[] valueOf(short[] values) {
		Byte[] result = new Byte[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	public static Byte[] valueOf(byte[] values) {
		Byte[] result = new Byte[values.length];
		for (int ii=0; ii<values.length; ii++) {
		  result[ii] = valueOf(values[ii]);		
		}
		return result; 
	}

	/////////////////////////////////////////////////////////////////////////////
	public static Byte valueOf(final String string) {
		if (string == null) return null;
		// A single non-digit character is taken as its char code narrowed to a byte, so "A" gives
		// 65, and this path never returns the shared Zero. Everything else goes to Byte.parseByte,
		// which throws NumberFormatException outside -128..127.
		if (string.length() == 1 && !Character.isDigit(string.charAt(0))) {
			int charint = string.charAt(0);
			return new Byte((byte)charint); 
		}
		return valueOf(Byte.parseByte(string));
	}
}
