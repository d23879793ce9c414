/*
 * Byte-valued type that adds only its type name.
 */
package com.zensatec.runtime.primitives;

public interface Raw extends VarBinary
{
  public final static String typeName = "Raw";
}
