/*
 * Holds a java.sql.Date built from a millisecond time and compares, hashes and prints through that
 * date. Visiting hands the wrapped date, not this object, to a public visitOfDate(java.sql.Date)
 * method found by reflection.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.DateFactory;
import com.zensatec.runtime.primitives.PrimitiveDate;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.sql.Date;

/**
 * AbstractPrimitiveDate.
 */

public abstract class AbstractPrimitiveDate extends AbstractPrimitive implements PrimitiveDate
{

    private Date dateVal;
    
    /**
     * @param time
     */
    public AbstractPrimitiveDate(long time)
    {
        super(PrimitiveType.Date);
        // DateFactory turns the millisecond count into the stored java.sql.Date.
        dateVal = DateFactory.valueOf(time);
    }

// ----------------------------------------------------------------
// Primitive Date methods
// ----------------------------------------------------------------
  

    public long getTime()
    {
        return dateVal.getTime();
    }
    
    public long longValue()
    {
        return dateVal.getTime();
    }
    
    public Date dateValue()
    {
        return dateVal;
    }
    

    protected boolean acceptVisit(Visitor visitor, boolean decend) 
    {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            // The decend flag is ignored; the visitor method is called whenever it exists.
            Method method = visitor.getClass().getMethod("visitOfDate", new Class[]{Date.class});
            method.invoke(visitor, new Object[]{dateVal});
        }
        catch (NoSuchMethodException nsme) {
            // A missing visitOfDate just reports false; any other failure, including one thrown
            // inside the visitor, goes to Assert.fail.
            return false;
        }
        catch (Exception ex) {
            Assert.fail("Internal Error");
        }
        return true;
    }
    
    public int compareTo(Object o)
    {
        // Comparing with anything other than a date primitive, null included, throws
        // UnsupportedOperationException rather than ClassCastException.
        if (o instanceof AbstractPrimitiveDate) {
            AbstractPrimitiveDate that = (AbstractPrimitiveDate)o;
            if (this.equals(that)) {
                return 0;
            } else {
                return dateVal.compareTo(that.dateVal);
            }
        }
        else {
            throw new UnsupportedOperationException("invalid comparison");
        }
    }

    public boolean equals(Object o)
    {
        if (o instanceof AbstractPrimitiveDate) {
            AbstractPrimitiveDate that = (AbstractPrimitiveDate)o;
            // Equality is on the exact millisecond value held by the date, not just the calendar
            // day that toString shows.
            return dateVal.equals(that.dateVal);
        }
        else {
            return false;
        }
    }
    
    public int hashCode()
    {
        return dateVal.hashCode();
    }
    
    public String toString()
    {
        // java.sql.Date prints as yyyy-mm-dd.
        return dateVal.toString();
    }
}
