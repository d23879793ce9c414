package com.zensatec.runtime.primitives;

/**
 * FieldEnumeration enumerates the fields of a Bean or a Struct.
 */
public interface FieldEnumeration extends PrimitiveEnumeration {

}
