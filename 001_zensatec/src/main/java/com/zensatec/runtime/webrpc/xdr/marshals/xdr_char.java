/*
 * Marshals a Character as a single XDR int holding its char code, through the shared
 * xdr_char.instance singleton, since the constructor is private.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

public class xdr_char extends XdrMarshal
{
    public static xdr_char  instance    = new xdr_char();

    private xdr_char()
    {

    }

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Character chr = (Character)thing.getThing();
	            
	            // Encoding requires a non-null Character; a null fails with an exception instead
	            // of writing anything.
	            if (chr == null)
	                throw new WebRpcMarshallingException("xdr_char() char type can not be null! try defining as Character.");
	
	            // Widens the 16-bit char to int, so 'A' goes out as 65; decoding casts back to
	            // char, keeping the low 16 bits.
	            xdrs.put_int((int)chr.charValue());
	            
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	            thing.setThing(Character.valueOf((char)xdrs.get_int()));
	
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_FREE)
	            return true;
	
	        return false;
        }
        catch (BufferUnderflowException ex)
        {
        	// Stream under- and overflows surface as WebRpcMarshallingException tagged xdr_char.
        	throw new WebRpcMarshallingException("xdr_char", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_char", ex);
        }
    }

    public Class getClazz()
    {
        return Character.class;
    }
}
