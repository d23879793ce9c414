/*
 * Converts an ExceptionLevel to and from XDR as its int code, and hands the wire work to the
 * shared xdr_int marshal.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.xdr;

import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;

/**
 * Marshals an ExceptionLevel by its number.
 */
public class XdrExceptionLevel extends XdrMarshal
{
    public static XdrExceptionLevel instance = new XdrExceptionLevel();

    private XdrExceptionLevel()
    {
    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        ExceptionLevel level = (ExceptionLevel)thing.getThing();
        // The same holder serves both directions: on encode it carries the level's code, and on
        // decode xdr_int overwrites it with the code read.
        XdrThing number = new XdrThing(level == null ? null : Integer.valueOf(level.intValue()));

        if (!xdr_int.instance.execute(xdrs, number))
            return false;

        if (xdrs.x_op == XDR.op.XDR_DECODE)
        {
            // After decoding, a code with no matching level raises an exception instead of storing
            // null.
            level = ExceptionLevel.valueOf(((Integer)number.getThing()).intValue());
            if (level == null)
                throw new WebRpcMarshallingException("XdrExceptionLevel unknown level " + number.getThing());
            thing.setThing(level);
        }
        return true;
    }

    public Class getClazz()
    {
        return ExceptionLevel.class;
    }
}
