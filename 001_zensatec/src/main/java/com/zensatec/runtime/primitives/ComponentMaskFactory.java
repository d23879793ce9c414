/*
 * Builds a ComponentMask from a string or a BitSet through ComponentMaskImpl, returning null when
 * the argument is null.
 */
package com.zensatec.runtime.primitives;

import java.util.BitSet;

public class ComponentMaskFactory {
	
	public static ComponentMask valueOf(String value) {
		if (value == null) return null;
		return ComponentMaskImpl.valueOf(value);
	}
	
	public static ComponentMask valueOf(BitSet value) {
		if (value == null) return null;
		return ComponentMaskImpl.valueOf(value);
	}

}
