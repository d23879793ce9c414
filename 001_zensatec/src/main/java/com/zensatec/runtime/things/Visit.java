package com.zensatec.runtime.things;

/**
 * Visit is implemented by everything that a Visitor can walk.
 */
public interface Visit
{
    /** Hands this object to the visitor and descends into its members. */
    void visit(Visitor visitor);
}
