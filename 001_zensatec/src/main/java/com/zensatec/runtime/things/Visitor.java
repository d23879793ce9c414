package com.zensatec.runtime.things;

/**
 * Visitor is the base of every visitor. A type visitor is probed reflectively
 * for its public visitOf&lt;Type&gt;(&lt;Type&gt;) methods.
 */
public interface Visitor
{
    /** Returns true if this visitor visits primitive types. */
    boolean isTypeVisitor();
}
