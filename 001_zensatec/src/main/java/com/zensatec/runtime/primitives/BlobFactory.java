/*
 * Wraps a byte array in a new BlobImpl on every call.
 */
package com.zensatec.runtime.primitives;

public class BlobFactory {

	public static Blob valueOf(byte[] value) {
		return new BlobImpl(value);
	}
	
}
