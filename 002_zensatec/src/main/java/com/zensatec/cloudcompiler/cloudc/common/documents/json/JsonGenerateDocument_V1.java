/*
 * Encodes or decodes a GenerateDocument_V1 as JSON; its one field, the FileStat array under
 * "fileStats", is handled element by element by JsonFileStat. On decode an empty container first
 * gets a new document, the array marshal fills the item holder, and the holder's value is copied
 * back to the document. Parse errors from the JSON library are wrapped as
 * WebRpcMarshallingException, and the finally block logs the exit whether the method returns,
 * fails or throws.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.cloudcompiler.cloudc.common.enums.json.JsonFileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonGenerateDocument_V1 extends JsonMarshal
{
	public static JsonGenerateDocument_V1 instance = new JsonGenerateDocument_V1();
	
	public Class getClazz()
	{
		return GenerateDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		GenerateDocument_V1 request_response = (GenerateDocument_V1)container.getThing();
		JsonThing item = new JsonThing();
		
		if( request_response == null )
		{
			request_response = new GenerateDocument_V1();
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGenerateDocument_V1");	}
		try
		{
			// On encode the holder carries the document's current array; on decode its content is
			// replaced by what was read, which the cast below expects to be a FileStat array.
			item.setJvalue("fileStats", request_response.getFileStats());
			// A false result from the array marshal is passed straight up and leaves the
			// document's array unchanged.
			if( !json_array(jsons, item, JsonFileStat.instance) ) return false;
			request_response.setFileStats((FileStat[])item.getThing());
		}
		catch( JsonParsingException ex )
		{
			throw new WebRpcMarshallingException("JsonGenerateDocument_V1", ex);
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGenerateDocument_V1" ); }
		}
		return true;
	}
}
