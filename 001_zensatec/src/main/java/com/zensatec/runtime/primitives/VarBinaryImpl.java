/*
 * Holds a byte array as a VarBinary, prints it as lowercase hex, and hands visitors to a public
 * visitOfVarBinary(VarBinary) method found by reflection.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveVarBinary;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

/**
 * VarBinaryImpl.
 */
public class VarBinaryImpl extends AbstractPrimitiveVarBinary implements VarBinary
{
    protected byte[] bytes;

    /**
     * A null array fails on bytes.length before anything is stored, which is why the factory
     * screens out null.
     */
    public VarBinaryImpl(byte[] bytes)
    {
        super(bytes, bytes.length, PrimitiveType.VarBinary);
        // The field keeps the caller's array itself, so later writes to that array show through
        // this object.
        this.bytes = bytes;
    }

    protected VarBinaryImpl(String string)
    {
        super(null, string.length(), PrimitiveType.VarBinary);
        Assert.fail();
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        for (int ii=0; ii<bytes.length; ii++) {
            // Or-ing 0x100 forces three hex digits and substring drops the leading 1, so byte 0x0A
            // gives "0a" and byte -1 gives "ff"; an empty array prints "".
            buff.append(Integer.toHexString((bytes[ii] & 0xff) | 0x100).substring(1));
        }
        return buff.toString();
    }

    public String getTypeName()
    {
        return typeName;
    }

    public boolean acceptVisit(Visitor visitor, boolean decend)
    {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            // With decend false nothing is invoked and false is returned.
            if (decend) {
                Method method = visitor.getClass().getMethod("visitOfVarBinary", new Class[]{VarBinary.class});
                method.invoke(visitor, new Object[]{this});
            }
        }
        catch (NoSuchMethodException nsme) {
            // A visitor without a public visitOfVarBinary taking exactly VarBinary is not an
            // error; the visit just reports false.
            return false;
        }
        catch (IllegalAccessException iae) {
            System.err.println("Visitor class access error. Vistor "+visitor.getClass().toString()+" may be nested or non-public!");
            Assert.fail("IllegalAccessException: "+iae.getMessage());
        }
        catch (Exception ex) {
            String message = "Internal Error: ";
            if (ex != null) {
                message += ex.getMessage();
            }
            Assert.fail(message);
        }
        return decend;
    }


}
