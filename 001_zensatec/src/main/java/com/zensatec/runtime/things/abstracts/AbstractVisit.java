package com.zensatec.runtime.things.abstracts;

import com.zensatec.runtime.things.Visit;
import com.zensatec.runtime.things.Visitor;

/**
 * AbstractVisit is the base class of visitable objects.
 */
public abstract class AbstractVisit implements Visit
{
    protected abstract boolean acceptVisit(Visitor visitor, boolean decend);

    public void visit(Visitor visitor)
    {
        acceptVisit(visitor, true);
    }
}
