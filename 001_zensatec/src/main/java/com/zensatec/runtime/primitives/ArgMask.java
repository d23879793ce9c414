/*
 * A BitMask subtype whose typeName constant identifies it to primitive visitors.
 */
package com.zensatec.runtime.primitives;

public interface ArgMask extends BitMask {

	// primitivevisitor
	public String typeName = "ArgMask";
	
}
