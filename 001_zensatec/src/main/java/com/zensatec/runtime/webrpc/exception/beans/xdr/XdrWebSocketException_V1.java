package com.zensatec.runtime.webrpc.exception.beans.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

/**
 * Marshals a WebSocketException: its message.
 * <p>
 * A subclass marshal marshals the fields of its own exception bean, the message among them, and then calls this one,
 * which then adds nothing. A Throwable's message is fixed when it is made, so decoding hands back a new
 * WebSocketException holding the decoded message.
 */
public class XdrWebSocketException_V1 extends XdrMarshal
{
    public static XdrWebSocketException_V1 instance = new XdrWebSocketException_V1();

    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException
    {
        if (getClass() != XdrWebSocketException_V1.class)
            return true;

        WebSocketException exception = (WebSocketException)thing.getThing();
        XdrThing holder = new XdrThing(exception == null ? null : exception.getMessage());

        if (!xdr_string.instance.execute(xdrs, holder))
            return false;

        if (xdrs.x_op == XDR.op.XDR_DECODE)
            thing.setThing(new WebSocketException((String)holder.getThing()));

        return true;
    }

    public Class getClazz()
    {
        return WebSocketException.class;
    }
}
