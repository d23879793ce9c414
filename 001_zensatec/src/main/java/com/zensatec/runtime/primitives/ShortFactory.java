/*
 * Boxes shorts, handing back one shared instance for zero and a new object for every other value.
 * Wider inputs are narrowed by a cast first, and array overloads box each element in order.
 */
package com.zensatec.runtime.primitives;

/**
 * Factory methods for Short values. Zero is returned as a shared instance.
 */
public class ShortFactory
{
  public static final Short Zero = new Short((short)0);

  public static Short valueOf( byte value)
  { return valueOf((short)value); }

  /**
   * The cast keeps the low 16 bits: 65536 becomes 0 and so returns Zero, while 40000 becomes
   * -25536.
   */
  public static Short valueOf( int value)
  { return valueOf((short)value); }

  public static Short valueOf( long value)
  { return valueOf((short)value); }

  /**
   * Passes the reference through unchanged, null included.
   */
  public static Short valueOf( Short value)
  { return value; }

  public static Short valueOf( short value)
  {
    switch(value)
    {
      case 0:
      {
        return Zero;
      }
      default: return new Short( value);
    }
  }

  /**
   * Result length equals input length; a null array fails when its length is read.
   */
  public static Short[] valueOf( long[] values)
  {
    Short[] result = new Short[values.length];
    for( int ii = 0; ii < values.length; ++ii)
      result[ii] = ShortFactory.valueOf( values[ii]);
    return result;
  }

  public static Short[] valueOf( int[] values)
  {
    Short[] result = new Short[values.length];
    for( int ii = 0; ii < values.length; ++ii)
      result[ii] = ShortFactory.valueOf( values[ii]);
    return result;
  }

  public static Short[] valueOf( short[] values)
  {
    Short[] result = new Short[values.length];
    for( int ii = 0; ii< values.length; ++ii)
      result[ii] = ShortFactory.valueOf(values[ii]);
    return result;
  }

  public static Short[] valueOf( byte[] values)
  {
    Short[] result = new Short[values.length];
    for( int ii = 0; ii < values.length; ++ii)
      result[ii] = ShortFactory.valueOf( values[ii]);
    return result;
  }

  /**
   * Short.parseShort throws NumberFormatException for text out of range, such as "40000".
   */
  public static Short valueOf( String value)
  {
    if(value == null)
      return null;
    return valueOf(Short.parseShort(value));
  }
}
