/*
 * Declares a sequence primitive whose identity can be set as a long.
 */
package com.zensatec.runtime.primitives;

public interface IdentitySequence extends PrimitiveSequence
{
	public static final String typeName = "IdentitySequence";

	void setIdentity(long identity);
}
