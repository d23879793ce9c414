package com.zensatec.runtime.primitives;

/**
 * VarBinary is class for type VarBinary aka blob.
 *
 * @see PrimitiveVarBinary
 */
public interface VarBinary extends PrimitiveVarBinary
{
    /**
     * Interface fields are implicitly public static final; VarBinaryImpl returns this from
     * getTypeName.
     */
    String typeName = "VarBinary";

    PrimitiveType getPrimitiveType();

    /**
     * Return the number of bytes in the VarBinary.
     * This is the same as <code>getBytes().length</code>
     *
     * @return the number of bytes in the VarBinary.
     */
    int get_size();

    /**
     * Return the byte array backing the PrimitiveVarBinary.
     * @return the byte array.
     */
    byte[]          getBytes();
}
