package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.Primitive;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Visitor;

/**
 * AbstractPrimitive is the base class for primitive type objects.
 * Objects can be used with any visitor implementation.
 */
public abstract class AbstractPrimitive implements Primitive
{
    /**
     * Fixed at construction; getPrimitiveType always returns it.
     */
    private final PrimitiveType type;
    
    protected AbstractPrimitive(PrimitiveType type)
    {
        this.type = type;
    }

// ----------------------------------------------------------------
// Primitive Methods
// ----------------------------------------------------------------
    
    public PrimitiveType getPrimitiveType()
    {
        return this.type;
    }
    
    protected abstract boolean acceptVisit(Visitor visitor, boolean decend);
    
    public void visit(Visitor visitor) 
    {
        // Always descends and discards the result of acceptVisit.
        acceptVisit(visitor, true);
    }

    
}
