/*
 * Encodes or decodes an IntializeDocument_V1 over a JSON stream with a single routine, and the
 * stream's x_op picks the direction. execute takes the document from the container, or creates one
 * and stores it there first. It then runs user, pin and model, in that order, through the string
 * and int field marshals, writing each value that comes back into the document. A failing field
 * returns false at once and leaves later fields as they were, while a JsonParsingException is
 * rethrown as WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.IntializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_int;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonIntializeDocument_V1 extends JsonMarshal
{
	/**
	 * One shared object can serve every call, because execute keeps all its working state in
	 * locals.
	 */
	public static JsonIntializeDocument_V1 instance = new JsonIntializeDocument_V1();
	
	public Class getClazz()
	{
		return IntializeDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		IntializeDocument_V1 request_response = (IntializeDocument_V1)container.getThing();
		JsonThing item = new JsonThing();
		
		if( request_response == null )
		{
			// On decode the container can arrive empty. The new document is stored before any
			// field runs, so the caller holds it even when a later field returns false.
			request_response = new IntializeDocument_V1();
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonIntializeDocument_V1");	}
		try
		{
			item.setJvalue("user", request_response.getUser());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setUser((String)item.getThing());

			// separator is called between members and never before the first one, so each member
			// added after user needs its own call here.
			jsons.separator();
			item.setJvalue("pin", request_response.getPin());
			if( !json_int.instance.execute(jsons, item) ) return false;
			request_response.setPin((Integer)item.getThing());

			jsons.separator();
			item.setJvalue("model", request_response.getModel());
			if( !json_string.instance.execute(jsons, item) ) return false;
			request_response.setModel((String)item.getThing());
		}
		catch( JsonParsingException ex )
		{
			throw new WebRpcMarshallingException("JsonIntializeDocument_V1", ex);
		}
		finally
		{
			// Runs on every exit, including the early false returns and the rethrown exception.
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonIntializeDocument_V1" ); }
		}
		return true;
	}
}
