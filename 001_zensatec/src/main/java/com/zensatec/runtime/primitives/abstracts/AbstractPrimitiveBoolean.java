/*
 * Wraps a boolean as a Boolean-typed primitive with ordering, equality, fixed hash codes and text
 * forms from StringConst and BooleanFactory. A main method prints whether two separately built
 * Boolean objects, and their string forms, are the same instances.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.BooleanFactory;
import com.zensatec.runtime.primitives.PrimitiveBoolean;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.StringConst;

/**
 * AbstractPrimitiveBoolean.
 */
public abstract class AbstractPrimitiveBoolean extends AbstractPrimitive implements PrimitiveBoolean
{
    private boolean bool;

// ----------------------------------------------------------------
// Construcotr
// ----------------------------------------------------------------

    /**
     * @param bool
     */
    public AbstractPrimitiveBoolean(boolean bool)
    {
        super(PrimitiveType.Boolean);
        this.bool = bool;
    }

// ----------------------------------------------------------------
// Methods overrides
// ----------------------------------------------------------------

    public int compareTo(Object o)
    {
        // Orders false before true; comparing with a non-boolean primitive throws
        // ClassCastException.
        AbstractPrimitiveBoolean ao = (AbstractPrimitiveBoolean)o;
        if (bool == ao.bool) {
            return 0;
        }
        else if (bool) {
            return 1;
        }
        else {
            return -1;
        }
    }

    public String toString()
    {
        if (bool) {
            return StringConst.True;
        }
        else {
            return StringConst.False;
        }
    }

    public boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        // Any subclass instance holding the same flag is equal, whatever its concrete class.
        if (!(object instanceof AbstractPrimitiveBoolean)) {
            return false;
        }
        AbstractPrimitiveBoolean as = (AbstractPrimitiveBoolean)object;
        return as.bool == bool;
    }
    
    public int hashCode() 
    {
        // Two fixed constants keep hash codes consistent with equals, which compares only the
        // flag.
        if (bool) {
            return 630;
        } else {
            return 260;
        }
    }

    public boolean booleanValue()
    {
        return bool;
    }

    public String getPersistentString()
    {
        // The persistent form is chosen by BooleanFactory, separately from the display text used
        // by toString.
        return BooleanFactory.getPersistentString(bool);
    }
    
    public static final void main(String[] args)
    {
        Boolean one = new Boolean(true);
        Boolean two = new Boolean(true);
        
        // Reference comparison, not equals, is what tells a shared instance from an equal copy.
        if (one == two) {
            System.out.println("The VM is caching Booleans!");
        } else {
            System.out.println("The VM is NOT caching Booleans!");
        }
        
        String three = one.toString();
        String four = two.toString();
        
        // The same reference check, applied to the strings returned by toString.
        if (three == four) {
            System.out.println("The VM is caching Boolean Strings!");
        } else {
            System.out.println("The VM is NOT caching Boolean Strings!");
        }
    }

}
