package com.zensatec.runtime.webrpc.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

public interface XdrProcT 
{
    /**
     * primitive types are passed by reference from caller, which can receive modified value 
     */
    public boolean execute(XDR xdr, XdrThing thing) throws WebRpcMarshallingException;
    
    /**
     * Element class used on decode to build a correctly typed result array.
     */
    public Class    getClazz();
}
