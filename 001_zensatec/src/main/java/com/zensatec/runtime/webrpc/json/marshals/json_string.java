/*
 * Singleton JSON marshal for String. Encoding hands the key and value to put_string, and decoding
 * replaces the holder's value with get_string's result. The free op returns true, and any other op
 * returns false.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * Marshals a String (or null) under the thing's key.
 */
public class json_string extends JsonMarshal
{
	public static json_string instance = new json_string();

	private json_string()
	{
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			json.put_string(thing.getKey(), (String) thing.getThing());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			thing.setThing(json.get_string(thing.getKey()));
			return true;
		}

		if (json.x_op == JSON.op.JSON_FREE)
			return true;

		return false;
	}

	public Class getClazz()
	{
		// json_array uses this class so that decoded arrays come back as String[] rather than
		// Object[].
		return String.class;
	}
}
