/*
 * Singleton XDR marshal for Boolean: encoding writes a non-null value as one int, and decoding
 * turns the int back into a Boolean. Buffer underflow or overflow is rethrown as
 * WebRpcMarshallingException.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Marshals a Boolean as an int, 1 for true and 0 for false.
 */
public class xdr_bool extends XdrMarshal
{
    public static xdr_bool instance    = new xdr_bool();

    private xdr_bool()
    {

    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Boolean bool = (Boolean)thing.getThing();
	            
	            // A null value cannot be encoded here; wrapping this marshal in xdr_nullable adds
	            // a presence flag instead.
	            if (bool == null)
	                throw new WebRpcMarshallingException("xdr_bool() boolean type can not be null! try defining as Boolean.");

	        	xdrs.put_int(bool ? 1 : 0);
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	        	// Any nonzero int decodes as true, so a 2 on the wire reads back as true even
	        	// though only 1 is ever written.
	        	thing.setThing(Boolean.valueOf(xdrs.get_int() != 0));

	            return true;
	        }
        }
        catch (BufferUnderflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_bool", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_bool", ex);
        }

        // Only the free op and unknown ops get here, because both branches above return; free
        // succeeds and the rest return false.
        if (xdrs.x_op == XDR.op.XDR_FREE)
            return true;

        return false;
    }

    public Class getClazz()
    {
        return Boolean.class;
    }
}
