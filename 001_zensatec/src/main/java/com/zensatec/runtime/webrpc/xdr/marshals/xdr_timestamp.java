/*
 * Transfers a java.sql.Timestamp as a single long of milliseconds since the epoch, taken from
 * getTime and rebuilt with the Timestamp(long) constructor. Nanoseconds below one millisecond are
 * lost in the round trip. Unlike xdr_string, it cannot encode null.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.sql.Timestamp;

/**
 * Transfer a TimeStamp.
 *
 */
public class xdr_timestamp extends XdrMarshal
{

    /**
     * The class has no instance state, so this one object can serve every call.
     */
    public static xdr_timestamp instance = new xdr_timestamp();

    /**
     *
     * @return true if this marshaling operation was successful
     * @throws WebRpcMarshallingException
     */
    @Override
    public boolean execute(XDR xdrs, XdrThing xt) throws WebRpcMarshallingException
    {
        try
        {
            switch (xdrs.x_op)
            {
                case XDR_ENCODE:
                    Timestamp timestamp = (Timestamp) xt.getThing();
                    if (timestamp == null)
                    {
                        // No null marker exists in the long encoding, so a null value fails
                        // instead of being sent.
                        throw new WebRpcMarshallingException("xdr_timestamp() timestamp type can not be null! "
                                + "try defining as TimeStamp.");
                    }
                    // A timestamp 1500 ms after the epoch is written as 1500 and decodes to an
                    // equal Timestamp.
                    xdrs.put_long(timestamp.getTime());
                    return true;

                case XDR_DECODE:
                    xt.setThing(new Timestamp(xdrs.get_long()));
                    return true;

                default:
                    // Other operations move no data and report failure.
                    return false;
            }
        } catch (BufferUnderflowException bex)
        {
            // Reading or writing past the buffer's bounds surfaces as a marshalling exception.
            throw new WebRpcMarshallingException("xdr_timestamp", bex);
        } catch (BufferOverflowException bex)
        {
            throw new WebRpcMarshallingException("xdr_timestamp", bex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getClazz()
    {
        return Timestamp.class;
    }
}
