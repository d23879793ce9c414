package com.zensatec.runtime.webrpc.json;

import javax.json.stream.JsonParser;

/**
 * Wraps a JsonParser so a key and its value can be read as one item (a Quad).
 * <p>
 * An item without a key (an array element, or a top level object) has the key name "jSoNaRrAyElEmEnT".
 */
public class JsonParserPlus
{
	public static final String ARRAY_ELEMENT = "jSoNaRrAyElEmEnT";

	public static class Quad
	{
		public JsonParser.Event event;
		public String keyname;
		public JsonParser.Event subevent;
		public Object value;

		private Quad(JsonParser.Event event, String keyname, JsonParser.Event subevent, Object value)
		{
			this.event = event;
			this.keyname = keyname;
			this.subevent = subevent;
			this.value = value;
		}
	}

	private JsonParser parser;

	// an item read by peek() and not yet consumed
	private Quad peeked = null;

	public JsonParserPlus(JsonParser parser)
	{
		this.parser = parser;
	}

	public boolean hasNext()
	{
		return this.peeked != null || this.parser.hasNext();
	}

	/**
	 * @return the next event as it is (for the structural events START_OBJECT, END_OBJECT, END_ARRAY)
	 */
	public JsonParser.Event next()
	{
		if (this.peeked != null)
		{
			JsonParser.Event event = this.peeked.event;
			this.peeked = null;
			return event;
		}
		return this.parser.next();
	}

	/**
	 * @return the next item: a key with its scalar value (event KEY_NAME, subevent the value's event), a key with
	 *         the start of its object or array (event START_OBJECT/START_ARRAY), a value without a key, or an END_ event.
	 * @throws JsonParserException at the end of the input
	 */
	public Quad pop() throws JsonParserException
	{
		Quad quad = peek();
		this.peeked = null;
		return quad;
	}

	/**
	 * @return the item pop() returns next, without consuming it
	 * @throws JsonParserException at the end of the input
	 */
	public Quad peek() throws JsonParserException
	{
		if (this.peeked != null)
		{
			return this.peeked;
		}
		JsonParser.Event event = nextEvent();
		if (event == JsonParser.Event.KEY_NAME)
		{
			String keyname = this.parser.getString();
			JsonParser.Event subevent = nextEvent();
			if (subevent == JsonParser.Event.START_OBJECT || subevent == JsonParser.Event.START_ARRAY)
			{
				this.peeked = new Quad(subevent, keyname, null, null);
			}
			else
			{
				this.peeked = new Quad(event, keyname, subevent, value(subevent));
			}
		}
		else
		{
			this.peeked = new Quad(event, ARRAY_ELEMENT, null, value(event));
		}
		return this.peeked;
	}

	private JsonParser.Event nextEvent() throws JsonParserException
	{
		if (!this.parser.hasNext())
		{
			throw new JsonParserException("JsonParserPlus: no more JSON events");
		}
		return this.parser.next();
	}

	private Object value(JsonParser.Event event)
	{
		switch (event)
		{
			case VALUE_NUMBER:
				return this.parser.getBigDecimal();
			case VALUE_STRING:
				return this.parser.getString();
			default:
				return null;
		}
	}
}
