package com.zensatec.compiler.ct.things;

/**
 * A compile-time model element: the context an expression is evaluated in.
 */
public interface CtThing {

    /**
     * The expression text of the named attribute of this element, or of the
     * attribute's member when member is not null; null if there is none.
     */
    String getAttribute(String name, String member);
}
