/*
 * Converts an ExceptionLevel to and from JSON as its name string, stored under the thing's key,
 * through one shared instance.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.json;

import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

/**
 * Marshals an ExceptionLevel by its name under the thing's key.
 */
public class JsonExceptionLevel extends JsonMarshal
{
	public static JsonExceptionLevel instance = new JsonExceptionLevel();

	private JsonExceptionLevel()
	{
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			ExceptionLevel level = (ExceptionLevel) thing.getThing();
			json.put_string(thing.getKey(), level == null ? null : level.getName());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			// A missing name decodes to null, but a name that ExceptionLevel.valueOf does not
			// recognise fails decoding rather than quietly becoming null.
			String name = json.get_string(thing.getKey());
			ExceptionLevel level = name == null ? null : ExceptionLevel.valueOf(name);
			if (name != null && level == null)
				throw new WebRpcMarshallingException("JsonExceptionLevel unknown level " + name);
			thing.setThing(level);
			return true;
		}

		// Decoding allocates nothing, so freeing has no work; any other operation returns false.
		if (json.x_op == JSON.op.JSON_FREE)
			return true;

		return false;
	}

	public Class getClazz()
	{
		return ExceptionLevel.class;
	}
}
