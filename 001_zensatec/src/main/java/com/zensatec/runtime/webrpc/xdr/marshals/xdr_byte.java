/*
 * Singleton XDR marshal for a single Byte, widened to a full int on the wire. Decoding narrows the
 * int back to a byte. Buffer underflow or overflow becomes WebRpcMarshallingException, so callers
 * handle only that one type.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Marshals a single Byte as an int; an array of xdr_byte is sent as counted opaque bytes (see xdr_array).
 */
public class xdr_byte extends XdrMarshal
{
    public static xdr_byte  instance    = new xdr_byte();

    private xdr_byte()
    {

    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Byte b = (Byte)thing.getThing();
	            
	            // A null Byte is rejected; wrapping this marshal in xdr_nullable is what allows
	            // null values.
	            if (b == null)
	                throw new WebRpcMarshallingException("xdr_byte() byte type can not be null! try defining as Byte.");

	            // The widening keeps the sign, so byte -1 goes out as int -1, not 255.
	            xdrs.put_int((int)b.byteValue());
	            
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	            // The cast keeps only the low eight bits, so an int of 300 decodes as byte 44 and
	            // -1 decodes as -1.
	            thing.setThing(Byte.valueOf((byte)xdrs.get_int()));

	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_FREE)
	            return true;
	
	        return false;
        }
        catch (BufferUnderflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_byte", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_byte", ex);
        }
    }

    public Class getClazz()
    {
        return Byte.class;
    }
}
