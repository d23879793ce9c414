package com.zensatec.runtime.primitives;

import com.zensatec.runtime.util.StringUtility;

import java.sql.Date;
import java.sql.Timestamp;

public class TimestampFactory
{
  /**
   * @param value The time in milliseconds since the epoch.
   * @return a Timestamp object.
   */
  public static Timestamp valueOf( long value)
  {
    return new TimestampImmutable(value);
  }

  /**
   * @param value A Timestamp object.
   * @return a Timestamp object.
   */
  public static Timestamp valueOf( Timestamp value)
  {
    if( value ==null)
      return null;
    else
      return new TimestampImmutable( value);
  }

  /**
   * @param value A String object.
   * @return a Timestamp object.
   */
  public static Timestamp valueOf( String value)
  {
    if(value == null)
      return null;
    // All-digit text is read as milliseconds since the epoch, so "0" gives the epoch instant.
    if( StringUtility.isInteger( value))
    {
      long longValue = Long.parseLong( value);
      return valueOf( longValue);
    }
    // Strip a trailing "Z" and treat a "T" separator as a space.
    if( value.endsWith( "Z"))
      value = value.substring( 0, value.length() - 1);

    // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fraction, so yyyy-mm-ddThh:mm:ssZ
    // is reshaped to that form. The Z is dropped, not applied, so the text is read in the default
    // time zone.
    return valueOf( Timestamp.valueOf( value.replaceFirst( "T", " ")));
  }

  /**
   * @param value A Date object.
   * @return a Timestamp object.
   */
  public static Timestamp valueOf( Date value)
  {
    if( value == null)
      return null;
    else
      return new TimestampImmutable( value);
  }

  /** Converts the object to a timestamp if possible. */
  public static Timestamp timestampValue( Object value)
  {
    // Null or any other type gives null.
    if (value instanceof Timestamp)
    { return (Timestamp)value; }
    else if (value instanceof PrimitiveTimestamp)
    { return ((PrimitiveTimestamp)value).timestampValue(); }
    return null;
  }

}
