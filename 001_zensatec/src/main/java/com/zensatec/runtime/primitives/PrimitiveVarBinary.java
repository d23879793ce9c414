package com.zensatec.runtime.primitives;

/**
 * PrimitiveVarBinaries are byte arrays with an arbitrary maximum length.
 */
public interface PrimitiveVarBinary extends Primitive
{
	/**
	 * @return the maximum number of bytes allowed in the primitve.
	 */
	int getMaxSize();

  /** Returns the value stored as an array of bytes. */
  byte[] getBytes();
}
