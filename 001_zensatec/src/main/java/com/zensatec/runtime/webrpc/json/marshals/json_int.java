/*
 * Singleton JSON marshal for Integer. Encoding passes the holder's key and value to put_int, and
 * decoding puts get_int's result back into the same holder. The free op succeeds without work, and
 * an unknown op returns false.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * Marshals a Integer (or null) under the thing's key.
 */
public class json_int extends JsonMarshal
{
	public static json_int instance = new json_int();

	private json_int()
	{
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			json.put_int(thing.getKey(), (Integer) thing.getThing());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			thing.setThing(json.get_int(thing.getKey()));
			return true;
		}

		if (json.x_op == JSON.op.JSON_FREE)
			return true;

		return false;
	}

	public Class getClazz()
	{
		// json_array uses this class to build a typed array from decoded elements.
		return Integer.class;
	}
}
