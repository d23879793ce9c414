/*
 * Walks a snapshot of a Scope's members, copied into a list when the iterator is built, so the
 * scope can change during the walk. remove deletes the CurrentIterator's current element from the
 * scope only, and the snapshot keeps it.
 */
package com.zensatec.compiler.util;

import com.zensatec.compiler.ct.things.Scope;
import com.zensatec.runtime.things.Thing;
import com.zensatec.runtime.util.CurrentIterator;
import com.zensatec.runtime.util.CurrentIteratorImpl;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Used a LinkedList so that the scope can be changed while it exists
 *
 */
public class SafeScopeIterator implements Iterator {

	protected final Scope scope;
	protected final LinkedList list;
	protected final CurrentIterator currentiter;

	public SafeScopeIterator(final Scope scope) {
		this.scope = scope;
		list = new LinkedList();
		Iterator iter=scope.iterator();
		while(iter.hasNext()) {
			list.add(iter.next());
		}
		currentiter=new CurrentIteratorImpl(list.iterator());
	}

	public boolean hasNext() { return currentiter.hasNext(); }
	public Object next() { return currentiter.next(); }
	public void remove() { 
		Object current = currentiter.current();
		scope.delete((Thing) current);
	}

}
