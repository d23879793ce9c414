package com.zensatec.runtime.util;

import java.util.Random;

/**
 * RandomSingleton is the shared random source.
 */
public class RandomSingleton extends Random
{
    private static final RandomSingleton instance = new RandomSingleton();

    public static RandomSingleton getInstance()
    {
        return instance;
    }

    /** Returns a random number of at most the given count of decimal digits, non-negative if asked. */
    public long nextLong(int places, boolean positive)
    {
        // range becomes 10 to the power of places, capped at 10^18 so it cannot overflow; places 2
        // gives 0 to 99.
        long range = 1;
        for (int ii = 0; ii < places && range <= Long.MAX_VALUE / 10; ii++) {
            range *= 10;
        }
        // floorMod keeps the value at or above zero even when nextLong() is negative, so only the
        // sign step below makes it negative.
        long value = Math.floorMod(nextLong(), range);
        return (positive || nextBoolean()) ? value : -value;
    }
}
