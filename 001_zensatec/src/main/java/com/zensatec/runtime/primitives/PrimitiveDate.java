package com.zensatec.runtime.primitives;

import java.sql.Date;

public interface PrimitiveDate extends Primitive
{
  /**
   * Interface fields are implicitly static and final, so every implementation shares this one
   * label.
   */
  final String typeName = "Date";
  long longValue();
  long getTime();

  /** Returns the value stored as a Date. */
  Date dateValue();
}
