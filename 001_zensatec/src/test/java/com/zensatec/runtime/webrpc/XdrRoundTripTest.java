/*
 * Round-trips a fixed set of XDR values through the encoder and decoder, once over a ByteBuffer
 * and once over a pair of streams. encode and decode walk the parallel PROCS and VALUES arrays and
 * then two arrays in the same order, so a change to one method must be mirrored in the other. The
 * tests also check that both modes write the same number of bytes and that stream decoding stops
 * after the last value. They check too that short input and bad lengths read from the wire are
 * rejected.
 */
package com.zensatec.runtime.webrpc;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrProcT;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.*;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.*;

class XdrRoundTripTest
{
    /**
     * Marshal for the entry of VALUES at the same index; bool and nullable string appear twice so
     * that true, false, null and a present string are all covered.
     */
    static final XdrProcT[] PROCS = { xdr_int.instance, xdr_bool.instance, xdr_bool.instance, xdr_byte.instance,
            xdr_float.instance, xdr_long.instance, xdr_string.instance, new xdr_nullable(xdr_string.instance),
            new xdr_nullable(xdr_string.instance), new xdr_nullable(xdr_int.instance) };
    /**
     * Edge values include a negative int, a non-ASCII character in the string, Long.MIN_VALUE and
     * a null for a nullable marshal.
     */
    static final Object[] VALUES = { -7, true, false, (byte) -3, 1234.5677f, Long.MIN_VALUE, "h\u00e9llo", null, "x", 42 };

    static void encode(XDR xdrs) throws Exception
    {
        for (int i = 0; i < PROCS.length; i++)
            assertTrue(PROCS[i].execute(xdrs, new XdrThing(VALUES[i])));
        // 10 is the largest element count this call accepts, well above the three elements written
        // here.
        xdr_int.instance.xdr_array(xdrs, new XdrThing(new byte[] { 1, 2, 3 }), 10, xdr_byte.instance);
        // The nullable element marshal lets the Boolean array carry a null entry.
        xdr_int.instance.xdr_array(xdrs, new XdrThing(new Boolean[] { true, null }), 10, new xdr_nullable(xdr_bool.instance));
    }

    static void decode(XDR xdrs) throws Exception
    {
        XdrThing thing = new XdrThing();
        for (int i = 0; i < PROCS.length; i++)
        {
            // setThing(null) empties the shared holder and returns it, so every value is decoded
            // into an empty holder.
            assertTrue(PROCS[i].execute(xdrs, thing.setThing(null)));
            assertEquals(VALUES[i], thing.getThing(), "value " + i);
        }
        xdr_int.instance.xdr_array(xdrs, thing.setThing(null), 10, xdr_byte.instance);
        assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) thing.getThing());
        xdr_int.instance.xdr_array(xdrs, thing.setThing(null), 10, new xdr_nullable(xdr_bool.instance));
        assertArrayEquals(new Boolean[] { true, null }, (Boolean[]) thing.getThing());
    }

    @Test
    void byteBufferMode() throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(512);
        encode(new XDR(bb, XDR.op.XDR_ENCODE));
        // flip sets the limit to the bytes written and rewinds to 0, so decode reads exactly what
        // encode wrote.
        bb.flip();
        assertEquals(0xFFFFFFF9, bb.getInt(0)); // big-endian int -7
        decode(new XDR(bb, XDR.op.XDR_DECODE));
        // Nothing left over shows that decode consumed every encoded byte.
        assertEquals(0, bb.remaining());
    }

    @Test
    void streamModeLeavesTheRestUnread() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(new XDR(out));
        // Trailing bytes that decoding must leave in the stream.
        out.write("rest".getBytes());
        ByteBuffer bb = ByteBuffer.allocate(512);
        encode(new XDR(bb, XDR.op.XDR_ENCODE));
        assertEquals(bb.position() + 4, out.size()); // same bytes in both modes

        XDR xdrs = new XDR(new ByteArrayInputStream(out.toByteArray()));
        decode(xdrs);
        // Decoding reads the stream only as far as the last value, so the appended text is still
        // there.
        assertEquals("rest", new String(xdrs.getInputStream().readAllBytes()));

        // a stream that ends inside a value
        XDR cut = new XDR(new ByteArrayInputStream(new byte[] { 0, 0 }));
        // Two bytes cannot hold a four-byte int, so decoding must throw rather than return a
        // value.
        assertThrows(WebRpcMarshallingException.class, () -> xdr_int.instance.execute(cut, new XdrThing()));
    }

    @Test
    void sizesFromTheWireAreChecked() throws Exception
    {
        // With the top bit set, these four bytes read as a negative length.
        byte[] negative = { -1, -1, -1, -2 };
        // A negative string length throws, while the two array calls below report it by returning
        // false.
        assertThrows(WebRpcMarshallingException.class,
                () -> xdr_string.instance.execute(new XDR(new ByteArrayInputStream(negative)), new XdrThing()));
        assertFalse(xdr_int.instance.xdr_array(new XDR(new ByteArrayInputStream(negative)), new XdrThing(), 10, xdr_byte.instance));
        assertFalse(xdr_int.instance.xdr_array(new XDR(new ByteArrayInputStream(negative)), new XdrThing(), 10, xdr_int.instance));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xdr_int.instance.xdr_array(new XDR(out), new XdrThing(new byte[] { 1, 2, 3 }), 10, xdr_byte.instance);
        XDR xdrs = new XDR(new ByteArrayInputStream(out.toByteArray()));
        // Three encoded elements exceed the limit of 2, so the array decode is refused.
        assertFalse(xdr_int.instance.xdr_array(xdrs, new XdrThing(), 2, xdr_byte.instance));
    }
}
