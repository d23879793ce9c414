/*
 * Marshals a Long as one XDR long via the xdr_long.instance field; encode refuses null, decode
 * autoboxes into the holder, and XDR_FREE succeeds without I/O.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

public class xdr_long extends XdrMarshal
{
    public static xdr_long instance = new xdr_long();

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Long lng = (Long)thing.getThing();
	            
	            // A null Long throws before anything is written, so the stream position is
	            // unchanged.
	            if (lng == null)
	                throw new WebRpcMarshallingException("xdr_long() long type can not be null! try defining as Long.");
	
	            xdrs.put_long(lng);
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	            thing.setThing(xdrs.get_long());
	
	            return true;
	        }
        }
        catch (BufferUnderflowException ex)
        {
        	// Buffer under- and overflows from get_long or put_long are rethrown as
        	// WebRpcMarshallingException tagged xdr_long.
        	throw new WebRpcMarshallingException("xdr_long", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_long", ex);
        }
        
        if (xdrs.x_op == XDR.op.XDR_FREE)
            return true;

        // Only reached for an op other than encode, decode or free.
        return false;
    }

    public Class getClazz()
    {
        return Long.class;
    }

}
