/*
 * Marshals a String as an int byte count, handled by xdr_int, followed by its UTF-8 bytes, handled
 * by xdr_opaque. The size step runs for every operation, and a second switch then writes or reads
 * the bytes. A null string and an empty string both encode as size 0, and size 0 decodes to null.
 * Encoding and buffer exceptions are rethrown as WebRpcMarshallingException.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.io.UnsupportedEncodingException;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Marshals a String as a size followed by its UTF-8 bytes.
 * <p>
 * A null string is encoded with size 0; a size of 0 decodes to null.
 */
public class xdr_string extends XdrMarshal
{

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static xdr_string instance = new xdr_string();

    /*
     * singleton
     */
    private xdr_string()
    {
    }

    /**
     *
     * @return true if this marshaling operation was successful
     * @throws WebRpcMarshallingException if notnull is set and a null string is encoded
     */
    public boolean execute(XDR xdrs, XdrThing xt, boolean notnull) throws WebRpcMarshallingException
    {
        // reject a null value when encoding a non-null string
        if (notnull && xdrs.x_op == XDR.op.XDR_ENCODE && xt.isNull())
        {
            // This check applies only when encoding; decoding a size of 0 still yields null
            // whatever notnull is.
            throw new WebRpcMarshallingException("xdr_string() string type can not be null! "
                    + "try defining as String.");
        }
        return execute(xdrs, xt);
    }

    @Override
    public boolean execute(XDR xdrs, XdrThing xt) throws WebRpcMarshallingException
    {

        // Stays 0 for a null string; when decoding it is replaced by the value read.
        Integer iSize = 0;
        String s = null;
        byte[] encoded = null;

        try
        {
            switch (xdrs.x_op)
            {
                case XDR_ENCODE:
                    s = (String) xt.getThing();
                    // The size counts bytes, not chars: "é" gives 2 bytes, so size 2, while its
                    // length() is 1.
                    encoded = (s == null) ? null : s.getBytes("UTF-8");
                    iSize = (encoded == null) ? 0 : encoded.length;
                    // fall through to marshal the size
                case XDR_DECODE:
                default:
                    // xdr_int writes iSize when encoding, and when decoding replaces the wrapped 0
                    // with the value read.
                    XdrThing xt_size = new XdrThing(iSize);
                    if (!xdr_int.instance.execute(xdrs, xt_size))
                    {
                        return false;
                    }
                    iSize = (Integer) xt_size.getThing();
            }

            switch (xdrs.x_op)
            {
                case XDR_DECODE:
                    // An empty string was encoded as 0 too, so "" comes back as null.
                    if (iSize.intValue() == 0)
                    {
                        xt.setThing(null);
                        return true;
                    }
                    // If the buffer runs short, the catch below turns the BufferUnderflowException
                    // into a marshalling exception.
                    byte[] bytes = xdrs.get_bytes(iSize.intValue());
                    String sDecoded = new String(bytes, "UTF-8");
                    xt.setThing(sDecoded);
                    return true;

                case XDR_ENCODE:
                    if (iSize.intValue() == 0)
                    {
                        // No body follows a zero size, which matches the decode branch.
                        return true;
                    }
                    return xdr_opaque(xdrs, encoded, iSize);

                default:
                    // Other operations have already passed the size through xdr_int but move no
                    // body, and report failure.
                    return false;
            }
        } catch (UnsupportedEncodingException bex)
        {
            // Java platforms must support UTF-8, so the catches below are the usual failure path.
            throw new WebRpcMarshallingException("xdr_string", bex);
        } catch (BufferUnderflowException bex)
        {
            throw new WebRpcMarshallingException("xdr_string", bex);
        } catch (BufferOverflowException bex)
        {
            throw new WebRpcMarshallingException("xdr_string", bex);
        }
    }

    @Override
    public Class getClazz()
    {
        return String.class;
    }
}
