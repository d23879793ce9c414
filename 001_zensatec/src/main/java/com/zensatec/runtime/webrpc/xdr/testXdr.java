/*
 * Round-trips a fixed sequence through one 5120-byte buffer: it encodes an int, strings, a float,
 * a null string, present and absent int pointers, a string array and three vectors, then rewinds
 * and decodes the same sequence in the same order, asserting each value. Decode must mirror encode
 * call for call, because nothing on the wire names the type that follows. Marshalling failures are
 * printed rather than rethrown.
 */
package com.zensatec.runtime.webrpc.xdr;

import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_float;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_nullable;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.nio.ByteBuffer;

public class testXdr
{
    public static void main(String[] args)
    {
        ByteBuffer bb = ByteBuffer.allocate(5120);
        
        XDR xdrs = new XDR(bb, XDR.op.XDR_ENCODE);

        try
        {
            //
            // encode
            //
            
            Integer intbefore = 1234;
            
            // One holder is reused for every encode step; each setThing call replaces its value
            // and resets maxsize.
            XdrThing thing = new XdrThing(intbefore);

            xdr_int.instance.execute(xdrs, thing
                    );

            //
            // put string
            //

            thing.setThing("sampleuser");
            
            xdr_string.instance.execute(xdrs, thing);

            //
            // put float
            //
            
            Float f = new Float(1234.5677);
            
            thing.setThing(f);

            xdr_float.instance.execute(xdrs, thing);

            //
            // put null string
            //

            thing.setThing(null);
            
            xdr_string.instance.execute(xdrs, thing
                    );

            //
            // put integer pointer
            //

            xdr_int.instance.xdr_pointer(xdrs, thing.setThing(intbefore), xdr_int.instance);
            
            //
            // null integer pointer
            //

            xdr_int.instance.xdr_pointer(xdrs, thing.setThing(null), xdr_int.instance);            

            //
            // array
            //
            

            String[] strarray = { "1", "fred", "3" };

            // Integer.MAX_VALUE as maxsize lets any non-negative count through the bound check in
            // xdr_array.
            xdr_string.instance.xdr_array(xdrs, thing.setThing(strarray), Integer.MAX_VALUE, xdr_string.instance);

            //
            // vector
            //

            String[] strvector = { "fred", null, "ralph" };

            // The middle null is accepted only because the procedure is wrapped in xdr_nullable;
            // plain xdr_string would make xdr_vector throw.
            xdr_string.instance.xdr_vector(xdrs, thing.setThing(strvector), 3, new xdr_nullable(xdr_string.instance));

            Integer[] intvector = { 1, 2, 3 };

            // The instance used to call xdr_vector does not matter; the element procedure passed
            // in decides the marshalling.
            xdr_string.instance.xdr_vector(xdrs, thing.setThing(intvector), 3, xdr_int.instance);
            //
            // nullable integer vector
            // 
            Integer[] nullableIntvector = { new Integer(1), null, new Integer(3) };
            xdr_string.instance.xdr_vector(xdrs, thing.setThing(nullableIntvector), 3, new xdr_nullable(xdr_int.instance));
            
            //
            // decode
            //
            
            bb.rewind();
            
            // rewind moved the buffer back to position 0, so this decoder starts at the first int
            // written.
            xdrs = new XDR(bb, XDR.op.XDR_DECODE);
            
            // A separate empty holder ensures decoded values come from the stream, not from the
            // encode side.
            XdrThing thing2 = new XdrThing();
            
            xdr_int.instance.execute(xdrs, thing2);
            
            Assert.assertTrue("Integer failed", intbefore.equals(thing2.getThing()));

            xdr_string.instance.execute(xdrs,thing2);

            Assert.assertTrue("String failed", "sampleuser".equals(thing2.getThing()));

            xdr_float.instance.execute(xdrs, thing2);

            // Float.equals compares bit patterns, so the decoded float must match exactly.
            Assert.assertTrue("String failed", f.equals(thing2.getThing()));

            xdr_string.instance.execute(xdrs,thing2);

            Assert.assertTrue("String failed", thing2.getThing() == null);
            // integer pointer

            xdr_int.instance.xdr_pointer(xdrs, thing2.setThing(null), xdr_int.instance);
            
            Assert.assertTrue("Integer failed", intbefore.equals(thing2.getThing()));

            //
            // null integer pointer
            //

            xdr_int.instance.xdr_pointer(xdrs, thing2.setThing(null), xdr_int.instance);            

            Assert.assertTrue("Integer failed", thing2.getThing() == null);

            //
            // array
            //

            xdr_int.instance.xdr_array(xdrs, thing2.setThing(null), Integer.MAX_VALUE, xdr_string.instance);

            // The null holder passed in made xdr_array allocate; the cast to String[] relies on
            // its recast to the element class.
            String[] array = (String[])thing2.getThing();
            Assert.assertTrue("Integer failed", array[0].equals("1") );
            Assert.assertTrue("Integer failed", array[1].equals("fred") );
            Assert.assertTrue("Integer failed", array[2].equals("3") );
            
            //
            // vector
            //

            xdr_int.instance.xdr_vector(xdrs, thing2.setThing(null), 3, new xdr_nullable(xdr_string.instance));
            // xdr_vector built this with Array.newInstance on String, so the cast holds and the
            // null from the encode side survives.
            String[] vector = (String[])thing2.getThing();
            Assert.assertTrue("Integer failed", vector[0].equals("fred") );
            Assert.assertTrue("Integer failed", vector[1] == null);
            Assert.assertTrue("Integer failed", vector[2].equals("ralph") );

            xdr_int.instance.xdr_vector(xdrs, thing2.setThing(null), 3, xdr_int.instance);
            Integer[] ivector = (Integer[])thing2.getThing();
            // Comparing against an int literal unboxes the element, so this is a value check; a
            // null element here would throw NullPointerException.
            Assert.assertTrue("Integer failed", ivector[0] == 1 );
            Assert.assertTrue("Integer failed", ivector[1] == 2);
            Assert.assertTrue("Integer failed", ivector[2] == 3 );
            
            //
            // nullable integer vector
            // 
            xdr_string.instance.xdr_vector(xdrs, thing2.setThing(null), 3, new xdr_nullable(xdr_int.instance));
            Integer[] nullableIvector = (Integer[])thing2.getThing();
            Assert.assertTrue("Integer failed", nullableIvector[0] == 1 );
            // Comparing with null keeps the element boxed, so this checks that the nullable
            // wrapper decoded a real null.
            Assert.assertTrue("Integer failed", nullableIvector[1] == null);
            Assert.assertTrue("Integer failed", nullableIvector[2] == 3 );
        }
        catch (WebRpcMarshallingException ex)
        {
            // Any marshalling failure, including a wrapped buffer under- or overflow, ends the run
            // with its message and stack trace.
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
    }
}
