/*
 * Boxes integral values, arrays of them and decimal strings as java.lang.Integer. Each scalar
 * reaches valueOf(int), which returns the shared Zero for 0 and a new Integer otherwise; array
 * overloads fill a result of equal length.
 */
package com.zensatec.runtime.primitives;

 public class IntegerFactory
{
  public static final Integer Zero = new Integer(0);

	public static Integer valueOf(byte value)
	{ return valueOf((long)value);
	}

	public static Integer valueOf(short value)
	{ return valueOf((long)value);
	}

	/**
	 * The cast keeps the low 32 bits, so 4294967297L gives 1 and 4294967296L gives Zero.
	 */
	public static Integer valueOf(long value)
	{
    return valueOf((int)value);
	}

  /**
   * Returned unchanged: null stays null, and an Integer holding 0 is not replaced by Zero.
   */
  public static Integer valueOf(Integer intvalue)
  {
    return intvalue;
  }

	public static Integer valueOf(int value)
	{
    if(value == 0)
      return Zero;
	  else
	    return new Integer(value);
	}

	static public Integer[] valueOf(long[] value)
	{ Integer[] result = new Integer[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf(value[ii]);
		return result;
	}

	static public Integer[] valueOf(int[] value)
	{ Integer[] result = new Integer[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf(value[ii]);
		return result;
	}

	static public Integer[] valueOf(short[] value)
	{ Integer[] result = new Integer[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf((long)value[ii]);
		return result;
	}

	static public Integer[] valueOf(byte[] value)
	{ Integer[] result = new Integer[value.length];
		for(int ii = 0;ii < value.length;ii++)	result[ii] = valueOf((long)value[ii]);
		return result;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for out-of-range text such as "3000000000"
	 * instead of wrapping as valueOf(long) does.
	 */
	static public Integer valueOf(String value)
	{
		if(value == null) return null;
		return valueOf(Integer.parseInt(value));
	}
}
