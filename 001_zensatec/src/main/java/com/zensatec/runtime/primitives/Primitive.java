/*
 * Common contract for comparable, visitable primitives that report their PrimitiveType and their
 * type name.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visit;

public interface Primitive 
	extends Comparable, Visit
{
  PrimitiveType getPrimitiveType();
	String toString(); 
	String getTypeName();
}
