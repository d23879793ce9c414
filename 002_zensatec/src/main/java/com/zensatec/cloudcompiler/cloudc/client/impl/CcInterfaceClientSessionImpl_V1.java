/*
 * Holds the WebSocket session for a client that works through a CloudC client stub. The stub is
 * kept from construction. onOpen stores the open session and its user-properties map, onClose
 * clears the session, and onError only prints the failure. The session field is non-null only
 * between onOpen and onClose, while the user-properties map is kept after close.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClientRandomImplementation;
import com.zensatec.cloudcompiler.cloudc.client.CloudCClientStub_V1;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.ServerEndPointInterface;

import java.util.Map;

public class CcInterfaceClientSessionImpl_V1 extends CloudCClientRandomImplementation implements CcInterfaceClientInterface_V1,ServerEndPointInterface{
    
    protected Map<String,Object> userProperties = null;
    protected CloudCClientStub_V1 clientStub = null;
    /**
     * Null before onOpen and again after onClose.
     */
    protected javax.websocket.Session session = null;
    
    public CcInterfaceClientSessionImpl_V1 (CloudCClientStub_V1 clientStub) {
        super();
        this.clientStub = clientStub;        
    }

    @Override
    public void onOpen(javax.websocket.Session session, javax.websocket.EndpointConfig endpointConfig){
        this.session = session;
        userProperties = session.getUserProperties();
    }

    @Override
    public void onClose( javax.websocket.Session session , javax.websocket.CloseReason closeReason){
        this.session = null;
    }
    
    @Override
    public void onError(javax.websocket.Session session,Throwable thr){
        System.out.println(thr.getMessage());
        thr.printStackTrace();
    }    
}
