/*
 * An Iterator that can also return its current element again.
 */
package com.zensatec.runtime.util;

import java.util.Iterator;

public interface CurrentIterator extends Iterator {

    public Object current();
}
