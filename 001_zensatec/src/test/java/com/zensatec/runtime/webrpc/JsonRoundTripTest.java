/*
 * Round-trips a small envelope through JSON. One routine writes a version field and a nested
 * object of scalar and array fields, then reads the written text back with the same calls, since
 * each helper branches on the stream's operation. A second test expects a mismatched key to be
 * rejected.
 */
package com.zensatec.runtime.webrpc;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.*;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;

import static org.junit.jupiter.api.Assertions.*;

class JsonRoundTripTest
{
    /**
     * Any marshal instance serves here, because json_pointer and json_array use only their
     * arguments.
     */
    static final JsonMarshal M = json_int.instance;

    // the order of an envelope document: fields, a nested object, arrays, separators between
    static JsonThing[] marshal(JSON json, JsonThing[] t) throws Exception
    {
        json.startDocument();
        M.json_pointer(json, t[0].setKey("version"), json_int.instance);
        json.separator();
        json.startObject("Doc");
        // Marshalled directly rather than through json_pointer, so no null check surrounds this
        // field.
        json_string.instance.execute(json, t[1].setKey("s"));
        json.separator();
        M.json_pointer(json, t[2].setKey("b"), json_bool.instance);
        json.separator();
        // On decode the preset 9 is replaced: the peeked JSON null under key n sets the value to
        // null.
        M.json_pointer(json, t[3].setKey("n"), json_int.instance);
        json.separator();
        // A null element is written as a bare JSON null and reads back as null; the decoded array
        // is created as String[] from json_string's class.
        M.json_array(json, t[4].setKey("strs"), json_string.instance);
        json.separator();
        M.json_array(json, t[5].setKey("ints"), json_int.instance);
        json.separator();
        M.json_array(json, t[6].setKey("none"), json_bool.instance);
        json.endObject();
        json.endDocument();
        return t;
    }

    static JsonThing[] things(Object... values)
    {
        JsonThing[] t = new JsonThing[values.length];
        for (int i = 0; i < t.length; i++)
            t[i] = new JsonThing(null, values[i]);
        return t;
    }

    @Test
    void encodeThenDecode() throws Exception
    {
        StringWriter w = new StringWriter();
        marshal(new JSON(w), things(1, "a \"q\"\n", false, null,
                new String[] { "x", null, "" }, new Integer[] { -5, 7 }, null));
        JsonThing[] t = marshal(new JSON(new StringReader(w.toString())), things(null, null, null, 9, null, null, null));

        assertEquals(1, t[0].getThing());
        assertEquals("a \"q\"\n", t[1].getThing());
        assertEquals(false, t[2].getThing());
        assertNull(t[3].getThing());
        assertArrayEquals(new String[] { "x", null, "" }, (String[]) t[4].getThing());
        assertArrayEquals(new Integer[] { -5, 7 }, (Integer[]) t[5].getThing());
        assertArrayEquals(new Boolean[0], (Boolean[]) t[6].getThing()); // null array reads back empty
    }

    @Test
    void decodeRejectsWrongKey()
    {
        assertThrows(WebRpcMarshallingException.class,
                () -> marshal(new JSON("{\"version\":1,\"Doc\":{\"x\":\"a\"}}"), things(null, null, null, null, null, null, null)));
    }
}
