/*
 * Encodes or decodes a GenerateFileListResponseDocument_V1 as JSON; its single field, the result,
 * is an array of strings under the key "result", with json_string handling each element. An empty
 * container first gets a new document, one holder carries the array in and out, and its content is
 * copied back to the document. JSON parse errors are wrapped as WebRpcMarshallingException, and
 * the exit is logged on every path.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonGenerateFileListResponseDocument_V1 extends JsonMarshal
{
	public static JsonGenerateFileListResponseDocument_V1 instance = new JsonGenerateFileListResponseDocument_V1();
	
	public Class getClazz()
	{
		return GenerateFileListResponseDocument_V1.class;
	}

	public boolean execute(JSON jsons, JsonThing container) throws WebRpcMarshallingException
	{
		GenerateFileListResponseDocument_V1 request_response = (GenerateFileListResponseDocument_V1)container.getThing();
		JsonThing item = new JsonThing();
		
		// Decode starts from a null thing, so the document that receives the array must exist
		// before the field is read.
		if( request_response == null )
		{
			request_response = new GenerateFileListResponseDocument_V1();
			container.setThing(request_response);		
		}
		
		if( CloudCLogger.mlogger.isLoggable(Level.FINER))
		{
			CloudCLogger.mlogger.finer( (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGenerateFileListResponseDocument_V1");	}
		try
		{
			item.setJvalue("result", request_response.getResult());
			// Elements pass through json_string one by one; a false return leaves the document's
			// result unchanged.
			if( !json_array(jsons, item, json_string.instance) ) return false;
			request_response.setResult((String[])item.getThing());
		}
		catch( JsonParsingException ex )
		{
			// Only JsonParsingException is wrapped here; a WebRpcMarshallingException from a
			// nested marshal passes through unchanged.
			throw new WebRpcMarshallingException("JsonGenerateFileListResponseDocument_V1", ex);
		}
		finally
		{
			if( CloudCLogger.mlogger.isLoggable(Level.FINEST))
			{ CloudCLogger.mlogger.finest( "Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGenerateFileListResponseDocument_V1" ); }
		}
		return true;
	}
}
