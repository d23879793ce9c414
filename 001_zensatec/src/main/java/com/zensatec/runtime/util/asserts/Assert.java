package com.zensatec.runtime.util.asserts;

/**
 * Assert raises an unchecked AssertionError when a condition does not hold.
 */
public class Assert
{
    public static void assertTrue(boolean condition)
    {
        if (!condition) {
            fail();
        }
    }

    public static void assertTrue(String message, boolean condition)
    {
        if (!condition) {
            fail(message);
        }
    }

    public static void fail()
    {
        throw new AssertionError();
    }

    public static void fail(String message)
    {
        throw new AssertionError(message);
    }
}
