package com.zensatec.runtime.primitives;

public class StringFactory
{
  /**
   * @param value A character.
   * @return the one character string.
   */
  public static String valueOf( char value)
  {
    return String.valueOf( value);
  }

  /**
   * @param value A String object.
   * @return the shared instance of an equal string.
   */
  public static String valueOf( String value)
  {
    if( value == null)
      return null;
    return value.intern();
  }
}
