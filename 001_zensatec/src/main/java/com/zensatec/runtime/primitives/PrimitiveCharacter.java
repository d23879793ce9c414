/*
 * Read-only character value, available through two equivalent accessors.
 */
package com.zensatec.runtime.primitives;

public interface PrimitiveCharacter extends Primitive
{
	public char value();
	public char charValue();
}
