/*
 * Maps a FileStat to and from its integer value in XDR, using xdr_int for the number in both
 * directions. On decode the number read is turned back into a FileStat, and an unknown number is
 * rejected with an exception.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.xdr;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;

/**
 * Marshals a FileStat by its number.
 */
public class XdrFileStat extends XdrMarshal
{
    /**
     * The constructor is private, so this is the only instance.
     */
    public static XdrFileStat instance = new XdrFileStat();

    private XdrFileStat()
    {
    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        FileStat stat = (FileStat)thing.getThing();
        // On encode the holder carries the stat's number; on decode the holder's value is replaced
        // by the number xdr_int reads.
        XdrThing number = new XdrThing(stat == null ? null : Integer.valueOf(stat.intValue()));

        // A failure to read or write the integer is passed up, and the thing is left unchanged.
        if (!xdr_int.instance.execute(xdrs, number))
            return false;

        // Encode needs no further step, because the number has already been written.
        if (xdrs.x_op == XDR.op.XDR_DECODE)
        {
            stat = FileStat.valueOf(((Integer)number.getThing()).intValue());
            if (stat == null)
                throw new WebRpcMarshallingException("XdrFileStat unknown file stat " + number.getThing());
            thing.setThing(stat);
        }
        return true;
    }

    public Class getClazz()
    {
        return FileStat.class;
    }
}
