package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;

/**
 * Base of every envelope. A subclass sets version, and it is the first value the binary codec
 * writes.
 */
public class CloudCEnvelope {
    /**
     * This public field is read directly by the codec. It stays 0 unless a subclass sets it, and
     * the codec writes a body only for 1.
     */
    public int version;
    public CloudCMethods method;
    
    protected com.zensatec.runtime.webrpc.MessageType messageType;
    protected com.zensatec.runtime.webrpc.exception.beans.WebSocketException webSocketException;

    /**
     * @return the method
     */
    public CloudCMethods getMethod() {
        return method;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(CloudCMethods method) {
        this.method = method;
    }

    /**
     * @return the messageType
     */
    public com.zensatec.runtime.webrpc.MessageType getMessageType() {
        return messageType;
    }

    /**
     * @param messageType the messageType to set
     */
    public void setMessageType(com.zensatec.runtime.webrpc.MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * @return the webSocketException
     */
    public com.zensatec.runtime.webrpc.exception.beans.WebSocketException getWebSocketException() {
        return webSocketException;
    }

    /**
     * @param webSocketException the webSocketException to set
     */
    public void setWebSocketException(com.zensatec.runtime.webrpc.exception.beans.WebSocketException webSocketException) {
        this.webSocketException = webSocketException;
    }
    
}
