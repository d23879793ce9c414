/*
 * A primitive that exposes a boolean value and a persistent string form.
 */
package com.zensatec.runtime.primitives;

public interface PrimitiveBoolean 
	extends Primitive 
{ 
	boolean booleanValue();
	String getPersistentString();
}
