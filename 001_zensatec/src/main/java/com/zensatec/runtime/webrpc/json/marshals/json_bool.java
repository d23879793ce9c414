/*
 * Singleton JSON marshal for Boolean. Encoding writes the holder's value with put_bool under its
 * key, and decoding stores get_bool's result back into the holder. The free op does nothing, and
 * any other op returns false.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * Marshals a Boolean (or null) under the thing's key.
 */
public class json_bool extends JsonMarshal
{
	public static json_bool instance = new json_bool();

	private json_bool()
	{
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			json.put_bool(thing.getKey(), (Boolean) thing.getThing());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			thing.setThing(json.get_bool(thing.getKey()));
			return true;
		}

		if (json.x_op == JSON.op.JSON_FREE)
			return true;

		return false;
	}

	public Class getClazz()
	{
		// json_array uses this as the element type of the array it builds when decoding.
		return Boolean.class;
	}
}
