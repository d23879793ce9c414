/*
 * Maps a FileStat to and from a JSON string under the thing's key, by the operation in json.x_op.
 * A null value travels as a null string in both directions. A name that does not map to a FileStat
 * is rejected on decode.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.json;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

/**
 * Marshals a FileStat by its name under the thing's key.
 */
public class JsonFileStat extends JsonMarshal
{
	/**
	 * Used through this singleton only, since the constructor is private.
	 */
	public static JsonFileStat instance = new JsonFileStat();

	private JsonFileStat()
	{
	}

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (json.x_op == JSON.op.JSON_ENCODE)
		{
			FileStat stat = (FileStat) thing.getThing();
			// A null stat is written as a null string rather than raising an error.
			json.put_string(thing.getKey(), stat == null ? null : stat.getName());
			return true;
		}

		if (json.x_op == JSON.op.JSON_DECODE)
		{
			String name = json.get_string(thing.getKey());
			FileStat stat = name == null ? null : FileStat.valueOf(name);
			// A present but unrecognised name throws instead of decoding quietly to null.
			if (name != null && stat == null)
				throw new WebRpcMarshallingException("JsonFileStat unknown file stat " + name);
			thing.setThing(stat);
			return true;
		}

		// Nothing is held for this value, so freeing succeeds without doing anything.
		if (json.x_op == JSON.op.JSON_FREE)
			return true;

		// Any other operation is reported as unsupported by returning false.
		return false;
	}

	public Class getClazz()
	{
		return FileStat.class;
	}
}
