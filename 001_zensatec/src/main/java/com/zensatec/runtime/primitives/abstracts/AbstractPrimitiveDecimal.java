/*
 * Keeps a BigDecimal together with a declared precision and scale, rounding half up to that scale
 * when built from a double or from a BigDecimal with explicit precision and scale. A negative
 * scale rounds to a multiple of a power of ten, e.g. -2 to hundreds, while the stored scale stays
 * negative. Numeric conversions, ordering and text all read the BigDecimal.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.Primitive;
import com.zensatec.runtime.primitives.PrimitiveDecimal;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Visitor;

import java.math.BigDecimal;

/**
 * AbstractPrimitiveDecimal.
 */
public abstract class AbstractPrimitiveDecimal extends Number implements PrimitiveDecimal, Primitive
{
    protected BigDecimal number;
    private   int    precision;
    private   int scale;
    private static final int ROUND = BigDecimal.ROUND_HALF_UP;
    private static final int MAXPRECISION = 38;

// ----------------------------------------------------------------
// Construcotrs
// ----------------------------------------------------------------

    protected AbstractPrimitiveDecimal(double value, int precision, int scale)
    {
        BigDecimal d;
        if(scale>=0) {
          // new BigDecimal(double) keeps the exact binary value, so setScale is what rounds, e.g.
          // 2.5 at scale 0 becomes 3.
          d = new BigDecimal(value);
          if (d.scale()!=scale) d = d.setScale(scale, ROUND);
        } else {
          // With scale -2 the factor is 0.01, so 1234 becomes round(12.34)=12, then 12/0.01, about
          // 1200, which is forced to scale 0.
          double scalefactor = java.lang.Math.pow(10, scale);
          d = new BigDecimal(Math.round(value * scalefactor) / scalefactor); //emulate rounding
          if (d.scale() != 0) {
            d = d.setScale(0, ROUND);
          }
        }

        number = d;
        this.precision = precision;
        this.scale = scale;
    }

    protected AbstractPrimitiveDecimal(BigDecimal d)
    {
        this.precision = MAXPRECISION;
        this.scale = d.scale();
        this.number = d;
    }

    // converts to normalised form
    protected AbstractPrimitiveDecimal(BigDecimal d, int precision, int scale)
    {
        this.precision = precision;
        this.scale = scale;
        if(d.scale()==scale) {
            number = d;
        } else if (scale>=0) {
            number = d.setScale(scale, ROUND);
        } else {
            number = d;
            // Scale -2 shifts 1234 to 12.34, rounds it to 12 and shifts back to 1200; if the
            // shifted form already has scale 0, d is stored unchanged.
            d = d.movePointLeft(-scale);
            if (d.scale() != 0) {
              d = d.setScale(0, ROUND);
              number = d.movePointRight(-scale);
            }
        }
    }

    protected AbstractPrimitiveDecimal(double d)
    {
        // A double gets precision 15 and takes its scale from the exact binary expansion, so 0.1
        // ends up with a long fraction.
        this.precision = 15;
        number = new BigDecimal(d);
        scale = number.scale();
    }

    protected AbstractPrimitiveDecimal(float d)
    {
        this.precision = 7;
        // The float is widened first, so its binary error shows in the digits, e.g. 0.1f becomes
        // 0.100000001490116119384765625.
        number = new BigDecimal((double)d);
        scale = number.scale();
    }

    public int compareTo(Object o)
    {
        AbstractPrimitiveDecimal ao = (AbstractPrimitiveDecimal)o;
        // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 compare as 0, while equals, which
        // uses BigDecimal.equals, treats them as different.
        return this.number.compareTo(ao.number);
    }

// ----------------------------------------------------------------
// Methods to satisfy PrimitiveNumber
// ----------------------------------------------------------------

    public PrimitiveType getPrimitiveType()
    {
        return PrimitiveType.Decimal;
    }

    public int            getPrecision()
    {
        return precision;
    }

    public int getScale()
    {
        return scale;
    }

//------------------------------------------------------------------

    public byte byteValue()
    {
        return (byte)number.intValue();
    }

    public short  shortValue()
    {
        return (short)number.intValue();
    }

    public int    intValue()
    {
        return number.intValue();
    }

    public long   longValue()
    {
        return number.longValue();
    }

    public float floatValue()
    {
        return number.floatValue();
    }

    public double doubleValue()
    {
        return number.doubleValue();
    }

    public BigDecimal decimalValue()
    {
        return number;
    }

    public String toString()
    {
        return number.toString();
    }

    public boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrimitiveDecimal)) {
            return false;
        }
        AbstractPrimitiveDecimal decimal = (AbstractPrimitiveDecimal)object;
        // Precision and the declared scale are not compared, only the BigDecimal with its own
        // scale.
        return number.equals(decimal.number);
    }

    public int hashCode()
    {
        long hashable = number.hashCode();
        // A non-negative BigDecimal hash comes back unchanged; a negative one is sign-extended, so
        // the xor inverts it, e.g. -1 gives 0.
        return (int)(hashable ^ (hashable >>> 32)); //strip to int
    }

    protected abstract boolean acceptVisit(Visitor visitor, boolean decend);

    public void visit(Visitor visitor)
    {
        acceptVisit(visitor, true);
    }

}
