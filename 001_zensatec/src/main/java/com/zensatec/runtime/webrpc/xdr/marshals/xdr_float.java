/*
 * Singleton XDR marshal for Float. Encoding unboxes a non-null value and hands it to put_float,
 * and decoding boxes the result of get_float into the holder. A BufferUnderflowException on a
 * short buffer, or a BufferOverflowException on a full one, is rethrown as
 * WebRpcMarshallingException.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Marshals a Float as its 4-byte IEEE single-precision bits.
 */
public class xdr_float extends XdrMarshal
{
    public static xdr_float instance = new xdr_float();

    private xdr_float()
    {

    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Float flt = (Float)thing.getThing();
	            
	            // Unboxing null would throw, so the null case is turned into a marshalling error
	            // first; xdr_nullable is the route for optional floats.
	            if (flt == null)
	                throw new WebRpcMarshallingException("xdr_float() float type can not be null! try defining as Float.");

	            xdrs.put_float(flt);
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	            thing.setThing(xdrs.get_float());

	            return true;
	        }
        }
        catch (BufferUnderflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_float", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_float", ex);
        }
        
        // Only the free op and unknown ops get here, because both branches above return; free
        // succeeds and the rest return false.
        if (xdrs.x_op == XDR.op.XDR_FREE)
            return true;

        return false;
    }

    public Class getClazz()
    {
        return Float.class;
    }
}
