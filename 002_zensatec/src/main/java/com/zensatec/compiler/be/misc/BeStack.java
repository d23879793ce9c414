package com.zensatec.compiler.be.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The stack of back-end elements (scopes, ...) being processed, innermost on top.
 */
public class BeStack {

    private final LinkedList<Object> elements = new LinkedList<Object>();

    public void push(Object element) {
        elements.addFirst(element);
    }

    public Object pop() {
        return elements.removeFirst();
    }

    /** The elements of the given class, innermost first. */
    public Iterator iterator(Class kind) {
        ArrayList<Object> found = new ArrayList<Object>();
        for (Object element : elements) {
            if (kind.isInstance(element))
                found.add(element);
        }
        return found.iterator();
    }
}
