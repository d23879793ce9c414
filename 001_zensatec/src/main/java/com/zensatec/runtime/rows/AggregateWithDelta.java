package com.zensatec.runtime.rows;

import com.zensatec.runtime.primitives.FieldEnumeration;

/**
 * AggregateWithDelta is an Aggregate that renders each field as its delta.
 */
public interface AggregateWithDelta extends Aggregate
{
    /** Returns the string form of the field for the aggregate's string form. */
    Object getDeltaField(FieldEnumeration field);
}
