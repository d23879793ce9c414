/*
 * Encodes or decodes an InitializeResponseDocument_V1 over XDR; its single field is a Boolean
 * result. On decode an empty container is first given a new document, the result is read through
 * one holder and copied back, and the exit is logged in a finally block on every path.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_bool;

import java.util.logging.Level;

public class XdrInitializeResponseDocument_V1 extends XdrMarshal
{
	public static XdrInitializeResponseDocument_V1 instance = new XdrInitializeResponseDocument_V1();
	
	public Class getClazz()
	{
		return InitializeResponseDocument_V1.class;
	}

	public boolean execute( XDR xdrs, XdrThing container ) throws WebRpcMarshallingException
	{
		InitializeResponseDocument_V1 request_response = (InitializeResponseDocument_V1)container.getThing();
		XdrThing item = new XdrThing();
		
		if( request_response == null )
		{
			request_response = new InitializeResponseDocument_V1();
			container.setThing(request_response);		
		}
	
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrInitializeResponseDocument_V1");
		}
		try
		{
			item.setThing(request_response.getResult());
			// xdr_pointer wraps xdr_bool so that the Boolean may be null, for example when a
			// document is sent before its result was set; a null then decodes as null rather than
			// as false.
			if( !xdr_pointer(xdrs, item, xdr_bool.instance) ) return false;
			request_response.setResult((Boolean)item.getThing());
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrInitializeResponseDocument_V1" ); }
		}
		return true;
	}
}
