package com.zensatec.runtime.primitives;

import com.zensatec.runtime.rows.AggregateWithDelta;

/**
 * Struct is the Object River aggregate primitive: an object that wraps a set of
 * named fields. Its string form ends with the ".Struct" suffix.
 */
public interface Struct extends AggregateWithDelta, Primitive
{
  /**
   * StructFactory.valueOf asserts that the input ends with this suffix before it resolves a
   * factory.
   */
  public static final String suffix = ".Struct";

  /** Returns the name of the Struct. i.e. the Object River MetaData name. */
  String name();

  /**
   * Sets the value of the given field.
   */
  Object setField( FieldEnumeration field, Object value);
}
