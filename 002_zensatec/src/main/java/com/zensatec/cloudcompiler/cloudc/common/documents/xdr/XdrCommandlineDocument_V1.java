/*
 * Encodes or decodes a CommandlineDocument_V1 over XDR; its only field is the args string array.
 * On decode an empty container first gets a new document, and the array read into the holder then
 * replaces the document's args. The finally block logs the exit on every path, including a false
 * return.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_nullable;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrCommandlineDocument_V1 extends XdrMarshal
{
	public static XdrCommandlineDocument_V1 instance = new XdrCommandlineDocument_V1();
	
	public Class getClazz()
	{
		return CommandlineDocument_V1.class;
	}

	public boolean execute( XDR xdrs, XdrThing container ) throws WebRpcMarshallingException
	{
		CommandlineDocument_V1 request_response = (CommandlineDocument_V1)container.getThing();
		XdrThing item = new XdrThing();
		
		if( request_response == null )
		{
			request_response = new CommandlineDocument_V1();
			container.setThing(request_response);		
		}
	
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrCommandlineDocument_V1");
		}
		try
		{
			item.setThing(request_response.getArgs());
			// The length bound is Integer.MAX_VALUE, so the array is capped only by the int range,
			// and because each element is wrapped in xdr_nullable, single null entries in the
			// array can be carried.
			if( !xdr_array(xdrs, item, Integer.MAX_VALUE, new xdr_nullable(xdr_string.instance)) ) return false;
			request_response.setArgs((String[])item.getThing());
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrCommandlineDocument_V1" ); }
		}
		return true;
	}
}
