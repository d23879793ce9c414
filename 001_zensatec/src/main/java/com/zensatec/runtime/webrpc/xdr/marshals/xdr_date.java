/*
 * Marshals a java.sql.Date as one XDR long holding its getTime() milliseconds, and decodes by
 * building a new Date from that long; XDR_FREE succeeds without touching the stream.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.sql.Date;

public class xdr_date extends XdrMarshal
{
    public static xdr_date instance = new xdr_date();

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            Date date = (Date)thing.getThing();
	            
	            // Null dates cannot be encoded; the exception is thrown before any bytes are
	            // written.
	            if (date == null)
	                throw new WebRpcMarshallingException("xdr_date() date type can not be null! try defining as Date.");
	
	            // Only the millisecond value crosses the wire, so a date 1000 ms after the epoch
	            // encodes as 1000 and decodes to an equal Date.
	            xdrs.put_long(date.getTime());
	            return true;
	        }
	
	        if (xdrs.x_op == XDR.op.XDR_DECODE)
	        {
	            long time =  xdrs.get_long();
	            Date date = new Date(time);
	
	            thing.setThing(date);
	            return true;
	        }
        }
        catch (BufferUnderflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_date()", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_date()", ex);
        }
        
        // Reached only when x_op is neither encode nor decode; any op other than XDR_FREE returns
        // false.
        if (xdrs.x_op == XDR.op.XDR_FREE)
            return true;

        return false;
    }

    public Class getClazz()
    {
        return Date.class;
    }

}
