/*
 * Builds an ArgMask from a BitSet and passes null through as null.
 */
package com.zensatec.runtime.primitives;

import java.util.BitSet;

public class ArgMaskFactory {
	
	public static ArgMask valueOf(BitSet value) {
		if (value == null) return null;
		return ArgMaskImpl.valueOf(value);
	}
	
}
