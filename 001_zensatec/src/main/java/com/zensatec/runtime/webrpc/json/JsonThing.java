package com.zensatec.runtime.webrpc.json;

/**
 * mutable holder of a value and the JSON key it is written under, so marshalling procedures can hand back decoded values
 */
public class JsonThing
{
	private String key = null;

	private Object thing = null;

	public JsonThing()
	{
	}

	public JsonThing(String key, Object thing)
	{
		this.key = key;
		this.thing = thing;
	}

	public Object getThing()
	{
		return thing;
	}

	public JsonThing setThing(Object thing)
	{
		this.thing = thing;

		return this;
	}

	public String getKey()
	{
		return key;
	}

	public JsonThing setKey(String key)
	{
		this.key = key;

		return this;
	}

	public JsonThing setJvalue(String key, Object thing)
	{
		this.key = key;
		this.thing = thing;

		return this;
	}

	public boolean isNull()
	{
		return thing == null;
	}
}
