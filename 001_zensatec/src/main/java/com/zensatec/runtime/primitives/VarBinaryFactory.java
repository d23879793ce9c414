/*
 * Wraps a byte array or a string in a VarBinaryImpl, returning null instead of a wrapper when the
 * input is null.
 */
package com.zensatec.runtime.primitives;

/**
 * VarBinaryFactory factory for creating VarBinary objects.
 */
public class VarBinaryFactory
{
    public static VarBinary valueOf(byte[] value)
    {
        return (value==null)?null:new VarBinaryImpl(value);
    }

    public static VarBinary valueOf(String string)
    {
        return (string==null)?null:new VarBinaryImpl(string);
    }
}
