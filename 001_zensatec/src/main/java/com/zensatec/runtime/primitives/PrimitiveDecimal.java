package com.zensatec.runtime.primitives;

import java.math.BigDecimal;

/**
 * Decimal numbers with a precision and a scale.
 */
public interface PrimitiveDecimal extends Primitive
{
  /** Returns the precision of this type. */
	int getPrecision();

  /** Returns the scale of this type. */
	int getScale();

  /** Returns the value stored as a byte. */
	byte byteValue();

  /** Returns the value stored as a short. */
	short shortValue();

  /** Returns the value stored as a long. */
	long longValue();

  /** Returns the value stored as a float. */
	float floatValue();

  /** Returns the value stored as a double. */
	double doubleValue();

  /** Returns the value stored as a BigDecimal. */
	BigDecimal decimalValue();
}
