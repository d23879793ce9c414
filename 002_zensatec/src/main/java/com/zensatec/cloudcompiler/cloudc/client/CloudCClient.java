/*
 * Opens a WebSocket connection to a CloudC server and exposes the per-session call timeout.
 * connect builds a client endpoint configuration with CloudCClientConfigurator and the binary and
 * text envelope encoders and decoders, connects the given client object, keeps the returned
 * session on it and sets the default timeout. The timeout lives in the session's user properties
 * under the key "timeout", so getTimeout and setTimeout only work once connect has set the
 * session.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CloudCClientConfigurator;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCTextStreamEnvelopeEncodeDecode;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.logging.Level;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.Decoder;
import javax.websocket.DeploymentException;
import javax.websocket.Encoder;
import javax.websocket.WebSocketContainer;

public class CloudCClient extends CloudCClientStub_V1
{
    public static CloudCClient connect(String path)
            throws IOException, DeploymentException, URISyntaxException
    {
        CloudCClient client = new CloudCClient();

        return connect(client, path);
    }

    /**
     * Generic so a subclass instance can be passed in and returned with its own type; the client
     * must already be constructed because it is handed to the container as the endpoint instance.
     */
    public static <T extends CloudCClient> T connect(T client, String path)
            throws IOException, DeploymentException, URISyntaxException
    {
        /*
         * Connect to remote server
         */
        CloudCLogger.clogger.log(Level.INFO, "WebSocket.connect({0})", path);

        WebSocketContainer wsc = ContainerProvider.getWebSocketContainer();
        ClientEndpointConfig clientEndpointConfig =
                ClientEndpointConfig.Builder
                        .create()
                        .configurator(new CloudCClientConfigurator())
                        .encoders(
                                Arrays.<Class< ? extends Encoder>>asList(
                                        CloudCBinaryStreamEnvelopeEncodeDecode.class,
                                        CloudCTextStreamEnvelopeEncodeDecode.class))
                        .decoders(
                                Arrays.<Class< ? extends Decoder>>asList(
                                        CloudCBinaryStreamEnvelopeEncodeDecode.class,
                                        CloudCTextStreamEnvelopeEncodeDecode.class))
                        .build();

        // The session is assigned only after connectToServer returns, so the setTimeout call below
        // has to come after this line.
        client.session = wsc.connectToServer(client,
                clientEndpointConfig,
                new URI(path));

        client.setTimeout(25); // default all calls to 25 seconds
        return client;
    }

    /**
     * Returns null until a timeout has been stored; the value is in seconds, for example 25 right
     * after connect.
     */
    public Integer getTimeout()
    {
        return (Integer) session.getUserProperties().get("timeout");
    }

    public void setTimeout(Integer seconds)
    {
        session.getUserProperties().put("timeout", seconds);
    }

    /**
     * A client whose session was never set closes nothing.
     */
    public void disconnect() throws IOException
    {
        CloudCLogger.clogger.info("WebSocket.disconnect()");
        if (session != null)
            session.close();
    }
}
