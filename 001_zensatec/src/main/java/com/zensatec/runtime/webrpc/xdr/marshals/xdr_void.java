package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * A void RPC parameter is thrown to the bit bucket.  This is an empty argument.
 */
public class xdr_void extends XdrMarshal
{

    public static xdr_void instance = new xdr_void();

    /**
     *
     * @return always true, since no action takes place
     * @throws WebRpcMarshallingException
     */
    @Override
    public boolean execute(XDR xdrs, XdrThing xt) throws WebRpcMarshallingException
    {
        // Nothing is read or written and xt is left untouched, so the stream position does not
        // move.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getClazz()
    {
        return java.lang.Void.class;
    }
}
