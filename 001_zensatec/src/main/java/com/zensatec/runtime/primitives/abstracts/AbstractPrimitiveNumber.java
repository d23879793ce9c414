/*
 * Stores a long with a declared precision and exposes it as a Number-typed primitive; ordering,
 * equality, hashing and text all use the long alone, and narrowing conversions truncate.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.Primitive;
import com.zensatec.runtime.primitives.PrimitiveNumber;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Visitor;

/**
 * AbstractPrimitiveNumber.
 */
public abstract class AbstractPrimitiveNumber extends Number implements PrimitiveNumber, Primitive
{
    protected long number;
    private int    precision;

// ----------------------------------------------------------------
// Constructors
// ----------------------------------------------------------------

    protected AbstractPrimitiveNumber(long number, int precision)
    {
        this.number = number;
        this.precision = precision;
    }

    public int compareTo(Object o)
    {
        AbstractPrimitiveNumber ao = (AbstractPrimitiveNumber)o;
        // Ordering is on the long alone; a non-number argument throws ClassCastException.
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

// ----------------------------------------------------------------
// Methods to satisfy PrimitiveNumber
// ----------------------------------------------------------------
    
    public PrimitiveType getPrimitiveType()
    {
        return PrimitiveType.Number;
    }
    
    public int            getPrecision()
    {
        return precision;
    }
//------------------------------------------------------------------

    public byte byteValue()
    {
        // Casts keep the low bits, e.g. 300 becomes 44 as a byte and 4294967297 becomes 1 as an
        // int.
        return (byte)number;
    }
    
    public short  shortValue()
    {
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
    public float floatValue()
    {
        // Longs beyond 2^24 as a float, or 2^53 as a double, can lose low digits.
        return (float)number;
    }
    public double doubleValue()
    {
        return (double)number;
    }

    public String toString()
    {
        return Long.toString(number);
    }

    public boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbstractPrimitiveNumber)) {
            return false;
        }
        AbstractPrimitiveNumber that = (AbstractPrimitiveNumber)object;
        // Precision is ignored, so values with equal numbers but different declared precisions are
        // equal.
        return that.number == this.number;
    }
    
    public int hashCode() 
    {
        // Folds the high 32 bits into the low ones, matching Long.hashCode, e.g. 1 hashes to 1 and
        // -1 hashes to 0.
        return (int) (this.number ^ (this.number >>> 32));
    }

    protected abstract boolean acceptVisit(Visitor visitor, boolean decend);
    
    public void visit(Visitor visitor) 
    {
        // Starts a visit with descent enabled; the result of acceptVisit is discarded.
        acceptVisit(visitor, true);
    }


}
