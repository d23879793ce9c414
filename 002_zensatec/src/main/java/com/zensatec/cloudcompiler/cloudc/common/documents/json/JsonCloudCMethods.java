/*
 * Converts a CloudCMethods value to and from its name in JSON, stored under the thing's key, with
 * json.x_op choosing the direction.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

/**
 * Marshals a CloudCMethods by its name (e.g. "initialize_1") under the thing's key.
 */
public class JsonCloudCMethods extends JsonMarshal
{
	public static JsonCloudCMethods instance = new JsonCloudCMethods();

	public Class getClazz()
	{
		return CloudCMethods.class;
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			json.put_string(thing.getKey(), ((CloudCMethods) thing.getThing()).getName());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			String name = json.get_string(thing.getKey());
			// A null lookup result is reported as a marshalling error, so after a successful
			// decode the thing never holds null.
			CloudCMethods method = CloudCMethods.valueOf(name);
			if (method == null)
				throw new WebRpcMarshallingException("JsonCloudCMethods unknown method " + name);
			thing.setThing(method);
			return true;
		}

		// Freeing has nothing to release and succeeds; any other operation reports failure.
		return json.x_op == JSON.op.JSON_FREE;
	}
}
