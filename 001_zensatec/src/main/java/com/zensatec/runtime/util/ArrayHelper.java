/*
 * Static helpers for object arrays. They create new arrays with Array.newInstance, so each result
 * keeps a real component type such as String[] rather than Object[].
 */
package com.zensatec.runtime.util;

import java.lang.reflect.Array;

public class ArrayHelper {

    // add two object arrays return combined
    public static Object[] add(Object[] one, Object[] two) {
        // When either side is null or empty, the other array itself is returned rather than a
        // copy, and two nulls give null. Otherwise the result takes the first array's component
        // type, so elements of the second array that don't fit that type make arraycopy throw
        // ArrayStoreException.
        if ( (one == null) || (one.length == 0)) {
            return two;
        }
        if ( (two == null) || (two.length == 0)) {
            return one;
        }
        Object combined = Array.newInstance(one.getClass().getComponentType(),
                                            one.length + two.length);
        System.arraycopy(one, 0, combined, 0, one.length);
        System.arraycopy(two, 0, combined, one.length, two.length);
        return (Object[]) combined;
    }

    /**
     *
     * @param target Object[]
     * @param source Object[]
     */
    public static void copy(Object[] target, Object[] source) {
        if (target == null)
            throw new RuntimeException("ArrayHelper.copy() target[] is null?");
        if (source == null)
            throw new RuntimeException("ArrayHelper.copy() source[] is null?");
        int srcSize = source.length;
        int trgtSize = target.length;
        if (trgtSize < srcSize)
            throw new RuntimeException("ArrayHelper.copy() target[" + trgtSize +
                                       "] smaller then source[" + srcSize +
                                       "] array");
        // The exact array classes must match. Target slots beyond the source length are left
        // untouched.
        if (target.getClass() != source.getClass())
            throw new RuntimeException(
                "ArrayHelper.copy() target[] class not equal to source[] class.");

        for (int ii = 0; ii < srcSize; ii++) {
            target[ii] = source[ii];
        }

    }

    // resize an object array, truncating or padding with nulls
    public static Object[] resize(Object[] one, int newsize) {
        int oldsize = one.length;
        // Equal sizes return the same instance rather than a copy.
        if (oldsize == newsize) {
            return one;
        }
        Object resized = Array.newInstance(one.getClass().getComponentType(),
                                            newsize);
        if (oldsize != 0) {
            if (newsize < one.length) {
                System.arraycopy(one, 0, resized, 0, newsize);
            }
            else {
                System.arraycopy(one, 0, resized, 0, one.length);
            }
        }
        return (Object[]) resized;
    }

    // recast an array to a known type
    public static Object[] recast(Class clazz, Object[] one) {
        // Elements that can't be assigned to clazz make arraycopy throw ArrayStoreException.
        Object result = Array.newInstance(clazz, one.length);
        System.arraycopy(one, 0, result, 0, one.length);
        return (Object[]) result;
    }

    // removeAllGaps/nulls in an Object Array and return new 'logical' size
    static public int removeGaps(Object[] array) {

        int size = array.length;
        int lastnil = -1;

        int length = 0;
        // Compacts in place and keeps order: lastnil marks the first empty slot, and each later
        // element moves into it. {a,null,b,null,c} becomes {a,b,c,null,null} and returns 3.
        for (int ii = 0; ii < size; ii++) {
            if (array[ii] == null) {
                if (lastnil == -1)
                    lastnil = ii;
            }
            else {
                length++;
                if (lastnil != -1) { // shuffle
                    array[lastnil] = array[ii];
                    array[ii] = null;
                    while (array[lastnil] != null && lastnil < size) {
                        lastnil++;
                    }
                }
            }

        }
        return length;

    }
}
