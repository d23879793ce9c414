/*
 * Wraps an Iterator and remembers the element that next last returned, so current can repeat it.
 * Before any call to next, current advances to the first element.
 */
package com.zensatec.runtime.util;

import java.util.Iterator;

public class CurrentIteratorImpl implements CurrentIterator {

    private final Iterator iter;
    private Object current = null;

    public CurrentIteratorImpl(Iterator iter) {
        this.iter = iter;
    }

    public void remove() {
        iter.remove();
    }

    public boolean hasNext() {
        return iter.hasNext();
    }

    public Object next() {
        return current = iter.next();
    }

    /**
     * A null element counts as having no current one, so current advances again.
     */
    public Object current() {
        if (current == null && iter.hasNext())
            return next();
        else if (current == null)
            return iter.next();
        return current;
    }

}
