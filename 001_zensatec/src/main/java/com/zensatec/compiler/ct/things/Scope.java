package com.zensatec.compiler.ct.things;

import com.zensatec.runtime.things.Thing;

import java.util.Iterator;

/**
 * Scope is a mutable container of things.
 */
public interface Scope
{
    Iterator iterator();

    /** Removes the thing from the scope. */
    boolean delete(Thing thing);
}
