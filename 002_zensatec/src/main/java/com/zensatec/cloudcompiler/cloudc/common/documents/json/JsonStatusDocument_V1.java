/*
 * Encodes or decodes a StatusDocument_V1 over a JSON stream, and the stream's x_op selects the
 * direction. execute takes the document from the container, or creates one and stores it, then
 * handles subsystem, level and message in that fixed order. A separator call sits between each
 * pair of members. Each value left in item after its field marshal is written back into the
 * document. A false from any member stops the run at once, and JSON parsing errors come back as
 * WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.StatusDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_int;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonStatusDocument_V1 extends JsonMarshal
{
	public static JsonStatusDocument_V1 instance = new JsonStatusDocument_V1();
	
	public Class getClazz()
	{
		return StatusDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		StatusDocument_V1 request_response = (StatusDocument_V1)container.getThing();
		JsonThing item = new JsonThing();
		
		if( request_response == null )
		{
			request_response = new StatusDocument_V1();
			// The document is placed in the container before the fields run, so a partly filled
			// document stays visible after an early false return.
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonStatusDocument_V1");	}
		try
		{
			item.setJvalue("subsystem", request_response.getSubsystem());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setSubsystem((String)item.getThing());

			jsons.separator();
			item.setJvalue("level", request_response.getLevel());
			// level goes through json_pointer wrapped around json_int, while the two string
			// members call json_string directly. The result is cast to Integer, so the value
			// marshal must leave an Integer or null in item.
			if( !json_pointer(jsons, item, json_int.instance) ) return false;
			request_response.setLevel((Integer)item.getThing());

			jsons.separator();
			item.setJvalue("message", request_response.getMessage());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setMessage((String)item.getThing());
		}
		catch( JsonParsingException ex )
		{
			// Only JsonParsingException is wrapped here. A WebRpcMarshallingException thrown by a
			// field marshal passes straight through.
			throw new WebRpcMarshallingException("JsonStatusDocument_V1", ex);
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonStatusDocument_V1" ); }
		}
		return true;
	}
}
