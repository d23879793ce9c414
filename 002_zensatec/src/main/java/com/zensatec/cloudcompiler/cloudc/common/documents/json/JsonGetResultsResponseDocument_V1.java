/*
 * Handles a GetResultsResponseDocument_V1 in a JSON envelope without marshalling any field, so
 * nothing is written on encode and nothing is read on decode. A decoded document is therefore a
 * new, empty instance whose result stays null, and every call returns true so that the rest of the
 * envelope can still succeed.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

import java.util.logging.Level;

public class JsonGetResultsResponseDocument_V1 extends JsonMarshal
{
	public static JsonGetResultsResponseDocument_V1 instance = new JsonGetResultsResponseDocument_V1();
	
	public Class getClazz()
	{
		return GetResultsResponseDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		GetResultsResponseDocument_V1 request_response = (GetResultsResponseDocument_V1)container.getThing();
		
		// Even though no field is read, the empty document is created so that the caller gets a
		// non-null thing back.
		if( request_response == null )
		{
			request_response = new GetResultsResponseDocument_V1();
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGetResultsResponseDocument_V1");	}
		try
		{
			// the result follows the envelope in a binary message; a text message cannot carry it
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGetResultsResponseDocument_V1" ); }
		}
		return true;
	}
}
