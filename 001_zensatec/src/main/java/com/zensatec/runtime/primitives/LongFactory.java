/*
 * Boxes integral values, their arrays, boxed Integer and Long, and decimal strings as
 * java.lang.Long. Each scalar reaches valueOf(long), which returns the shared Zero for 0 and a new
 * Long otherwise; array overloads fill a result of equal length.
 */
package com.zensatec.runtime.primitives;

public class LongFactory
{
  public static final Long Zero = new Long(0);

	public static Long valueOf(byte value)
	{ return valueOf((long)value);
	}

	public static Long valueOf(short value)
	{ return valueOf((long)value);
	}

	public static Long valueOf(int value)
	{
    return valueOf((long)value);
	}

  /**
   * Returned unchanged: null stays null, and a Long holding 0 is not replaced by Zero.
   */
  public static Long valueOf(Long value)
  {
    return value;
  }

  /**
   * Null-safe widening through valueOf(long): Integer 7 gives a new Long 7, and Integer 0 gives
   * Zero.
   */
  public static Long valueOf(Integer intValue)
  {
    return intValue == null ? null : valueOf((long)intValue.intValue());
  }

	public static Long valueOf(long value)
	{
    if(value == 0) { return Zero; }
		return new Long(value);
	}

	static public Long[] valueOf(long[] value)
	{ Long[] result = new Long[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf(value[ii]);
		return result;
	}

	static public Long[] valueOf(int[] value)
	{ Long[] result = new Long[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf(value[ii]);
		return result;
	}

	static public Long[] valueOf(short[] value)
	{ Long[] result = new Long[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf((long)value[ii]);
		return result;
	}

	static public Long[] valueOf(byte[] value)
	{ Long[] result = new Long[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf((long)value[ii]);
		return result;
	}

	/**
	 * Non-numeric text such as "12a" makes Long.parseLong throw NumberFormatException.
	 */
	static public Long valueOf(String value)
	{
		if(value == null) return null;
		return valueOf(Long.parseLong(value));
	}
}
