/*
 * Wraps a java.sql.Timestamp as a Timestamp-typed primitive, built once from epoch milliseconds.
 * Ordering, equality, hashing and text all delegate to the wrapped Timestamp, so two instances are
 * equal exactly when their timestamps are equal. Visitors are reached by reflection: a type
 * visitor is called through its public visitOfTimestamp(Timestamp) method when it has one.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveTimestamp;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.TimestampFactory;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.sql.Timestamp;

public abstract class AbstractPrimitiveTimestamp
    extends AbstractPrimitive
    implements PrimitiveTimestamp
{
    private Timestamp timestamp;

    public AbstractPrimitiveTimestamp(long time) {
        super(PrimitiveType.Timestamp);
        timestamp = TimestampFactory.valueOf(time);
    }
    public long getTime() {
        return timestamp.getTime();
    }
    /**
     * Returns false when the visitor's class has no public visitOfTimestamp method taking exactly
     * a Timestamp, and true after calling it. Any other reflection failure goes to Assert.fail,
     * including an exception thrown inside the visit method.
     */
    protected boolean acceptVisit(Visitor visitor, boolean decend) {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            Method method =
                visitor.getClass().getMethod("visitOfTimestamp",
                                             new Class[] { Timestamp.class });
            method.invoke(visitor, new Object[] {timestamp});
        }
        catch (NoSuchMethodException e) {
            // no such method or not Visitor, leave void
            return false;
        }
        catch (Exception e) {
            // has visitMethod but exception, crap!
            Assert.fail("Internal Error");
        }
        return true;
    }
    public java.sql.Timestamp timestampValue() {
        return timestamp;
    }

    /**
     * Only other timestamp primitives can be compared; any other argument throws
     * UnsupportedOperationException instead of ordering it.
     */
    public int compareTo(Object o) {
        if (o instanceof AbstractPrimitiveTimestamp) {
            AbstractPrimitiveTimestamp that =
                (AbstractPrimitiveTimestamp)o;
            return timestamp.compareTo(that.timestamp);
        }

        throw (new UnsupportedOperationException("invalid comparison"));
    }

    public boolean equals(Object o) {
        if (o instanceof AbstractPrimitiveTimestamp) {
            AbstractPrimitiveTimestamp that =
                (AbstractPrimitiveTimestamp)o;
            return timestamp.equals(that.timestamp);
        }
        return false;
    }

    public int hashCode() {
        return timestamp.hashCode();
    }

    public String toString() {
        return timestamp.toString();
    }
}
