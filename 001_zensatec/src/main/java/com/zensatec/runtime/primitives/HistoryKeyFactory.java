/*
 * Creates HistoryKey values from integral primitives, their boxed forms and decimal strings. Every
 * path ends in valueOf(long), and a null boxed or string input returns null.
 */
package com.zensatec.runtime.primitives;

public class HistoryKeyFactory
{
	  public static HistoryKey valueOf(byte value)
		{ return valueOf((long)value);
		}

	  static public HistoryKey valueOf(Byte value)
	  {
	    if (value == null)
	      return null;
	    return valueOf(value.longValue());
	  }

	  public static HistoryKey valueOf(short value)
		{ return valueOf((long)value);
		}

	  static public HistoryKey valueOf(Short value)
	  {
	    if (value == null)
	      return null;
	    return valueOf(value.longValue());
	  }

	  public static HistoryKey valueOf(int value)
		{ return valueOf((long)value);
		}

	  static public HistoryKey valueOf(Integer value)
	  {
	    if (value == null)
	      return null;
	    return valueOf(value.longValue());
	  }

	  public static HistoryKey valueOf(java.lang.Long value)
	  {
	    if (value == null)
	      return null;
	    return valueOf(value.longValue());
	  }

	  /**
	   * Always builds a new HistoryKeyImpl; no instance is shared for zero.
	   */
	  public static HistoryKey valueOf(long value)
	  {
		  return new HistoryKeyImpl(value);
	  }

	  static public HistoryKey valueOf(String value)
	  {
	    if (value == null)
	      return null;
		  // Non-numeric text such as "12a" makes Long.parseLong throw NumberFormatException.
		  return HistoryKeyFactory.valueOf(Long.parseLong(value));
	  }
}
