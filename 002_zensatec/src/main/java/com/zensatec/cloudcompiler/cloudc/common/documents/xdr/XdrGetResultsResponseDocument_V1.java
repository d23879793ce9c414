/*
 * Handles the envelope part of a GetResultsResponseDocument_V1 over XDR; the document has no field
 * that is marshalled. On decode the document's result becomes whatever xdrs.getInputStream()
 * returns, and on encode or free the document is left as it is and nothing is written. Every call
 * returns true.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;

import java.util.logging.Level;

public class XdrGetResultsResponseDocument_V1 extends XdrMarshal
{
	public static XdrGetResultsResponseDocument_V1 instance = new XdrGetResultsResponseDocument_V1();
	
	public Class getClazz()
	{
		return GetResultsResponseDocument_V1.class;
	}

	public boolean execute( XDR xdrs, XdrThing container ) throws WebRpcMarshallingException
	{
		GetResultsResponseDocument_V1 request_response = (GetResultsResponseDocument_V1)container.getThing();
		
		// The document created here is where the decoded stream gets stored, so a null container
		// has to be filled before the try block runs.
		if( request_response == null )
		{
			request_response = new GetResultsResponseDocument_V1();
			container.setThing(request_response);		
		}
	
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrGetResultsResponseDocument_V1");
		}
		try
		{
			// the result is not marshalled: it follows the envelope in the same message;
			// the receiver reads it from the stream the envelope was read from
			if( xdrs.x_op == XDR.op.XDR_DECODE )
				request_response.setResult(xdrs.getInputStream());
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrGetResultsResponseDocument_V1" ); }
		}
		return true;
	}
}
