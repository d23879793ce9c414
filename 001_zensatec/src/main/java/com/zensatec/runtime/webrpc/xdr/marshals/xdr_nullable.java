package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrProcT;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * Wraps a marshal so its value may be null: a presence flag, then the value if present (as xdr_pointer).
 */
public class xdr_nullable extends XdrMarshal
{
    private XdrProcT proc;

    public xdr_nullable(XdrProcT proc)
    {
        this.proc = proc;
    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        return xdr_pointer(xdrs, thing, proc);
    }

    /**
     * the class of the wrapped marshal, so arrays of nullable elements keep their element type
     */
    public Class getClazz()
    {
        return proc.getClazz();
    }
}
