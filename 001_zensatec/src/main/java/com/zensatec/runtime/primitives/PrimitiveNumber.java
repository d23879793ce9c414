package com.zensatec.runtime.primitives;

/**
 * Whole numbers with a precision.
 */
public interface PrimitiveNumber extends Primitive
{
  /** Returns the precision of this type. */
	int getPrecision();

  /** Returns the value stored as a byte. */
	byte byteValue();

  /** Returns the value stored as a short. */
	short shortValue();

  /** Returns the value stored as an int. */
	int intValue();

  /** Returns the value stored as a long. */
	long longValue();

  /** Returns the value stored as a float. */
	float floatValue();

  /** Returns the value stored as a double. */
	double doubleValue();
}
