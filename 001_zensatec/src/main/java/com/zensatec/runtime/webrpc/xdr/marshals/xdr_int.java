/*
 * Marshals an Integer as one XDR int through the xdr_int.instance singleton; the composite helpers
 * also use it for their count and length prefixes.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

public class xdr_int extends XdrMarshal
{
    public static xdr_int instance    = new xdr_int();

    private xdr_int()
    {

    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Integer nt = (Integer)thing.getThing();
	            
	            // Encoding rejects a null Integer with an exception; optional values go through
	            // xdr_pointer, which on encode returns before calling this with null.
	            if (nt == null)
	                throw new WebRpcMarshallingException("xdr_int() int type can not be null! try defining as Integer.");
	
	        	xdrs.put_int(nt);
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	        	// Decoding autoboxes the int read and replaces whatever the holder held.
	        	thing.setThing(xdrs.get_int());
	
	            return true;
	        }
        }
        catch (BufferUnderflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_int", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_int", ex);
        }

        // XDR_FREE has nothing to release and succeeds; any other op yields false.
        if (xdrs.x_op == XDR.op.XDR_FREE)
            return true;

        return false;

    }

    public Class getClazz()
    {
        return Integer.class;
    }
    
}
