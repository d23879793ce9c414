package com.zensatec.runtime.primitives;

import java.sql.Timestamp;

/**
 * A time object with the following format:
 * yyyy-mm-dd hh:mm:ss.fffffffff (more precise)
 */
public interface PrimitiveTimestamp extends Primitive
{
	 /**
	  * Implicitly static and shared by all implementations; TimestampImmutable.getTypeName returns
	  * the same text.
	  */
	 final String typeName = "Timestamp";

  long getTime();

  /**
   * Returns the value stored as a Timestamp.
   */
  Timestamp timestampValue();
}
