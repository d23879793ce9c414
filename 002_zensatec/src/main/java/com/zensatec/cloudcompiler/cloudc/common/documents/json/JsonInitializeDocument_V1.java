/*
 * Encodes or decodes an InitializeDocument_V1 as a JSON object of six string members: user, pw,
 * model, domain, country and client_version. One item holder is reused for all of them: it is
 * loaded with the key and the current value, passed through json_string, and its content is copied
 * back to the document, so encode and decode run the same code. The members are handled in a fixed
 * order with a separator call between each pair, and JSON parse errors are wrapped as
 * WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonInitializeDocument_V1 extends JsonMarshal
{
	public static JsonInitializeDocument_V1 instance = new JsonInitializeDocument_V1();
	
	public Class getClazz()
	{
		return InitializeDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		InitializeDocument_V1 request_response = (InitializeDocument_V1)container.getThing();
		JsonThing item = new JsonThing();
		
		if( request_response == null )
		{
			// On decode this new document receives every member read below.
			request_response = new InitializeDocument_V1();
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonInitializeDocument_V1");	}
		try
		{
			item.setJvalue("user", request_response.getUser());
			// A false return stops at this member; on decode, members already read stay set in the
			// document and the later ones remain null.
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setUser((String)item.getThing());

			// jsons.separator() is called only between members, never before the first or after
			// the last, so any member added here needs its own separator call in front of it.
			jsons.separator();
			item.setJvalue("pw", request_response.getPw());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setPw((String)item.getThing());

			jsons.separator();
			item.setJvalue("model", request_response.getModel());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setModel((String)item.getThing());

			jsons.separator();
			item.setJvalue("domain", request_response.getDomain());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setDomain((String)item.getThing());

			jsons.separator();
			item.setJvalue("country", request_response.getCountry());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setCountry((String)item.getThing());

			jsons.separator();
			item.setJvalue("client_version", request_response.getClient_version());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setClient_version((String)item.getThing());
		}
		catch( JsonParsingException ex )
		{
			throw new WebRpcMarshallingException("JsonInitializeDocument_V1", ex);
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonInitializeDocument_V1" ); }
		}
		return true;
	}
}
