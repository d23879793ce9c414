/*
 * Encodes or decodes a GetEndpointDocument_V1 over an XDR stream with one routine, and x_op
 * decides the direction. execute reuses or creates the document in the container, then handles
 * endpoint, customer and filename, in that order, through xdr_string. Each value left in item is
 * written back into the document. XDR carries no member names, so this order is the wire layout.
 * The first false return stops the run and leaves later fields as they were.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetEndpointDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrGetEndpointDocument_V1 extends XdrMarshal
{
	public static XdrGetEndpointDocument_V1 instance = new XdrGetEndpointDocument_V1();
	
	public Class getClazz()
	{
		return GetEndpointDocument_V1.class;
	}

	public boolean execute( XDR xdrs, XdrThing container ) throws WebRpcMarshallingException
	{
		GetEndpointDocument_V1 request_response = (GetEndpointDocument_V1)container.getThing();
		XdrThing item = new XdrThing();
		
		if( request_response == null )
		{
			request_response = new GetEndpointDocument_V1();
			container.setThing(request_response);		
		}
	
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrGetEndpointDocument_V1");
		}
		try
		{
			item.setThing(request_response.getEndpoint());
			// Unlike the JSON marshals, there is no separator call between members. The values
			// follow one another directly in the stream.
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setEndpoint((String)item.getThing());

			// The same item is reused for every field, and setThing replaces its value before each
			// call, so no value carries over from the previous field.
			item.setThing(request_response.getCustomer());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setCustomer((String)item.getThing());

			// filename is the last field, so moving it or inserting a field before it changes the
			// position of everything after it in the stream.
			item.setThing(request_response.getFilename());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setFilename((String)item.getThing());
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrGetEndpointDocument_V1" ); }
		}
		return true;
	}
}
