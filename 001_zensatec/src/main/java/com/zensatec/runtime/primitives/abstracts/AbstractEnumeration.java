/*
 * Base for enumerated primitives, where each constant carries a name, an optional value string, a
 * long number, a description and a size limit. Ordering uses only the number, toString shows the
 * name for Code types and the number otherwise, and getName prefers the value string over the
 * name.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;

/**
 * AbstractEnumeration is the abstract implemenation of PrimitiveEnumeration.
 *
 * @see PrimitiveEnumeration
 */
public abstract class AbstractEnumeration extends AbstractPrimitive implements PrimitiveEnumeration
{
    private final String name;
    private final long number;
    private final String value;
    private final String description;
    private final int maxSize;

// ----------------------------------------------------------------
// Construcotrs
// ----------------------------------------------------------------

    protected AbstractEnumeration(String name, int numeric, String description, int maxsize , PrimitiveType type)
    {
        super(type);
        this.name = name;
        // This form has no separate value, so getName returns the name.
        this.value = null;
        this.number = numeric;
        this.maxSize = maxsize;
        // A null or empty description falls back to the name, so getDescription is null only when
        // the name is null too.
        if (description==null || "".equals(description)) {
            this.description = name;
        } else {
            this.description = description;
        }
    }

    protected AbstractEnumeration(String name, String value, int numeric, String description, int maxsize, PrimitiveType type)
    {
        super(type);
        this.name = name;
        this.value = value;
        this.number = numeric;
        this.maxSize = maxsize;
        if (description==null || "".equals(description)) {
            this.description = name;
        } else {
            this.description = description;
        }
    }

// ----------------------------------------------------------------
// Methods overrides
// ----------------------------------------------------------------

    public int compareTo(Object o)
    {
        // A non-enumeration argument throws ClassCastException; constants with equal numbers
        // compare as 0 even when their names differ.
        AbstractEnumeration ao = (AbstractEnumeration)o;
        if (number == ao.number) {
            return 0;
        }
        else if (number < ao.number) {
            return -1;
        }
        else {
            return +1;
        }
    }

    public short  shortValue()
    {
        // Narrowing keeps the low bits, e.g. a number of 70000 gives 4464 as a short.
        return (short)number;
    }

    public int    intValue()
    {
        return (int)number;
    }

    public long   longValue()
    {
        return number;
    }

    public String toString()
    {
        // Code constants print as their name; every other enumeration type prints its number, e.g.
        // "3".
        if (getPrimitiveType()==PrimitiveType.Code) {
            return name;
        }

        return Long.toString(number);
    }

    public String getName() {
        if (value!=null) {
            return value;
        }
        else {
            return name;
        }
    }

    public String getDescription() {
        return description;
    }

    public int     getMaxSize() {
        return maxSize;
    }

}
