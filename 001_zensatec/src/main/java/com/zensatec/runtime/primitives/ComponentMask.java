/*
 * Extends BitMask with setBit, clearBit and setBits, each returning a ComponentMask.
 */
package com.zensatec.runtime.primitives;

import java.util.BitSet;

public interface ComponentMask extends BitMask {
	
	// primitivevisitor
	public String typeName = "ComponentMask";

	public ComponentMask setBit(int bit);
	public ComponentMask clearBit(int bit);
	public ComponentMask setBits(BitSet bits);

}
