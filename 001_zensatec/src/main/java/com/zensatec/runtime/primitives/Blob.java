package com.zensatec.runtime.primitives;

/**
 * Blob type: ie. a VarBinary type used for representing bytes.
 * 
 */
public interface Blob extends VarBinary {

	// primitivevisitor
	public String typeName = "Blob";

}
