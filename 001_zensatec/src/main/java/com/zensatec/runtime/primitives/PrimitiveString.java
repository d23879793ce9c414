package com.zensatec.runtime.primitives;

/**
 * PrimitiveStrings are character arrays with an arbitrary maximum length.
 */
public interface PrimitiveString extends Primitive
{
	/** Returns the maximum number of characters allowed in the primitve. */
	int getMaxSize();
}
