package com.zensatec.runtime.util;

import com.zensatec.runtime.primitives.StringConst;

import java.util.NoSuchElementException;

/**
 * A CurrentIterator that iterates over an array from first to last
 * element.  The resulting iterator will raise a NoSuchElementException
 * if read past the end of the underlying array.
 */



public class ArrayIterator implements CurrentIterator {

    private final Object [] array;
    private int current = 0;


    /**
     * Constructs an iterator over the elements of an array,
     * starting with the first.
     * NOTE: The iterator references the original array.  Do not
     * change the array while iterating or you will be in trouble.
     */
    public ArrayIterator(Object [] array) {
        // A null array is treated as empty, so hasNext is false at once.
        if (array == null)
            this.array = StringConst.emptyStringArray;
        else
            this.array = array;
    }

    public boolean hasNext() {
        return current < array.length;
    }

    public Object next() {
        if (current >= array.length)
            throw new NoSuchElementException("No more Array elements!");
        return array[current++];
    }


    public void remove(){
        throw new UnsupportedOperationException("Array is immutable!");
    }

    /**
     * Before any next(), this advances to the first element. After that it returns the element
     * last given by next without moving. On an empty array it throws NoSuchElementException.
     */
    public Object current() {
        if (current == 0)
            return next();
        else
            return array[current-1];
    }

}
