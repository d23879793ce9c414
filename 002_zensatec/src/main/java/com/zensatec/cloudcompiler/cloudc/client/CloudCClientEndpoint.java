/*
 * Client-side WebSocket endpoint that wires a CloudC session to its version-1 implementation and
 * turns incoming server envelopes into stored results. onOpen keeps the session and configuration,
 * builds the implementation through CcInterfaceClientSessionImplFactory using the configurator's
 * version, registers CloudCMessageHandler and forwards the open event; onClose and onError forward
 * to that implementation once it exists. For each recognised response the handler puts the payload
 * in the session's user properties under the method name and then notifies on the session object,
 * so a thread waiting on the session monitor can pick up the result. The user-property map and the
 * session monitor are the state shared between this handler and calling threads.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CloudCClientConfigurator;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.ServerEndPointInterface;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcDecodeException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

import java.io.IOException;
import java.util.logging.Level;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.DecodeException;
import javax.websocket.EncodeException;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

public class CloudCClientEndpoint extends Endpoint
{
    protected final Endpoint endpoint = this;
    /**
     * Set by onOpen and used by the inner message handler for storing results, notifying and
     * sending replies.
     */
    protected Session session = null;
    protected ClientEndpointConfig cloudCConfig = null;
    protected CloudCClientConfigurator cloudCConfigurator = null;
    /**
     * Stays null if onOpen fails before the factory returns; onClose and onError test for that.
     */
    protected CcInterfaceClientInterface_V1 impl = null;

    public Session getSession()
    {
        return session;
    }

    /**
     * Replaces the session the message handler works on; onOpen overwrites it again on each open.
     */
    public void setSession(Session session)
    {
        this.session = session;
    }

    public CloudCClientEndpoint()
    {
    }

    @Override
    public void onOpen(Session session, EndpointConfig config)
    {
        // Stored first, so the handler and later calls see the live session even if the setup
        // below fails.
        this.session = session;
        // Both casts assume the container passed a ClientEndpointConfig whose configurator is a
        // CloudCClientConfigurator, as CloudCClient.connect sets up; they sit outside the try, so
        // a mismatch throws out of onOpen instead of closing the session.
        cloudCConfig = (ClientEndpointConfig) config;
        cloudCConfigurator = (CloudCClientConfigurator) cloudCConfig.getConfigurator();

        CloudCLogger.clogger.fine("CloudC.onOpen()");

        try
        {
            // The version comes from the configurator; the factory returns a
            // CcInterfaceClientSessionImpl_V1 wrapping a stub on this session.
            impl = CcInterfaceClientSessionImplFactory.instanceOf(cloudCConfigurator.getVersion(), session);

            // Registered before the implementation's onOpen runs, so a message arriving during
            // that call is already dispatched.
            session.addMessageHandler(new CloudCMessageHandler(impl));

            ((ServerEndPointInterface) impl).onOpen(session, config);
        }
        catch (Exception ex)
        {
            // no message handler: close, so that calls fail at once instead of waiting out their timeout
            CloudCLogger.clogger.log(Level.SEVERE, "CloudC.onOpen()", ex);
            try
            {
                // UNEXPECTED_CONDITION tells the server the client could not finish setup; a
                // failure while closing is swallowed so onOpen still returns normally.
                session.close(new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "onOpen() failed"));
            }
            catch (IOException ignore)
            {
            }
        }
    }

    @Override
    public void onClose(Session session, CloseReason closeReason)
    {
        CloudCLogger.clogger.fine("CloudC.onClose()");

        // Nothing to forward when onOpen failed before impl was set.
        if (impl != null)
            ((ServerEndPointInterface) impl).onClose(session, closeReason);
    }

    @Override
    public void onError(Session session, Throwable thr)
    {
        CloudCLogger.clogger.log(Level.WARNING, "CloudC.onError() {0}:{1}",
                new String[]
                        { thr.getClass().toString(), thr.getMessage() });

        // Without an implementation the error goes only to the log and to standard output.
        if (impl != null)
            ((ServerEndPointInterface) impl).onError(session, thr);
        else
        {
            System.out.println(thr.getMessage());
            thr.printStackTrace();
        }

        // A DecodeException means an incoming frame could not be turned into a CloudCEnvelope;
        // besides the forwarding above, it is wrapped as a WebRpcDecodeException and handed to
        // raiseWebSocketException of a new stub bound to the same session.
        if (thr instanceof DecodeException)
        {
            DecodeException dce = (DecodeException) thr;
            WebRpcDecodeException wsde = new WebRpcDecodeException("Decode Exception", dce);
            CloudCClientStub_V1 stub = new CloudCClientStub_V1(session);

            stub.raiseWebSocketException(wsde);
        }
    }

    /**
     * Stores each server response in the session's user properties and wakes the waiting caller.
     */
    public class CloudCMessageHandler implements MessageHandler.Whole<CloudCEnvelope>
    {
        protected CcInterfaceClientInterface_V1 impl = null;

        public CloudCMessageHandler(CcInterfaceClientInterface_V1 impl)
        {
            this.impl = impl;
        }

        /**
         * Any failure in dispatch, including a ClassCastException when the envelope is not a
         * CloudCEnvelope_V1, is logged and reported back to the server by rewriting the same
         * envelope as a raiseWebSocketException_1 message and sending it; if that send fails with
         * an I/O or encode error, the failure is dropped.
         */
        @Override
        public void onMessage(CloudCEnvelope thawed)
        {
            try
            {
                dispatch((CloudCEnvelope_V1) thawed);
            }
            catch (Exception ex)
            {
                try
                {
                    CloudCLogger.clogger.log(Level.SEVERE, "CloudC.onMessage()", ex);
                    thawed.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
                    thawed.setWebSocketException(new WebSocketException("onMessage() Unknown Client Exception", ex));
                    sendReply(thawed);
                }
                catch (IOException ignore)
                {
                }
                catch (EncodeException ignore)
                {
                }
            }
        }

        /**
         * Each case follows one pattern: take the payload for the method, put it into the
         * session's user properties keyed by that method's name, then notify inside
         * synchronized(session). The put comes first so a thread woken by notify finds the value
         * already stored; notify wakes at most one waiter on the session monitor. For example a
         * checkResponse_1 envelope stores its CheckResponseDocument_V1 under
         * CloudCMethods.checkResponse_1_instance.getMethod().
         */
        private void dispatch(CloudCEnvelope_V1 envelope)
        {
            switch (envelope.getMethod().getEnum())
            {
                case checkResponse_1:
                {
                    CheckResponseDocument_V1 response = envelope.getCheckResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.checkResponse_1_instance.getMethod(), response);
                    // notify has to be called while holding the session's monitor, otherwise it
                    // throws IllegalMonitorStateException.
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                case commandlineResponse_1:
                {
                    CommandlineResponseDocument_V1 response = envelope.getCommandlineResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.commandlineResponse_1_instance.getMethod(), response);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                // This response carries no document, so a fixed marker string is stored to show
                // that it arrived.
                case sendTemplatesResponse_1:
                {
                    session.getUserProperties().put(CloudCMethods.sendTemplatesResponse_1_instance.getMethod(),
                            "Successful Response");
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                // Same as sendTemplatesResponse_1: only the marker string is stored.
                case parseResponse_1:
                {
                    session.getUserProperties().put(CloudCMethods.parseResponse_1_instance.getMethod(),
                            "Successful Response");
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                case getResultsResponse_1:
                {
                    GetResultsResponseDocument_V1 response = envelope.getGetResultsResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.getResultsResponse_1_instance.getMethod(), response);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                case initializeResponse_1:
                {
                    InitializeResponseDocument_V1 response = envelope.getInitializeResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.initializeResponse_1_instance.getMethod(), response);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                // Server-side failures are stored like results, under the
                // raiseWebSocketException_1 key, so the waiter is woken with the exception stored
                // in place of a response.
                case raiseWebSocketException_1:
                {
                    CloudCLogger.clogger.warning("CloudC.dispatch() Server raised WebSocketException");
                    WebSocketException exception = envelope.getWebSocketException();

                    session.getUserProperties().put(CloudCMethods.raiseWebSocketException_1_instance.getMethod(),
                            exception);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                case generateResponse_1:
                {
                    GenerateResponseDocument_V1 response = envelope.getGenerateResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.generateResponse_1_instance.getMethod(), response);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                case generateFileListResponse_1:
                {
                    GenerateFileListResponseDocument_V1 response = envelope.getGenerateFileListResponseDocument_V1();

                    session.getUserProperties().put(CloudCMethods.generateFileListResponse_1_instance.getMethod(), 
                            response);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                // Stores the CloudCompilerException under its own key, kept apart from
                // WebSocketException failures.
                case raiseCloudCompilerException_1:
                {
                    CloudCLogger.clogger.warning("CloudC.dispatch() Server raised WebSocketException");
                    CloudCompilerException exception = envelope.getCloudCompilerException();

                    session.getUserProperties().put(CloudCMethods.raiseCloudCompilerException_1_instance.getMethod(),
                            exception);
                    synchronized (session)
                    {
                        session.notify();
                    }
                    break;
                }
                // Any other method stores nothing and wakes no thread.
                default:
                    break;
            }
        }

        /**
         * Both message types are sent the same way and the encoder is left to the container, which
         * chooses among those registered in CloudCClient.connect; a message type other than Binary
         * or Text sends nothing.
         */
        private void sendReply(CloudCEnvelope reply) throws IOException, EncodeException
        {
            switch (reply.getMessageType())
            {
                case Binary:
                    session.getBasicRemote().sendObject(reply); // this gets encoder by convention
                    break;

                case Text:
                    session.getBasicRemote().sendObject(reply); // this gets encoder by convention
                    break;
                default:
                    break;
            }
        }

        private void assembleUnknownException(String method, CloudCEnvelope thawed, Exception ex)
        {
            thawed.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
            CloudCLogger.slogger.log(
                    Level.WARNING,
                    "CloudC.dispatch() " + method + " throwing {0}:{1}",
                    new String[]
                            { ex.getClass().toString(), ex.getMessage() });

            if (ex instanceof WebSocketException)
                thawed.setWebSocketException((WebSocketException) ex);
            else
                thawed.setWebSocketException(new WebSocketException(method + "() Unknown Server Exception", ex));
        }
    }
}
