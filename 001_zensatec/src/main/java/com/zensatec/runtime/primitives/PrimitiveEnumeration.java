package com.zensatec.runtime.primitives;

import java.util.Iterator;

/**
 * PrimitiveEnumerations are objects that are bound to integer indexes and
 * carry a name and a description.
 */
public interface PrimitiveEnumeration extends Primitive
{
  short shortValue();
  int intValue();
  long longValue();

  /** Returns the name of the PrimitiveEnumeration. */
  String getName();

  /** Returns the description of the PrimitiveEnumeration. */
  String getDescription();

  /** Returns the maximum string size of all descriptions of this enumeration.
   */
  int getMaxSize();

  /**
   * Redeclared here so every enumeration exposes a string form through this interface.
   */
  String toString();

  /** Returns the member of this enumeration bound to the given index. */
  PrimitiveEnumeration instanceOf(int enumvalue);

  /** Returns the member of this enumeration matching the given string. */
  PrimitiveEnumeration instanceOf(String string);

  /**
   * Iterates over the members of the enumeration; PrimitiveType and UpDown yield them in the order
   * of their instances arrays.
   */
  Iterator iterator();
}
