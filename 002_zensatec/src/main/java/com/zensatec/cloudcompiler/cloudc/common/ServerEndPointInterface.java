package com.zensatec.cloudcompiler.cloudc.common;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

/**
 * The life cycle of a session, handed on by the endpoint to the object that implements its interface.
 */
public interface ServerEndPointInterface
{
    void onOpen(Session session, EndpointConfig endpointConfig);

    void onClose(Session session, CloseReason closeReason);

    void onError(Session session, Throwable thr);
}
