/*
 * Holds a byte array and a declared maximum size as a primitive of a type the caller chooses.
 * Equality, ordering and hashing all rest on the byte contents. bytesCompare orders arrays by
 * length first and then byte by byte, and the hash comes from the hex text that toString builds.
 * The array is kept by reference, and maxSize is stored as given.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveString;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.util.asserts.Assert;

public abstract class AbstractPrimitiveVarBinary
    extends AbstractPrimitive
    implements PrimitiveString
{
    protected byte[] bytes;
    protected int maxSize;
    public AbstractPrimitiveVarBinary(byte[] bytes,
                                      int maxSize,
                                      PrimitiveType type) {
        super(type);
        this.bytes = bytes;
        this.maxSize = maxSize;
    }
    public int compareTo(Object o) {
        if (! (o instanceof AbstractPrimitiveVarBinary)) {
            Assert.fail("not instance of VarBinary");
        }

        AbstractPrimitiveVarBinary ao = (AbstractPrimitiveVarBinary)o;
        return bytesCompare(bytes, ao.getBytes());
    }

    public int get_size() {
        return bytes.length;
    }
    public int getMaxSize() {
        return maxSize;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Renders two lowercase hex digits per byte, so {1, -1} becomes "01ff". An empty array gives
     * an empty string.
     */
    public String toString() {

        StringBuffer buff = new StringBuffer();
        for (int ii = 0; ii < bytes.length; ii++) {
            buff.append(byteToHex(bytes[ii]));
        }
        return buff.toString();

    }

    private String byteToHex(byte b) {

        // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes "ff" rather than a
        // sign-extended value. Single digits get a leading zero to keep every byte two characters
        // wide.
        int i = b & 0xFF;
        String hex = Integer.toHexString(i);

        if (hex.length() == 1) {
            return "0"+hex;
        }
        else
            return hex;
    }

    public boolean equals(Object object) {

        if (this == object) {
            return true; // same object
        }
        if (!(object instanceof AbstractPrimitiveVarBinary)) {
            return false; // not even in the same class hierarchy
        }

        AbstractPrimitiveVarBinary as = (AbstractPrimitiveVarBinary)object;
        return bytesCompare(bytes, as.getBytes()) == 0;
    }

    public int hashCode() {
        // not a numeric hashcode!  *sigh*
        return toString().hashCode();
    }

    /**
     * A shorter array sorts first whatever its contents. Arrays of equal length compare as signed
     * bytes, so 0x80 (-128) sorts before 0x01.
     */
    private int bytesCompare(byte[] bytes, byte[] that) {
        if (bytes.length != that.length) {
            return (bytes.length < that.length)? -1 : 1;
        }

        for (int ii = 0; ii < bytes.length; ii++) {
            if (that[ii] != bytes[ii]) {
                return (bytes[ii] < that[ii])? -1 : 1;
            }
        }
        return 0;
    }

}
