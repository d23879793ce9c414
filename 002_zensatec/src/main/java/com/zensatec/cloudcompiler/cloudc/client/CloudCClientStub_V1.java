/*
 * Client side of a synchronous request/reply protocol over a WebSocket session. Each interface
 * method wraps its arguments in a request document and puts it into a CloudCEnvelope_V1 tagged
 * with a CloudCMethods constant. It sends the envelope, then blocks in the matching *_wait method
 * until a reply appears. Replies and errors arrive through the session's user-properties map,
 * keyed by the response method name or by raiseCloudCompilerException or raiseWebSocketException,
 * and the caller sleeps on the session's monitor, so whoever stores a reply must call notify while
 * holding that monitor. parse and sendTemplates instead encode into an OutputStream carried by the
 * request and return at once, so collecting their reply means calling parse_wait or
 * sendTemplates_wait separately.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceServerInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;
import com.zensatec.runtime.webrpc.exception.WebRpcTimedout;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;

import javax.websocket.EncodeException;
import javax.websocket.Session;

/**
 * Every method reads the session field of CloudCClientEndpoint, so it must be set before any call.
 * WebRpcClientException, WebRpcTimedout and WebSocketException are thrown from methods with no
 * throws clause for them, which Java allows only because they are unchecked.
 */
public class CloudCClientStub_V1 extends CloudCClientEndpoint implements CcInterfaceServerInterface_V1
{

    /**
     * Assigns no session. A call made while session is still null fails with NullPointerException:
     * the send methods wrap it in WebRpcClientException, and the wait methods let it through
     * unwrapped.
     */
    public CloudCClientStub_V1(){}
    
    public CloudCClientStub_V1(Session session)
    {
       // Binds the stub to one session. Requests go out on it, and replies, pending exceptions and
       // the "timeout" setting are all read from its user properties.
       this.session = session;
    }

    // true once the reply to a call, or an exception raised instead, is stored: then there is nothing to wait for
    private boolean replied( String method )
    {
        // Callers test this while holding the session monitor, just before they wait. A reply
        // stored and notified before the caller took the lock is therefore seen here, and the
        // caller does not sleep out the whole timeout. The two exception keys are shared by every
        // method, so a pending exception from any call ends any wait.
        return session.getUserProperties().containsKey( method )
            || session.getUserProperties().containsKey( "raiseCloudCompilerException" )
            || session.getUserProperties().containsKey( "raiseWebSocketException" );
    }
    
    @Override
    public Boolean initialize( String user
                            , String pw
                            , String model
                            , String domain
                            , String country
                            , String client_version
                            )  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering initialize()");
        // The six arguments go into the document in the order received; none is checked for null
        // here.
        InitializeDocument_V1 inDoc = new InitializeDocument_V1(
                                               user
                                               , pw
                                               , model
                                               , domain
                                               , country
                                               , client_version
                                                );
        
        InitializeResponseDocument_V1 outDoc = this.initialize(inDoc);
        // The Boolean from the reply is returned as is, so a null result reaches the caller
        // unchanged.
        Boolean result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving initialize()");
        return result;        
    }
    
    /**
     * Sends first, then waits. The send holds no lock, and the wait starts only after sendObject
     * returns. A reply that lands in between is still caught by the replied() check in
     * initialize_wait.
     */
    public InitializeResponseDocument_V1 initialize( InitializeDocument_V1 request)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            // Only the initialize document is filled in on this envelope; the method tag marks
            // which request it carries.
            envelope.setMethod( CloudCMethods.initialize_1_instance );
            envelope.setInitializeDocument_V1( request );
            CloudCLogger.clogger.finer("Sending initialize()");
            // getBasicRemote() gives the blocking remote, so sendObject returns only after
            // encoding and writing. Encoding or I/O failures therefore surface here, before any
            // waiting starts.
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("initialize() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.initialize_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("initialize() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.initialize_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            // Any unchecked failure during the send, such as a null session, is logged by its
            // class name and rewrapped. Callers thus see only WebRpcClientException from the send
            // phase.
            CloudCLogger.clogger.log( Level.WARNING, "initialize() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.initialize_1_instance.getName() + " method "
                                                                  , ex );
        }            
        // Reached only after a successful send, because every failure above has already thrown.
        InitializeResponseDocument_V1 response = this.initialize_wait();
        
        return response;
    }
    
    /**
     * Blocks for at most the configured timeout, then settles in a fixed order: a stored
     * CloudCompilerException, then a stored WebSocketException, then a timeout if no reply was
     * stored, else the reply. Being public, it can also collect a reply to an initialize envelope
     * sent some other way.
     */
    public InitializeResponseDocument_V1 initialize_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for initialize()");
        // The cast throws an uncaught ClassCastException if anything other than an Integer is
        // stored under "timeout".
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        // session.wait may only be called while holding the session's monitor. Doing the check and
        // the wait under one lock means a notify cannot slip between them.
        synchronized( session )
        {
            try
            {
               // Waits once, not in a loop, so any wake-up or the end of the time moves straight
               // on to reading the map. Example: timeout 25 gives wait(25000) ms. A stored 0 gives
               // wait(0), which waits until notified with no limit, and a negative value makes
               // wait throw IllegalArgumentException. Values above 2147483 overflow the int
               // product.
               if ( !replied( CloudCMethods.initializeResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               // wait clears the interrupt flag when it throws, so it is set again here for
               // callers up the stack before the call is aborted.
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        // Read after the lock is released; the reply sits under the response method's name until
        // removed below.
        Object obj = session.getUserProperties().get( CloudCMethods.initializeResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            // Removed at once so a later initialize does not pick up this reply. This happens
            // before the exception checks, so a reply that arrived together with an exception is
            // dropped.
            session.getUserProperties().remove( CloudCMethods.initializeResponse_1_instance.getMethod() );
        }
        
        // A pending exception takes priority over any reply found in the same window.
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            // Cleared before throwing, so it is raised only once and stops ending later waits
            // through replied().
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        // Checked only when no CloudCompilerException was pending. If both were stored, this one
        // stays for the next wait to throw.
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        // Nothing stored means the wait ended by time running out or by a wake-up that left no
        // result for this method.
        if ( obj == null )
        {
            CloudCLogger.clogger.warning("initialize() throwing WebRpcClientException Timed out");
            throw new WebRpcTimedout( "initialize Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from initialize()");
        // The cast assumes the value under this key is an InitializeResponseDocument_V1; anything
        // else throws ClassCastException.
        InitializeResponseDocument_V1 response = (InitializeResponseDocument_V1)obj;
        
        return response;
    }
    
    @Override
    public Boolean commandline( String[] args)  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering commandline()");
        // The argument array is passed to the document as given; null or empty arrays are not
        // checked here.
        CommandlineDocument_V1 inDoc = new CommandlineDocument_V1(
                                               args
                                                );
        
        CommandlineResponseDocument_V1 outDoc = this.commandline(inDoc);
        // The Boolean from the reply is returned unchanged, null included.
        Boolean result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving commandline()");
        return result;        
    }
    
    /**
     * Same send-then-wait path as initialize, over the commandline request and response keys. A
     * send failure becomes WebRpcClientException before any waiting starts.
     */
    public CommandlineResponseDocument_V1 commandline( CommandlineDocument_V1 request)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.commandline_1_instance );
            envelope.setCommandlineDocument_V1( request );
            CloudCLogger.clogger.finer("Sending commandline()");
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("commandline() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.commandline_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("commandline() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.commandline_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "commandline() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.commandline_1_instance.getName() + " method "
                                                                  , ex );
        }            
        CommandlineResponseDocument_V1 response = this.commandline_wait();
        
        return response;
    }
    
    /**
     * Same steps as initialize_wait over the commandlineResponse key: one timed wait on the
     * session monitor, then the pending CloudCompilerException, the pending WebSocketException, a
     * timeout, or the reply, in that order.
     */
    public CommandlineResponseDocument_V1 commandline_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for commandline()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               // The wait is skipped entirely when the reply or either exception is already
               // stored.
               if ( !replied( CloudCMethods.commandlineResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.commandlineResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            // Removed before the exception checks, so a reply that came with an exception is
            // discarded.
            session.getUserProperties().remove( CloudCMethods.commandlineResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("commandline() throwing WebRpcClientException Timed out");
            // Thrown without a throws clause, which compiles only because WebRpcTimedout is
            // unchecked.
            throw new WebRpcTimedout( "commandline Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from commandline()");
        CommandlineResponseDocument_V1 response = (CommandlineResponseDocument_V1)obj;
        
        return response;
    }
    
    /**
     * Wraps the stream and encodes at once. Nothing here waits for a reply, so parse_wait must be
     * called separately if one is expected.
     */
    @Override
    public void parse( Object stream)  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering parse()");
        ParseDocument_V1 inDoc = new ParseDocument_V1(
                                               stream
                                                );
        
        this.parse(inDoc);
        
    }
    
    /**
     * Unlike the session-based methods, this writes the envelope into the caller's stream rather
     * than onto the WebSocket session, and returns as soon as encoding ends.
     */
    public void parse( ParseDocument_V1 request)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.parse_1_instance );
            envelope.setParseDocument_V1( request );
            CloudCLogger.clogger.finer("Sending parse()");
            // The document holds the stream as Object. Anything that is not an OutputStream throws
            // ClassCastException here, which the RuntimeException handler below turns into
            // WebRpcClientException.
            OutputStream os = (OutputStream)request.getStream();
            // A new encoder is made for each call, so encoder state is never shared between calls.
            CloudCBinaryStreamEnvelopeEncodeDecode encoder = new CloudCBinaryStreamEnvelopeEncodeDecode();
            
            // There is no IOException handler because encode does not declare one; Java rejects
            // catching a checked exception the try block cannot throw. The stream is neither
            // flushed nor closed here.
            encoder.encode( envelope, os );
           
            return;
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("parse() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.parse_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "parse() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.parse_1_instance.getName() + " method "
                                                                  , ex );
        }
    }
    
    /**
     * Collects the parse reply once the envelope has been delivered. It returns nothing, so the
     * stored reply matters only by being present: it is removed and discarded, and the call ends
     * normally.
     */
    public void parse_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for parse()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               // With no stored reply or exception, this sleeps for the full timeout unless
               // notified.
               if ( !replied( CloudCMethods.parseResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.parseResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            // Clearing the slot keeps an old parse reply from satisfying the next parse_wait at
            // once.
            session.getUserProperties().remove( CloudCMethods.parseResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("parse() throwing WebRpcClientException Timed out");
            // Reached when no parse reply was stored, even if an unrelated wake-up ended the wait
            // early.
            throw new WebRpcTimedout( "parse Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from parse()");
    }
    
    /**
     * The interface method takes no arguments, so the overload takes an int purely to differ in
     * signature; the 1 passed is never read.
     */
    @Override
    public String[] check()  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering check()");
        CheckResponseDocument_V1 outDoc = this.check(1);
        
        String[] result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving check()");
        return result;        
    }
    
    /**
     * Sends an envelope carrying only the method tag, with no request document set.
     */
    public CheckResponseDocument_V1 check( int dummy)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.check_1_instance );
            CloudCLogger.clogger.finer("Sending check()");
            // A failure here is wrapped and thrown before check_wait, so no time is spent waiting
            // for a request that never left.
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("check() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.check_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("check() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.check_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "check() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.check_1_instance.getName() + " method "
                                                                  , ex );
        }            
        CheckResponseDocument_V1 response = this.check_wait();
        
        return response;
    }
    
    /**
     * Returns the CheckResponseDocument_V1 stored under the checkResponse key, whose result array
     * check() hands back unchanged.
     */
    public CheckResponseDocument_V1 check_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for check()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               if ( !replied( CloudCMethods.checkResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.checkResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            // Removed as soon as read, so each check reply is consumed by exactly one wait.
            session.getUserProperties().remove( CloudCMethods.checkResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("check() throwing WebRpcClientException Timed out");
            throw new WebRpcTimedout( "check Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from check()");
        CheckResponseDocument_V1 response = (CheckResponseDocument_V1)obj;
        
        return response;
    }
    
    /**
     * Same stream path as parse: encodes into the caller's stream and returns, leaving
     * sendTemplates_wait to the caller.
     */
    @Override
    public void sendTemplates( Object stream)  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering sendTemplates()");
        SendTemplatesDocument_V1 inDoc = new SendTemplatesDocument_V1(
                                               stream
                                                );
        
        this.sendTemplates(inDoc);
        
    }
    
    /**
     * No session I/O happens here; only the stream the request carries is written.
     */
    public void sendTemplates( SendTemplatesDocument_V1 request)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.sendTemplates_1_instance );
            envelope.setSendTemplatesDocument_V1( request );
            CloudCLogger.clogger.finer("Sending sendTemplates()");
            // A stream object of any other type throws ClassCastException, which is rewrapped
            // below as WebRpcClientException.
            OutputStream os = (OutputStream)request.getStream();
            CloudCBinaryStreamEnvelopeEncodeDecode encoder = new CloudCBinaryStreamEnvelopeEncodeDecode();
            
            encoder.encode( envelope, os );
           
            return;
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("sendTemplates() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.sendTemplates_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "sendTemplates() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.sendTemplates_1_instance.getName() + " method "
                                                                  , ex );
        }
    }
    
    /**
     * Completes a sendTemplates exchange. The stored reply is removed and dropped, and the method
     * returns normally once it exists.
     */
    public void sendTemplates_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for sendTemplates()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               if ( !replied( CloudCMethods.sendTemplatesResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.sendTemplatesResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            // The slot is cleared even if a pending exception is thrown next.
            session.getUserProperties().remove( CloudCMethods.sendTemplatesResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("sendTemplates() throwing WebRpcClientException Timed out");
            throw new WebRpcTimedout( "sendTemplates Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from sendTemplates()");
    }
    
    /**
     * Like check, reaches the document overload through a placeholder int that is never read.
     */
    @Override
    public String[] generateFileList()  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering generateFileList()");
        GenerateFileListResponseDocument_V1 outDoc = this.generateFileList(1);
        
        String[] result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving generateFileList()");
        return result;        
    }
    
    /**
     * The envelope carries only the method tag, because generateFileList has no arguments to send.
     */
    public GenerateFileListResponseDocument_V1 generateFileList( int dummy)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.generateFileList_1_instance );
            CloudCLogger.clogger.finer("Sending generateFileList()");
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("generateFileList() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.generateFileList_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("generateFileList() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.generateFileList_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "generateFileList() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.generateFileList_1_instance.getName() + " method "
                                                                  , ex );
        }            
        GenerateFileListResponseDocument_V1 response = this.generateFileList_wait();
        
        return response;
    }
    
    /**
     * One timed wait on the session monitor, then exception, timeout or reply in the same order as
     * the other wait methods.
     */
    public GenerateFileListResponseDocument_V1 generateFileList_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for generateFileList()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               if ( !replied( CloudCMethods.generateFileListResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.generateFileListResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            session.getUserProperties().remove( CloudCMethods.generateFileListResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("generateFileList() throwing WebRpcClientException Timed out");
            // The thrown type is WebRpcTimedout, although the log line names
            // WebRpcClientException.
            throw new WebRpcTimedout( "generateFileList Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from generateFileList()");
        GenerateFileListResponseDocument_V1 response = (GenerateFileListResponseDocument_V1)obj;
        
        return response;
    }
    
    /**
     * fileStats go into the request document as given; nulls are not checked here.
     */
    @Override
    public String[] generate( FileStat[] fileStats)  throws CloudCompilerException
    {
        CloudCLogger.clogger.fine("Entering generate()");
        GenerateDocument_V1 inDoc = new GenerateDocument_V1(
                                               fileStats
                                                );
        
        GenerateResponseDocument_V1 outDoc = this.generate(inDoc);
        String[] result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving generate()");
        return result;        
    }
    
    /**
     * Sends synchronously on the session, then blocks in generate_wait for the generateResponse
     * key.
     */
    public GenerateResponseDocument_V1 generate( GenerateDocument_V1 request)  throws CloudCompilerException
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.generate_1_instance );
            envelope.setGenerateDocument_V1( request );
            CloudCLogger.clogger.finer("Sending generate()");
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("generate() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.generate_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("generate() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.generate_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "generate() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.generate_1_instance.getName() + " method "
                                                                  , ex );
        }            
        GenerateResponseDocument_V1 response = this.generate_wait();
        
        return response;
    }
    
    public GenerateResponseDocument_V1 generate_wait()  throws CloudCompilerException
    {
        CloudCLogger.clogger.finer("Waiting for generate()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               // Only the generateResponse key or a pending exception ends the wait early.
               if ( !replied( CloudCMethods.generateResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.generateResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            session.getUserProperties().remove( CloudCMethods.generateResponse_1_instance.getMethod() );
        }
        
        CloudCompilerException excep1 = (CloudCompilerException) session.getUserProperties().get( "raiseCloudCompilerException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseCloudCompilerException" );
            throw excep1;
        }
        
        WebSocketException excep2 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep2 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep2;
        }

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("generate() throwing WebRpcClientException Timed out");
            throw new WebRpcTimedout( "generate Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from generate()");
        GenerateResponseDocument_V1 response = (GenerateResponseDocument_V1)obj;
        
        return response;
    }
    
    /**
     * Declares no CloudCompilerException, so every failure from this call is unchecked.
     */
    @Override
    public Object getResults()
    {
        CloudCLogger.clogger.fine("Entering getResults()");
        GetResultsResponseDocument_V1 outDoc = this.getResults(1);
        
        Object result = outDoc.getResult();
        CloudCLogger.clogger.fine("Leaving getResults()");
        return result;        
    }
    
    /**
     * The int only separates this overload from getResults(); its value is ignored.
     */
    public GetResultsResponseDocument_V1 getResults( int dummy)
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.getResults_1_instance );
            CloudCLogger.clogger.finer("Sending getResults()");
            session.getBasicRemote().sendObject( envelope );
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("getResults() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.getResults_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("getResults() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.getResults_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "getResults() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.getResults_1_instance.getName() + " method "
                                                                  , ex );
        }            
        GetResultsResponseDocument_V1 response = this.getResults_wait();
        
        return response;
    }
    
    /**
     * Unlike the other wait methods, this checks only raiseWebSocketException. A stored
     * CloudCompilerException still ends the wait through replied(), but it is neither removed nor
     * thrown here. The call then ends in the reply or a timeout, and the exception stays stored
     * for the next wait that checks it.
     */
    public GetResultsResponseDocument_V1 getResults_wait()
    {
        CloudCLogger.clogger.finer("Waiting for getResults()");
        Integer timeout = (Integer) session.getUserProperties().get( "timeout" );

        if ( timeout == null )
        {
            timeout = 25; // Seconds
        }

        synchronized( session )
        {
            try
            {
               if ( !replied( CloudCMethods.getResultsResponse_1_instance.getMethod() ) )
                  session.wait(timeout*1000); //Wait timeout, but RPC may interrupt
            }
            catch (InterruptedException ex)
            {
               Thread.currentThread().interrupt();
               throw new WebRpcClientException( "Synchronous RPC Interrupted", ex );
             }
        }
        
        Object obj = session.getUserProperties().get( CloudCMethods.getResultsResponse_1_instance.getMethod() );
        
        if ( obj != null )
        {
            session.getUserProperties().remove( CloudCMethods.getResultsResponse_1_instance.getMethod() );
        }
        
        // The only pending exception consumed here; it is cleared before being thrown so it fires
        // once.
        WebSocketException excep1 = (WebSocketException) session.getUserProperties().get( "raiseWebSocketException" );

        if ( excep1 != null )
        {
            session.getUserProperties().remove( "raiseWebSocketException" );
            throw excep1;
        }
        

        if ( obj == null )
        {
            CloudCLogger.clogger.warning("getResults() throwing WebRpcClientException Timed out");
            throw new WebRpcTimedout( "getResults Method Timed Out" );
        }
 
        CloudCLogger.clogger.finer("Returning from getResults()");
        // The cast throws ClassCastException if the stored value is not a
        // GetResultsResponseDocument_V1.
        GetResultsResponseDocument_V1 response = (GetResultsResponseDocument_V1)obj;
        
        return response;
    }
    
    /**
     * Sends the given exception to the peer inside an envelope and returns right after the send;
     * there is no reply to wait for.
     */
    public void raiseWebSocketException( WebSocketException request)
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.raiseWebSocketException_1_instance );
            // The exception travels in the envelope's WebSocketException field, not in a request
            // document.
            envelope.setWebSocketException( request );
            CloudCLogger.clogger.finer("Sending raiseWebSocketException()");
            session.getBasicRemote().sendObject( envelope );
            return;
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("raiseWebSocketException() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.raiseWebSocketException_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("raiseWebSocketException() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.raiseWebSocketException_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "raiseWebSocketException() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.raiseWebSocketException_1_instance.getName() + " method "
                                                                  , ex );
        }
    }
    
    /**
     * Sends a CloudCompilerException to the peer and returns once sendObject completes, without
     * waiting. Send failures are wrapped the same way as in the request methods.
     */
    public void raiseCloudCompilerException( CloudCompilerException request)
    {
        try
        {
            CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
            envelope.setMethod( CloudCMethods.raiseCloudCompilerException_1_instance );
            // The exception is placed in the envelope's CloudCompilerException field for the peer
            // to read.
            envelope.setCloudCompilerException( request );
            CloudCLogger.clogger.finer("Sending raiseCloudCompilerException()");
            session.getBasicRemote().sendObject( envelope );
            return;
        }
        catch (EncodeException ex)
        {
            CloudCLogger.clogger.warning("raiseCloudCompilerException() throwing EncodeException");
            throw new WebRpcClientException(
                                "Encode Exception encoding " + CloudCMethods.raiseCloudCompilerException_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch (IOException ex)
        {
            CloudCLogger.clogger.warning("raiseCloudCompilerException() throwing IOException");
            throw new WebRpcClientException(
                                "IOException Encoding " + CloudCMethods.raiseCloudCompilerException_1_instance.getName() + " method "
                                                                  , ex );
        }
        catch( RuntimeException ex)
        {
            CloudCLogger.clogger.log( Level.WARNING, "raiseCloudCompilerException() throwing {0}", ex.getClass().toString() );
            throw new WebRpcClientException(
                                "Unknown Runtime Exception Encoding " + CloudCMethods.raiseCloudCompilerException_1_instance.getName() + " method "
                                                                  , ex );
        }
    }
    
}
