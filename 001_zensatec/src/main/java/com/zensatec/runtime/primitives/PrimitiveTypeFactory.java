/*
 * Null-tolerant entry points into the PrimitiveType lookups.
 */
package com.zensatec.runtime.primitives;

/**
 * Factory methods for PrimitiveType values.
 */
public final class PrimitiveTypeFactory
{
  public static PrimitiveType valueOf( String string)
  {
    if(string == null)
      return null;
    return PrimitiveType.valueOf(string);
  }

  public static PrimitiveType valueOf( int number)
  { return PrimitiveType.valueOf( number);  }

  /**
   * The narrowing cast keeps the low 32 bits, so 4294967297L becomes 1, which is Boolean.
   */
  public static PrimitiveType valueOf( long number)
  { return PrimitiveType.valueOf( (int)number);  }

}
