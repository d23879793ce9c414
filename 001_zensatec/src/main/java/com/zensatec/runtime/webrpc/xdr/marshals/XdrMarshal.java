/*
 * Supplies the composite XDR helpers every concrete marshaller inherits: optional values behind a
 * boolean presence flag, fixed-length vectors, counted arrays, counted byte strings and raw opaque
 * bytes. Each helper drives a per-element XdrProcT and checks x_op on the XDR stream to decide
 * whether to write from the XdrThing holder or read into it, so one call sequence serves both
 * directions. Count and length prefixes go through xdr_int, and decoded values reach the caller
 * only through the holder.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrProcT;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.lang.reflect.Array;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * base class for marshaling, overload this class for new types
 */
public abstract class XdrMarshal implements XdrProcT
{
    private static final byte[] zeros = new byte[] { 0, 0, 0, 0 };

    /**
     * this is a pointer to the class/type, if null there is no buffer data, not sure why this is not a tagged union instead!!
     * 
     * @param xdrs
     * @param thing
     * all elements have a tagged union in behind, string, integer, etc
     * @param proc
     * @return
     * @throws WebRpcMarshallingException 
     */
    public boolean xdr_pointer(XDR xdrs, XdrThing thing, XdrProcT proc) throws WebRpcMarshallingException
    {
        // On encode the flag comes from the holder; on decode this value is replaced by what
        // xdr_bool leaves in moreDataThing, so the holder's prior content does not matter.
        Boolean more_data = thing.getThing() != null;
        
        XdrThing moreDataThing = new XdrThing(more_data);

        if (! (xdr_bool.instance.execute(xdrs, moreDataThing)))
            return false;
        
        more_data = (Boolean)moreDataThing.getThing();
        if (!more_data)
        {
            // An absent value decodes as null; on encode the holder already holds null, so nothing
            // follows the flag.
            thing.setThing(null);
            return true;
        }

        // Size -1 is passed, but xdr_reference ignores it and simply runs proc on the same holder.
        return xdr_reference(xdrs, thing, -1, proc);
    }

    public boolean xdr_reference(XDR xdrs, XdrThing thing, int size, XdrProcT proc) throws WebRpcMarshallingException
    {
        return proc.execute(xdrs, thing);
    }

    public boolean xdr_opaque(XDR xdrs, byte[] bytes, int cnt) throws WebRpcMarshallingException
    {
        if (cnt == 0)
            return true;

        int rndup = cnt % 1; // RNDUP
        if (rndup > 0)
            rndup = 1 - rndup;

        if (xdrs.x_op == XDR.op.XDR_DECODE)
        {
            xdrs.get_bytes(bytes, cnt);
            if (rndup == 0)
                return true;
            xdrs.get_bytes(new byte[1], rndup);
            return true;
        }

        if (xdrs.x_op == XDR.op.XDR_ENCODE)
        {
            xdrs.put_bytes(bytes, cnt);
            if (rndup != 0)
            {
                xdrs.put_bytes(zeros, rndup);
                return true;
            }
            return true;
        }

        return true;
    }

    
    /**
     * fixed size arrays not allocated From The Heap
     * 
     * @param xdrs
     * @param thing
     * @param nelem
     *            int
     * @param proc
     * @return
     * @throws WebRpcMarshallingException
     */
    public boolean xdr_vector(XDR xdrs, XdrThing thing, int nelem, XdrProcT proc) throws WebRpcMarshallingException
    {
        // No length travels on the wire: encoder and decoder must agree on nelem, and on encode
        // the holder's array must have at least nelem elements.
        Object[] vector = (Object[])thing.getThing();

        if (xdrs.x_op == XDR.op.XDR_DECODE)
            vector = (Object[])Array.newInstance(proc.getClazz(), nelem);
        else if (xdrs.x_op == XDR.op.XDR_ENCODE && !(proc instanceof xdr_nullable))
        {
            // Null elements are rejected before anything is written unless the procedure is an
            // xdr_nullable wrapper.
            for (int i=0; i < nelem; i++)
            {
                if (vector[i] == null)
                    throw new WebRpcMarshallingException("xdr_vector() class " + proc.getClazz().getName()
                            + " type can not be null! Check webrpc definition.");
            }
        }

        // One holder serves every element; setThing replaces its value each time so a previous
        // element's result is not reused.
        XdrThing elemThing = new XdrThing();
        
        for (int i = 0; i < nelem; i++)
        {
            Object elptr = vector[i];
            if (!proc.execute(xdrs, elemThing.setThing(elptr)))
                return false;
            
            if (xdrs.x_op == XDR.op.XDR_DECODE)
                vector[i] = elemThing.getThing();
        }
        
        if (xdrs.x_op == XDR.op.XDR_DECODE)
        	thing.setThing(vector);
        
        return true;
    }

    /**
     * if array is heap based, then needs to be new
     * 
     * @param xdrs
     * @param thing
     * @param maxsize
     *            int
     * @param proc
     * @return
     * @throws WebRpcMarshallingException
     */
    public boolean xdr_array(XDR xdrs, XdrThing thing, int maxsize, XdrProcT proc) throws WebRpcMarshallingException
    {
        // if this is a array of bytes, pull as bytes
        if (proc == xdr_byte.instance)
            return xdr_bytes(xdrs, thing, maxsize, proc);

        XdrThing elemThing = new XdrThing();
        
        Object[] array   = (Object[])thing.getThing();
        int sizep = array == null ? 0 : array.length;
        
        boolean stat = true;

        // The element count goes first: written from sizep on encode, read into elemThing on
        // decode. For {"1","fred","3"} this writes 3, then three strings.
        if (!xdr_int.instance.execute(xdrs, elemThing.setThing(sizep)))
            return false;
        
        sizep = (Integer)elemThing.getThing();

        int count = sizep;
        // A negative count or one above maxsize yields false, except under XDR_FREE; callers pass
        // Integer.MAX_VALUE to accept any non-negative count.
        if ((count < 0 || count > maxsize) && (xdrs.x_op != XDR.op.XDR_FREE))
            return false;

        // Allocation only happens when decoding into an empty holder; a non-null holder has its
        // existing array filled instead.
        if (thing.isNull())
        {
            switch (xdrs.x_op)
            {
                case XDR_DECODE:
                    if (count == 0)
                    {
                        // Count 0 returns at once with an empty array recast to the element class
                        // instead of null.
                        array = ArrayHelper.recast(proc.getClazz(), new Object[0]);
                        
                        thing.setThing(array);
                        
                        return true;
                    }

                    array = new Object[count];
                    break;

                default:
                    break;
            }
        }

        if (xdrs.x_op == XDR.op.XDR_ENCODE && !(proc instanceof xdr_nullable))
        {
            // Runs after the count is already written, so a rejected array leaves that count in
            // the stream.
            for (int i = 0; i < count; i++)
            {
                if (array[i] == null)
                    throw new WebRpcMarshallingException("xdr_array() class " + proc.getClazz().getName()
                            + " type can not be null! Check webrpc definition.");
            }
        }

        for (int i = 0; i < count && stat; i++)
        {
            stat = proc.execute(xdrs, elemThing.setThing(array[i]));
            if (xdrs.x_op == XDR.op.XDR_DECODE)
                array[i] = elemThing.getThing();
        }

        if (xdrs.x_op == XDR.op.XDR_DECODE)
        {
            array = ArrayHelper.recast(proc.getClazz(), array);
            thing.setThing(array);
        }
        
        return stat;
    }

    public abstract Class getClazz();

    /**
     * Serves byte[] holders for xdr_array: on encode the length prefix comes from the array, on
     * decode the prefix read decides how many bytes get_bytes returns.
     */
    public boolean xdr_bytes(XDR xdrs, XdrThing thing, int maxsize, XdrProcT proc) throws WebRpcMarshallingException
    {
        
        Integer size = 0;
        byte[] bytes = null;

        // a null byte array is sent as size 0
        try
        {
	        if (xdrs.x_op == XDR.op.XDR_ENCODE)
	        {
	            bytes = (byte[])thing.getThing();
	            size = bytes == null ? 0 : bytes.length;
	        }
	
	        XdrThing sizeThing = new XdrThing(size); 
	        if (!xdr_int.instance.execute(xdrs, sizeThing))
	            return false;
	        
	        size = (Integer)sizeThing.getThing();
	        // Same bounds as xdr_array: a length below 0 or above maxsize yields false outside
	        // XDR_FREE.
	        if ((size < 0 || size > maxsize) && (xdrs.x_op != XDR.op.XDR_FREE))
	            return false;
	
	        switch (xdrs.x_op)
	        {
		        case XDR_DECODE:
		        {
		            if (size == 0)
		            {
		                // Length 0 decodes to null, not an empty array, so an empty byte[] sent by
		                // the encoder comes back as null.
		                thing.setThing(null);
		                return true;
		            }
		
		            thing.setThing(xdrs.get_bytes(size.intValue()));
		            return true;
		        }
		            
		        case XDR_ENCODE:
        			if (size == 0)
        				return true;
        			
		            return xdr_opaque(xdrs, bytes, size);
		
		        case XDR_FREE:
		            return false;
		    }                
	        
	        return false;
        }
        catch (BufferUnderflowException ex)
        {
        	// Buffer under- and overflows are rethrown as the single checked
        	// WebRpcMarshallingException.
        	throw new WebRpcMarshallingException("xdr_bytes", ex);
        }
        catch (BufferOverflowException ex)
        {
        	throw new WebRpcMarshallingException("xdr_bytes", ex);
        }
    }
}
