package com.zensatec.runtime.primitives;

public class BlobFactory {

	public static Blob valueOf(byte[] value) {
		return (Blob) new BlobImpl(value);
	}
	
}
