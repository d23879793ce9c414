/*
 * Encodes or decodes an InitializeDocument_V1 over XDR as six strings in a fixed order: user, pw,
 * model, domain, country and client_version. One holder is reused: each field's value goes in,
 * xdr_string either writes it or replaces it with the value read, and the holder's content is
 * copied back. The stream carries no tags or separators, so the receiver depends on position
 * alone; adding, removing or reordering a field here needs the same change on the peer.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrInitializeDocument_V1 extends XdrMarshal
{
	public static XdrInitializeDocument_V1 instance = new XdrInitializeDocument_V1();
	
	public Class getClazz()
	{
		return InitializeDocument_V1.class;
	}

	public boolean execute( XDR xdrs, XdrThing container ) throws WebRpcMarshallingException
	{
		InitializeDocument_V1 request_response = (InitializeDocument_V1)container.getThing();
		XdrThing item = new XdrThing();
		
		if( request_response == null )
		{
			// On decode this new document receives every field read below.
			request_response = new InitializeDocument_V1();
			container.setThing(request_response);		
		}
	
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrInitializeDocument_V1");
		}
		try
		{
			item.setThing(request_response.getUser());
			// Every field uses plain xdr_string rather than xdr_pointer; a false return stops the
			// decode here, with the earlier fields already stored in the document.
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setUser((String)item.getThing());

			item.setThing(request_response.getPw());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setPw((String)item.getThing());

			item.setThing(request_response.getModel());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setModel((String)item.getThing());

			item.setThing(request_response.getDomain());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setDomain((String)item.getThing());

			item.setThing(request_response.getCountry());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setCountry((String)item.getThing());

			item.setThing(request_response.getClient_version());
			if( !xdr_string.instance.execute(xdrs, item) ) return false;
			request_response.setClient_version((String)item.getThing());
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrInitializeDocument_V1" ); }
		}
		return true;
	}
}
