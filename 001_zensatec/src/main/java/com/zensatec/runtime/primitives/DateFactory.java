package com.zensatec.runtime.primitives;

import java.sql.Date;

public class DateFactory
{
  /**
   * @param value The time in milliseconds since the epoch.
   * @return a Date object.
   */
  public static Date valueOf( long value)
  {
    return new Date(value);
  }
}
