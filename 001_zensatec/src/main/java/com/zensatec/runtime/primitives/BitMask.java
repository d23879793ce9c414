/*
 * Declares a string-typed bit mask that can test single bits, report its length and export a
 * BitSet.
 */
package com.zensatec.runtime.primitives;

import java.util.BitSet;

public interface BitMask extends PrimitiveString {
	
	// primitivevisitor
	public String typeName = "BitMask";
	
	public boolean isSet(int index);
	public boolean isEmpty();
	public int length();
	public BitSet getBits();
	
}
