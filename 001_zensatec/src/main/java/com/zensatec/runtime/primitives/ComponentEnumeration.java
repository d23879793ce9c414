/*
 * Extends PrimitiveEnumeration without adding any members of its own.
 */
package com.zensatec.runtime.primitives;

public interface ComponentEnumeration extends PrimitiveEnumeration {

}
