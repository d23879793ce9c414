/*
 * Builds a list of an array's elements in order using ArrayIterator, which treats a null array as
 * empty.
 */
package com.zensatec.runtime.util;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayListFactory<T> extends ArrayList<T> {

    public ArrayListFactory(T [] array) {
        Iterator<T> iter = new ArrayIterator(array);
        while (iter.hasNext()) {
            super.add(iter.next());
        }
    }
}
