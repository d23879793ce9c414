/*
 * Marshals a GetEndpointDocument_V1 in both directions as three string values in a fixed order:
 * endpoint, customer and filename, with separators between them. json.x_op chooses encode or
 * decode. No enclosing object is opened here, so the caller owns the object around these fields.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetEndpointDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonGetEndpointDocument_V1 extends JsonMarshal {
	public static JsonGetEndpointDocument_V1 instance = new JsonGetEndpointDocument_V1();
	@Override
	public Class getClazz() {
		return GetEndpointDocument_V1.class;
	}

	@Override
	public boolean execute(JSON json, JsonThing thing_) throws WebRpcMarshallingException
	{
		// Null when decoding into an empty JsonThing; the document created below is what the
		// caller reads back.
		GetEndpointDocument_V1 thing = (GetEndpointDocument_V1) thing_.getThing();
		JsonThing thing2 = new JsonThing();

		if (thing == null)
		{
			thing = new GetEndpointDocument_V1();
			thing_.setThing(thing);
		}
		
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((json.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGetEndpointDocument_V1");

		try
		{
			thing2.setJvalue("endpoint", thing.getEndpoint());
			// A false result is passed straight up, and the later fields are skipped.
			if (! json_string.instance.execute(json, thing2)) return false;
			thing.setEndpoint((String) thing2.getThing());
			
			// Separators go only between fields, so a new field needs a separator before it and
			// must keep the same order in both directions.
			json.separator();
			thing2.setJvalue("customer", thing.getCustomer());
			if (! json_string.instance.execute(json, thing2)) return false;
			thing.setCustomer((String) thing2.getThing());
			
			json.separator();
			thing2.setJvalue("filename", thing.getFilename());
			if (! json_string.instance.execute(json, thing2)) return false;
			thing.setFilename((String) thing2.getThing());
			
		}
		catch (JsonParsingException ex)
		{
			// Parse failures from the javax.json stream API are rethrown as the marshalling
			// exception this method declares.
			throw new WebRpcMarshallingException("JsonGetEndpointDocument_V1", ex);
		}
		finally
		{
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving " + (json.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonGetEndpointDocument_V1");
		}
		return true;
	}
}
