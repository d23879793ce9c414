/*
 * Maps strings, ints and longs to UpDown values through UpDown.valueOf, passing a null string
 * through as null.
 */
package com.zensatec.runtime.primitives;

/**
 * UpDownFactory factory for creating UpDown objects.
 */
public final class UpDownFactory
{
    
    public static UpDown valueOf(String value)
    {
        return (value==null)?null:UpDown.valueOf(value);
    }
    
    public static UpDown valueOf(int value)
    {
        return UpDown.valueOf(value);
    }
    
    public static UpDown valueOf(long value)
    {
        // The cast keeps only the low 32 bits of the long.
        return UpDown.valueOf((int)value);
    }
    
}
