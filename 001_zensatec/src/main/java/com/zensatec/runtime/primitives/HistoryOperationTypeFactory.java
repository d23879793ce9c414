/*
 * Null-guarded access to HistoryOperationType lookups. The long overload casts to int, so
 * 4294967297L wraps to 1 and gives Insert.
 */
package com.zensatec.runtime.primitives;

public final class HistoryOperationTypeFactory
{
  public static HistoryOperationType valueOf(String string)
  {	if(string == null) return null;
    return HistoryOperationType.valueOf(string);
  }

  public static HistoryOperationType valueOf(int number)
  {	return HistoryOperationType.valueOf(number);
  }

  public static HistoryOperationType valueOf(long number)
  {	return HistoryOperationType.valueOf((int)number);
  }
} // HistoryOperationTypeFactory
