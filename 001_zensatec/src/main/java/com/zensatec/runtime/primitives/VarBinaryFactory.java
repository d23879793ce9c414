package com.zensatec.runtime.primitives;

/**
 * VarBinaryFactory factory for creating VarBinary objects.
 */
public class VarBinaryFactory
{
    public static VarBinary valueOf(byte[] jj)
    {
        return (jj==null)?null:new VarBinaryImpl(jj);
    }

    public static VarBinary valueOf(String string)
    {
        return (string==null)?null:new VarBinaryImpl(string);
    }
}
