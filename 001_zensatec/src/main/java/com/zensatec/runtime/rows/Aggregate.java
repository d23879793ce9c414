package com.zensatec.runtime.rows;

import com.zensatec.runtime.primitives.FieldEnumeration;

/**
 * Aggregate is a set of named fields.
 */
public interface Aggregate
{
    /** Returns the enumeration of the fields; its iterator walks them all. */
    FieldEnumeration getFieldEnumeration();

    /** Returns the value of the field, null when unset. */
    Object getField(FieldEnumeration field);
}
