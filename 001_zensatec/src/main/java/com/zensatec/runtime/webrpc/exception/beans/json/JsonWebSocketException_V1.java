package com.zensatec.runtime.webrpc.exception.beans.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

/**
 * Marshals a WebSocketException: its message.
 * <p>
 * A subclass marshal marshals the fields of its own exception bean, the message among them, and then calls this one,
 * which then adds nothing. A Throwable's message is fixed when it is made, so decoding hands back a new
 * WebSocketException holding the decoded message.
 */
public class JsonWebSocketException_V1 extends JsonMarshal
{
	public static JsonWebSocketException_V1 instance = new JsonWebSocketException_V1();

	public boolean execute(JSON json, JsonThing thing) throws WebRpcMarshallingException
	{
		if (getClass() != JsonWebSocketException_V1.class)
			return true;

		WebSocketException exception = (WebSocketException) thing.getThing();
		JsonThing holder = new JsonThing("message", exception == null ? null : exception.getMessage());

		if (!json_pointer(json, holder, json_string.instance))
			return false;

		if (json.x_op == JSON.op.JSON_DECODE)
			thing.setThing(new WebSocketException((String) holder.getThing()));

		return true;
	}

	public Class getClazz()
	{
		return WebSocketException.class;
	}
}
