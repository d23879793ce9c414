/*
 * Null-guarded access to HistoryMode lookups. The long overload casts to int, so 4294967296L wraps
 * to 0 and gives NoHistory.
 */
package com.zensatec.runtime.primitives;

public final class HistoryModeFactory
{
  public static HistoryMode valueOf(String string)
  {	if(string == null) return null;
    return HistoryMode.valueOf(string);
  }

  public static HistoryMode valueOf(int number)
  {	return HistoryMode.valueOf(number);
  }

  public static HistoryMode valueOf(long number)
  {	return HistoryMode.valueOf((int)number);
  }
} // HistoryModeFactory
