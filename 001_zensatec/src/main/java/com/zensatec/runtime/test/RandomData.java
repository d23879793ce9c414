/*
 * Generates random test values of many types, and any of them may come back as null unless the
 * caller passes notnull. The chance of null is set by nullRange: a value is null when a draw from
 * 0 to nullRange-1 equals 1, so 2 gives about half and 1 gives never. Numeric sizes are given as
 * decimal places and turned into an exclusive upper bound of 10^places, clamped to what the target
 * type can hold.
 */
package com.zensatec.runtime.test;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.TimestampFactory;
import com.zensatec.runtime.util.RandomSingleton;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Random;

public class RandomData {

    private Random rand = new Random(RandomSingleton.getInstance().nextLong());
    private long baseTime = System.currentTimeMillis();

    private static final int NULLRANGE = 2;
    private int nullRange = NULLRANGE; // 1 - never null

    private static final int[] exp10 =
    { 1, 10, 100 };

    // private methods
    private boolean getNull(boolean notnull) {
        return notnull ? false : (nextInt(nullRange) == 1);
    }

    /**
     * Computes 10^places by squaring. Places 5 uses getLongRange(2)=100, squares it to 10000 and
     * multiplies by 10 for the odd place, giving 100000. The cap of 18 keeps the result within a
     * long.
     */
    private long getLongRange(int places) {
        if (places > 18)
            places = 18;
        if (places < exp10.length)
            return exp10[places];
        long rval = getLongRange(places / 2);
        rval *= rval;
        if (places % 2 == 1)
            rval *= 10L;
        return rval;
    }

    /**
     * Capped at 9 places because 10^9 is the largest power of ten that fits in an int.
     */
    private int getIntRange(int places) {
        if (places > 9)
            places = 9;
        return (int) getLongRange(places);
    }

    /**
     * Short and byte bounds clamp to 32767 and 127, so draws top out at 32766 and 126.
     */
    private int getShortRange(int places) {
        int range = getIntRange(places);
        if (range > Short.MAX_VALUE)
            range = Short.MAX_VALUE;
        return range;
    }

    private int getByteRange(int places) {
        int range = getIntRange(places);
        if (range > Byte.MAX_VALUE)
            range = Byte.MAX_VALUE;
        return range;
    }

    private int nextInt(int range) {
        return rand.nextInt(range);
    }

    /**
     * Folds a random long into 0..range-1 by taking its absolute value and then the remainder.
     */
    private long nextLong(long range) {
        long rval = rand.nextLong();
        if (rval < 0) {
            rval = rval * -1;
        }
        rval %= range;
        return rval;
    }

    // public methods

    public Boolean nextBoolean(boolean notnull) {
        return getNull(notnull) ? null : new Boolean(rand.nextBoolean());
    }

    public Byte nextbyte(boolean notnull, int places) {
        return getNull(notnull) ? null : new Byte((byte) nextInt(getByteRange(places)));
    }

    public Long nextlong(boolean notnull, int places) {
        return getNull(notnull) ? null : new Long(nextLong(getLongRange(places)));
    }

    public Integer nextint(boolean notnull, int places) {
        return getNull(notnull) ? null : new Integer(nextInt(getIntRange(places)));
    }

    public Short nextshort(boolean notnull, int places) {
        return getNull(notnull) ? null : new Short((short) nextInt(getShortRange(places)));
    }

    public Character nextCharacter(boolean notnull) {
        return getNull(notnull) ? null : new Character((char) ('A' + nextInt(26)));
    }

    public Timestamp nextTimestamp(boolean notnull) {
        if (getNull(notnull))
            return null;
        // Timestamps fall within half a million milliseconds either side of the construction time,
        // which is about 8.3 minutes.
        int range = 1000000;
        long atime = baseTime + nextInt(range) - (range /
            2);
        return TimestampFactory.valueOf(atime);
    }

    public String nextString(boolean notnull, int length) {

        int MAX_STRING_LENGTH = 8000;

        if (getNull(notnull))
            return null;
        if (length > MAX_STRING_LENGTH)
            length = MAX_STRING_LENGTH;
        // The length is one plus a multiple (1 to 3) of (length-1)/3. For length 10 this gives 4,
        // 7 or 10, while lengths 1 and 2 always give 1. Characters run from A to Z.
        int useLen =
            1 + ( (1 + nextInt(3)) * ( (length - 1) / 3));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < useLen; i++) {
            int r = 'A' + nextInt(26);
            buffer.append( (char) r);
        }
        return buffer.toString();
    }

    public PrimitiveEnumeration nextEnum(boolean notnull, PrimitiveEnumeration values[]) {
        if (getNull(notnull))
            return null;
        return values[ nextInt(values.length)];
    }

    public Object nextMapValue(boolean notnull, Map map) {
        if (getNull(notnull))
            return null;
        Object keys[] = map.keySet().toArray();
        Object key = keys[nextInt(keys.length)];
        return map.get(key);
    }

    public java.math.BigDecimal nextDecimal(boolean notnull, int precision, int scale) {
        if (getNull(notnull))
            return null;
        // The unscaled value has at most precision digits, so precision 5 with scale 2 gives
        // values from 0.00 to 999.99.
        return java.math.BigDecimal.valueOf(nextLong(getLongRange(precision)), scale);
    }

    public int getNullRange() {
        return nullRange;
    }

    public void setNullRange(int nullRange) {
        this.nullRange = nullRange;
    }

}
