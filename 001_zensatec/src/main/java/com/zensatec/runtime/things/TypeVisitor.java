package com.zensatec.runtime.things;

import com.zensatec.runtime.primitives.PrimitiveSequence;

/**
 * TypeVisitor is a visitor of primitive types.
 */
public interface TypeVisitor extends Visitor
{
    /** Visits a sequence primitive; returns false to stop the visit. */
    boolean visitOfPrimitiveSequence(PrimitiveSequence sequence);
}
