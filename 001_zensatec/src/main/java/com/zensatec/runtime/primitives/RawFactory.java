/*
 * Builds RawImpl values from bytes or a hex string; null input gives null.
 */
package com.zensatec.runtime.primitives;

/**
 * Factory methods for Raw values.
 */
public class RawFactory
{
  public static Raw valueOf( byte[] value)
  {
    if( value == null)
      return null;
    else
    {
      return new RawImpl( value);
    }
  }
  public static Raw valueOf( String value)
  {
    if( value == null)
      return null;
    else
    {
      return new RawImpl( value);
    }
  }

}
