/*
 * Builds the version-1 client session implementation for an open WebSocket session by wrapping a
 * CloudCClientStub_V1 bound to that session; CloudCClientEndpoint.onOpen calls it.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CcInterfaceClientSessionImpl_V1;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;

import javax.websocket.Session;

public class CcInterfaceClientSessionImplFactory
{
    public static CcInterfaceClientInterface_V1 instanceOf(int version, Session session)
    {
        return new CcInterfaceClientSessionImpl_V1(new CloudCClientStub_V1(session));
    }
}
