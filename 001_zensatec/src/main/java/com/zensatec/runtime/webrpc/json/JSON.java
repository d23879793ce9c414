/*
 * Serializes and deserializes values as JSON text through one object that is fixed at construction
 * to either encode or decode, with x_op choosing the branch in each structural method. For
 * encoding, every call appends text straight to writer, and nTabs tracks nesting depth so that
 * each member is indented to match. For decoding, the get_* and start* methods pull one event at a
 * time from jParser, so callers must request members in exactly the order the document holds them.
 * Objects and arrays must be opened and closed in matching pairs.
 */
package com.zensatec.runtime.webrpc.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;

import javax.json.Json;
import javax.json.JsonValue;
import javax.json.stream.JsonParser;

public class JSON
{
    /* Operations */
	static public enum op
	{
		/**
		 * JSON_ENCODE and JSON_DECODE select the branch taken by the start/end methods; under
		 * JSON_FREE those methods do nothing.
		 */
		JSON_ENCODE, JSON_DECODE, JSON_FREE
	};

	/**
	 * Picks the conversion that getQuadValue applies to a decoded number, and gives its name to
	 * error messages, for example "json_int(). ...".
	 */
	private enum NUMERIC_TYPE
	{
		json_int, json_long, json_float, json_double
	};

	/**
	 * Private, so every instance has to be built with a source or a target and an operation
	 * already set.
	 */
	private JSON()
	{
	}

	public JSON(String s)
	{
		// The StringReader is handed only to the parser, so reader stays null and close() will not
		// close it.
		this.jParser = new JsonParserPlus(Json.createParser(new StringReader(s)));
		x_op = op.JSON_DECODE;
	}

	// Encodes into a StringWriter.
	public JSON(StringWriter sw)
	{
		this.writer = sw;
		x_op = op.JSON_ENCODE;
	}

	// Decodes from a reader.
	public JSON(Reader reader)
	{
		this.jParser = new JsonParserPlus(Json.createParser(reader));
		// The reader is kept as well, so that close() can release it; jParser itself is never
		// closed here.
		this.reader = reader;
		x_op = op.JSON_DECODE;
	}

	public JSON(Writer w)
	{
		// Text is written only when callers make put_* or structural calls; nothing is buffered
		// inside this class.
		this.writer = w;
		x_op = op.JSON_ENCODE;
	}

	/**
	 * Closes the writer before the reader and skips whichever one is null.
	 */
	public void close() throws IOException
	{
		if (this.writer != null)
			this.writer.close();
		if (this.reader != null)
			this.reader.close();
	}

	/**
	 * Used only while decoding; the encoding constructors leave it null.
	 */
	public JsonParserPlus jParser;
	public Writer writer = null;
	public Reader reader = null;
	public op x_op;
	/**
	 * Stored and returned by the accessors below, but never read by any method in this class.
	 */
	public int version;

	public op getX_op()
	{
		return x_op;
	}

	public void setX_op(op x_op)
	{
		this.x_op = x_op;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}

	/**
	 * Current indentation depth. It goes up when an object, array or document is opened and down
	 * when one is closed.
	 */
	private int nTabs = 0;
	/**
	 * Indentation comes from taking the first nTabs characters of this string, so nesting cannot
	 * go deeper than its length.
	 */
	private static final String tabs = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t";

	// Escapes characters that would otherwise break a quoted JSON string.
	private static String escape(String value)
	{
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Puts a backslash before a quote or a backslash, so a"b is written as a\"b.
			if (c == '"' || c == '\\')
			{
				out.append('\\').append(c);
			}
			else if (c < 0x20)
			{
				out.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Writes or reads the opening brace of the document, depending on the
	 * current operation.
	 * 
	 * @throws WebRpcMarshallingException
	 */
	public void startDocument() throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// The opening brace goes out without indentation, and the depth rises so that
					// members are written one level in.
					this.writer.append("{\n");
					this.nTabs++;
					break;
				}
				case JSON_DECODE:
				{
					// Consumes a single raw event with next(); anything other than START_OBJECT,
					// or no event at all, fails.
					if (this.jParser.hasNext())
					{
						JsonParser.Event event = this.jParser.next();
						if (event == JsonParser.Event.START_OBJECT)
						{
							return;
						}
					}
					throw new WebRpcMarshallingException("JSON startDocument() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("JSON START_OBJECT()", ioex);
		}
	}

	public void endDocument() throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// The brace is written before the depth drops, and it is not indented.
					this.writer.append("}\n");
					this.nTabs--;
					break;
				}
				case JSON_DECODE:
				{
					if (this.jParser.hasNext())
					{
						JsonParser.Event event = this.jParser.next();
						if (event == JsonParser.Event.END_OBJECT)
						{
							return;
						}
					}
					throw new WebRpcMarshallingException("JSON END_DOCUMENT() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("endDocument()", ioex);
		}
	}

	public void startObject(String name) throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// A nameless object gets only a brace, with no key, indentation or newline.
					if (name == null)
					{
						// This is a top level object without a name.
						this.writer.append('{');
						this.nTabs++;
						break;
					}
					// Produces "name": { followed by a newline, indented at the current depth,
					// after which the depth is increased.
					StringBuilder buffer = (new StringBuilder()).append('"').append(name).append('"').append(": {\n");
					String s = buffer.toString();
					this.writer.append(tabs.substring(0, nTabs));
					this.writer.append(s);
					this.nTabs++;
					break;
				}
				case JSON_DECODE:
				{
					if (this.jParser.hasNext())
					{
						try
						{
							// pop() returns a Quad whose event is checked first; if a different
							// event comes up, execution falls through to the "not found" exception
							// below.
							JsonParserPlus.Quad quad = this.jParser.pop();
							if (quad.event == JsonParser.Event.START_OBJECT)
							{
								// A null name accepts the object no matter what key it carries.
								if (name == null)
								{
									// This is a top level object without a
									// name.
									return;
								}
								// Key names are compared by value, so an object with a different
								// key is rejected even when the order is otherwise correct.
								if (!quad.keyname.equals(name))
								{
									throw new WebRpcMarshallingException("JSON startObject() exspecting " + name + " got " + quad.keyname);
								}
								return;
							}
						}
						catch (JsonParserException ex)
						{
							throw new WebRpcMarshallingException("JSON startObject() Exception", ex);
						}
					}
					throw new WebRpcMarshallingException("JSON startObject() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("startObject()", ioex);
		}
	}

	public void endObject() throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// The closing brace is indented at the inner depth and only then is the depth
					// lowered.
					this.writer.append(tabs.substring(0, nTabs));
					this.writer.append("}\n");
					this.nTabs--;
					break;
				}
				case JSON_DECODE:
				{
					if (this.jParser.hasNext())
					{
						JsonParser.Event event = this.jParser.next();
						if (event == JsonParser.Event.END_OBJECT)
						{
							return;
						}
					}
					throw new WebRpcMarshallingException("JSON END_OBJECT() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("endObject()", ioex);
		}
	}

	public void startArray(String name) throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// No newline follows the opening bracket, so the first element appears on the
					// same line; elements must be separated by calling separator().
					StringBuilder buffer = (new StringBuilder()).append('"').append(name).append('"').append(": [");
					String s = buffer.toString();
					this.writer.append(tabs.substring(0, nTabs));
					this.writer.append(s);
					this.nTabs++;
					break;
				}
				case JSON_DECODE:
				{
					if (this.jParser.hasNext())
					{
						try
						{
							JsonParserPlus.Quad quad = this.jParser.pop();
							if (quad.event == JsonParser.Event.START_ARRAY)
							{
								// There is no null-name case for arrays, unlike startObject: the
								// array's key must equal name.
								if (!quad.keyname.equals(name))
								{
									throw new WebRpcMarshallingException("JSON startArray() exspecting " + name + " got " + quad.keyname);
								}
								return;
							}
						}
						catch (JsonParserException ex)
						{
							throw new WebRpcMarshallingException("JSON startArray() Exception", ex);
						}
					}
					throw new WebRpcMarshallingException("JSON startArray() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("startArray()", ioex);
		}
	}

	public void endArray() throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// The depth is lowered only after the bracket has been indented with the inner
					// depth.
					this.writer.append(tabs.substring(0, nTabs));
					this.writer.append("]\n");
					this.nTabs--;
					break;
				}
				case JSON_DECODE:
				{
					if (this.jParser.hasNext())
					{
						// Reads a raw event with next(), in the same way as endObject and
						// endDocument.
						JsonParser.Event event = this.jParser.next();
						if (event == JsonParser.Event.END_ARRAY)
						{
							return;
						}
					}
					throw new WebRpcMarshallingException("JSON END_ARRAY() not found?");
				}
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("endArray()", ioex);
		}
	}

	/*
	 * This is applicable only to JSON encoding.
	 */
	public void separator() throws WebRpcMarshallingException
	{
		try
		{
			switch (this.x_op)
			{
				case JSON_ENCODE:
				{
					// None of the put_* methods writes commas, so the caller has to call this
					// between consecutive members or elements, and must not call it after the last
					// one.
					this.writer.append(',');
					break;
				}
				case JSON_DECODE:
				case JSON_FREE:
					break;
				default:
					break;
			}
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("separator()", ioex);
		}
	}

	public void put_nullArrayElement() throws WebRpcMarshallingException
	{
		try
		{
			// Writes a bare null without indentation or key, which makes it usable as an array
			// element.
			this.writer.append(JsonValue.NULL.toString());
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_nullArrayElement()", ioex);
		}
	}

	/**
	 * Like the other put_* methods, this ignores x_op and always writes to writer, so it needs an
	 * encoding instance.
	 */
	public void put_nullElement(String name) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// Produces "name":null, indented at the current depth.
			buffer.append('"').append(name).append('"').append(":");
			buffer.append(JsonValue.NULL.toString());
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_nullElement()", ioex);
		}
	}

	public void put_nullObject(String name) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// A null object is written as an empty object, "name":{}, not as JSON null.
			buffer.append('"').append(name).append('"').append(":{}");
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_nullObject()", ioex);
		}
	}

	public void put_nullObjectInArray() throws WebRpcMarshallingException
	{
		try
		{
			// Within an array a null object becomes {} at the current indentation.
			String s = "{}";
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_nullObject()", ioex);
		}
	}

	public void put_nullArray(String name) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// A null array is written as an empty array, "name":[].
			buffer.append('"').append(name).append('"').append(":[]");
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_nullObject()", ioex);
		}
	}

	public void put_int(String name, Integer value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// The check is a reference comparison, so the key is left out only when the caller
			// passes the JsonParserPlus.ARRAY_ELEMENT constant itself and not an equal string.
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				// A null Integer is written as the literal null, giving "name":null.
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				// StringBuilder appends the decimal form, so 42 becomes "name":42.
				buffer.append(value);
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_int()", ioex);
		}
	}

	public Integer get_int(String name) throws WebRpcMarshallingException
	{
		return (Integer) get_number(name, NUMERIC_TYPE.json_int);
	}

	public void put_long(String name, Long value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// Works the same way as put_int: the key is omitted only for the array-element
			// constant, and null is written as null.
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				buffer.append(value);
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_long()", ioex);
		}
	}

	public Long get_long(String name) throws WebRpcMarshallingException
	{
		return (Long) get_number(name, NUMERIC_TYPE.json_long);
	}

	public void put_float(String name, Float value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				// Float is appended using its Java string form, so 1.5f is written as 1.5.
				buffer.append(value);
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_float()", ioex);
		}
	}

	public Float get_float(String name) throws WebRpcMarshallingException
	{
		return (Float) get_number(name, NUMERIC_TYPE.json_float);
	}

	public void put_double(String name, Double value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			// Uses the same layout as put_int; a Double is appended in its Java string form.
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				buffer.append(value);
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_double()", ioex);
		}
	}

	public Double get_double(String name) throws WebRpcMarshallingException
	{
		return (Double) get_number(name, NUMERIC_TYPE.json_double);
	}

	private Object get_number(String name, NUMERIC_TYPE nt) throws WebRpcMarshallingException
	{
		try
		{
			// Decoding relies on jParser; an instance built for encoding has none.
			if (!this.jParser.hasNext())
			{
				throw new WebRpcMarshallingException(nt.toString() + "(). No more JSON events?");
			}
			// The event is removed from the parser, so a failed read cannot be attempted again at
			// the same position.
			JsonParserPlus.Quad jEvent = this.jParser.pop();
			switch (jEvent.event)
			{
				case VALUE_NUMBER:
				{
					// We're processing an array
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException(nt.toString() + "(). Unexpected json event " + jEvent.event.toString());
					}
					return getQuadValue(nt, jEvent);
				}
				case VALUE_NULL:
				{
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException(nt.toString() + "(). Unexpected json event " + jEvent.event.toString());
					}
					return null;
				}
				case KEY_NAME:
				{
					// A named member has to match the requested key exactly; "age" is rejected
					// when "count" is expected.
					if (!jEvent.keyname.equals(name))
					{
						throw new WebRpcMarshallingException(nt.toString() + "(). key mismatch. expecting " + name + " and got " + jEvent.keyname);
					}
					// subevent holds the member's value event: a number is converted, null yields
					// null, and any other type gives a type-mismatch error.
					switch (jEvent.subevent)
					{
						case VALUE_NUMBER:
						{
							return getQuadValue(nt, jEvent);
						}
						case VALUE_NULL:
						{
							return null;
						}
						default:
						{
							throw new WebRpcMarshallingException(nt.toString() + "() type mismatch.");
						}
					}
				}
				default:
				{
					throw new WebRpcMarshallingException(nt.toString() + "(). Expected KEY_NAME got " + jEvent.event.toString());
				}
			}
		}
		catch (JsonParserException ex)
		{
			// The parser's message is written only to standard output; the exception that is
			// thrown carries fixed text and no cause.
			System.out.println(ex.getMessage());
			throw new WebRpcMarshallingException("nt.toString() + \"(). Should never be here");
		}
	}

	private Object getQuadValue(NUMERIC_TYPE nt, JsonParserPlus.Quad jEvent) throws WebRpcMarshallingException
	{
		// The Quad's value is expected to be a BigDecimal whenever the event is a number.
		BigDecimal big = (BigDecimal) jEvent.value;
		switch (nt)
		{
			case json_int:
				// intValue drops any fraction and keeps only the low 32 bits, so 3.9 becomes 3.
				return big.intValue();

			case json_long:
				return big.longValue();

			case json_float:
				// floatValue rounds to the nearest float, which can lose precision on long
				// decimals.
				return big.floatValue();

			case json_double:
				return big.doubleValue();

			default:
				throw new WebRpcMarshallingException(nt.toString() + "(). Should never be here");
		}
	}

	/**
	 * Writes the JsonValue TRUE, FALSE or NULL text, so the values appear as true, false or null.
	 */
	public void put_bool(String name, Boolean value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else if (value)
			{
				buffer.append(JsonValue.TRUE.toString());
			}
			else
			{
				buffer.append(JsonValue.FALSE.toString());
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("get_bool()", ioex);
		}
	}

	public Boolean get_bool(String name) throws WebRpcMarshallingException
	{
		try
		{
			if (!this.jParser.hasNext())
			{
				throw new WebRpcMarshallingException("get_bool(). No more JSON events?");
			}

			JsonParserPlus.Quad jEvent = this.jParser.pop();
			// Accepts bare true, false or null only as array elements; a named member must arrive
			// as a KEY_NAME with a matching key.
			switch (jEvent.event)
			{
				case VALUE_NULL:
				{
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException("get_bool(). Unexpected json event " + jEvent.event.toString());
					}
					return null;
				}
				case KEY_NAME:
				{
					if (!jEvent.keyname.equals(name))
					{
						throw new WebRpcMarshallingException("put_string(). key mismatch. expecting " + name + " and got " + jEvent.keyname);
					}
					// The value event of a named member decides the outcome: null, true or false
					// map to null, TRUE or FALSE, and anything else is a type mismatch.
					switch (jEvent.subevent)
					{
						case VALUE_NULL:
						{
							return null;
						}
						case VALUE_TRUE:
						{
							return Boolean.TRUE;
						}
						case VALUE_FALSE:
						{
							return Boolean.FALSE;
						}
						default:
						{
							throw new WebRpcMarshallingException("get_bool() type mismatch.");
						}
					}
				}
				case VALUE_TRUE:
				{
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException("get_bool(). Unexpected json event " + jEvent.event.toString());
					}
					return Boolean.TRUE; // We're processing an array
				}
				case VALUE_FALSE:
				{
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException("get_bool(). Unexpected json event " + jEvent.event.toString());
					}
					return Boolean.FALSE; // We're processing an array
				}
				default:
				{
					throw new WebRpcMarshallingException("get_bool(). Expected KEY_NAME got " + jEvent.event.toString());
				}
			}
		}
		catch (JsonParserException ex)
		{
			System.out.println(ex.getMessage());
			throw new WebRpcMarshallingException("get_bool(). Should never be here");
		}
	}

	public void put_string(String name, String value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				// Values pass through escape(), so quotes, backslashes and control characters stay
				// inside the quoted string.
				buffer.append('"').append(escape(value)).append('"');
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_string()", ioex);
		}
	}

	public String get_string(String name) throws WebRpcMarshallingException
	{
		try
		{
			if (!this.jParser.hasNext())
			{
				throw new WebRpcMarshallingException("put_string(). No more JSON events?");
			}
			JsonParserPlus.Quad jEvent = this.jParser.pop();
			switch (jEvent.event)
			{
				case VALUE_NULL:
				case VALUE_STRING:
				{
					// A bare string or null counts only as an array element, and then the Quad's
					// value is returned as it is.
					if (jEvent.keyname != JsonParserPlus.ARRAY_ELEMENT)
					{
						throw new WebRpcMarshallingException("put_string(). Unexpected json event " + jEvent.event.toString());
					}
					return (String) jEvent.value; // We're processing an array
				}
				case KEY_NAME:
				{
					// A member whose key is the text "null" is also accepted when name is null, in
					// addition to an exact key match.
					if ((jEvent.keyname.equals("null") && name == null) || jEvent.keyname.equals(name))
					{
						switch (jEvent.subevent)
						{
							case VALUE_NULL:
							{
								return null;
							}
							case VALUE_STRING:
							{
								return (String) jEvent.value;
							}
							default:
							{
								throw new WebRpcMarshallingException("put_string() type mismatch.");
							}
						}
					}
					throw new WebRpcMarshallingException("put_string(). key mismatch. expecting " + name + " and got " + jEvent.keyname);
				}
				default:
				{
					throw new WebRpcMarshallingException("put_string(). Expected KEY_NAME got " + jEvent.event.toString());
				}
			}
		}
		catch (JsonParserException ex)
		{
			System.out.println(ex.getMessage());
			throw new WebRpcMarshallingException("put_string(). Should never be here");
		}
	}

	/*
	 * Byte arrays are not encoded; this writes nothing.
	 */
	public void put_bytes(byte[] sp, int nbytes) throws WebRpcMarshallingException
	{
	}

	/*
	 * Byte arrays are not decoded; the given array is returned unchanged.
	 */
	public byte[] get_bytes(byte[] sp, int nbytes) throws WebRpcMarshallingException
	{
		// The nbytes argument is ignored.
		return sp;
	}

	public void put_char(String name, Character value) throws WebRpcMarshallingException
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			if (name != JsonParserPlus.ARRAY_ELEMENT)
			{
				buffer.append('"').append(name).append('"').append(":");
			}
			if (value == null)
			{
				buffer.append(JsonValue.NULL.toString());
			}
			else
			{
				// The character is escaped and quoted as a one-character string, so a quote is
				// written as "\"".
				buffer.append('"').append(escape(String.valueOf(value))).append('"');
			}
			String s = buffer.toString();
			this.writer.append(tabs.substring(0, nTabs));
			this.writer.append(s);
		}
		catch (IOException ioex)
		{
			throw new WebRpcMarshallingException("put_char()", ioex);
		}
	}

	public Character get_char(String name) throws WebRpcMarshallingException
	{
		// A char is decoded as a string member; null gives null, and otherwise only the first
		// character is returned.
		String s = this.get_string(name);
		if (s == null)
		{
			return null;
		}
		return s.charAt(0);
	}
}
