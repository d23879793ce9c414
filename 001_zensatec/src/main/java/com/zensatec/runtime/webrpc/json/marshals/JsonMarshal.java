package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonParserException;
import com.zensatec.runtime.webrpc.json.JsonParserPlus;
import com.zensatec.runtime.webrpc.json.JsonProcT;
import com.zensatec.runtime.webrpc.json.JsonThing;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.json.stream.JsonParser;

/**
 * base class for JSON marshaling, overload this class for new types
 */
public abstract class JsonMarshal implements JsonProcT
{
	public boolean isBean()
	{
		return false;
	}

	public abstract Class getClazz();

	/**
	 * a value that may be null: null is written as JSON null, and JSON null reads back as null;
	 * any other value is marshalled by proc under the thing's key.
	 */
	public boolean json_pointer(JSON json, JsonThing thing, JsonProcT proc) throws WebRpcMarshallingException
	{
		switch (json.x_op)
		{
			case JSON_ENCODE:
				if (!thing.isNull())
					return proc.execute(json, thing);
				if (thing.getKey() == JsonParserPlus.ARRAY_ELEMENT)
					json.put_nullArrayElement();
				else
					json.put_nullElement(thing.getKey());
				return true;

			case JSON_DECODE:
				try
				{
					JsonParserPlus.Quad quad = json.jParser.peek();
					if (quad.event == JsonParser.Event.VALUE_NULL
							|| (quad.subevent == JsonParser.Event.VALUE_NULL && quad.keyname.equals(thing.getKey())))
					{
						json.jParser.pop();
						thing.setThing(null);
						return true;
					}
				}
				catch (JsonParserException ex)
				{
					throw new WebRpcMarshallingException("json_pointer()", ex);
				}
				return proc.execute(json, thing);

			default:
				return true;
		}
	}

	/**
	 * an array under the thing's key, each element marshalled by proc and possibly null.
	 * A null array is written as an empty array, and decodes as an empty array.
	 */
	public boolean json_array(JSON json, JsonThing thing, JsonProcT proc) throws WebRpcMarshallingException
	{
		JsonThing elemThing = new JsonThing();

		switch (json.x_op)
		{
			case JSON_ENCODE:
			{
				Object[] array = (Object[]) thing.getThing();
				if (array == null)
				{
					json.put_nullArray(thing.getKey());
					return true;
				}
				json.startArray(thing.getKey());
				for (int i = 0; i < array.length; i++)
				{
					if (i > 0)
						json.separator();
					if (!json_pointer(json, elemThing.setJvalue(JsonParserPlus.ARRAY_ELEMENT, array[i]), proc))
						return false;
				}
				json.endArray();
				return true;
			}
			case JSON_DECODE:
			{
				ArrayList<Object> list = new ArrayList<Object>();
				json.startArray(thing.getKey());
				try
				{
					while (json.jParser.peek().event != JsonParser.Event.END_ARRAY)
					{
						if (!json_pointer(json, elemThing.setJvalue(JsonParserPlus.ARRAY_ELEMENT, null), proc))
							return false;
						list.add(elemThing.getThing());
					}
				}
				catch (JsonParserException ex)
				{
					throw new WebRpcMarshallingException("json_array()", ex);
				}
				json.endArray();
				thing.setThing(list.toArray((Object[]) Array.newInstance(proc.getClazz(), list.size())));
				return true;
			}
			default:
				return true;
		}
	}
}
