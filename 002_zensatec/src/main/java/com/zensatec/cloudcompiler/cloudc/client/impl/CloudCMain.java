/*
 * Command-line entry point that reads the host and port from webrpc.properties, builds a WebSocket
 * URL from them, opens a CloudC client on it and then disconnects. Each connection failure is
 * reported to standard error or by its cause trace, so the program does not end with an exception,
 * and the finally block closes any client that was opened.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClient;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;
import com.zensatec.runtime.webrpc.exception.WebRpcTimedout;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.properties.WebRpcProperties;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Properties;

import javax.websocket.DeploymentException;

public class CloudCMain {
    
    public CloudCMain () {}
    
    public static void main (String[] args) {
        CloudCClient client = null;
        Properties props = null;
        StringBuilder str = new StringBuilder();
        try {
            props = WebRpcProperties.getProperties("webrpc.properties");
            str.append("ws://");
            str.append(props.getProperty("webrpc.host"));
            str.append(":");
            str.append(props.getProperty("webrpc.port"));
            str.append("/");
            str.append("alpha");
            str.append('/');
            str.append("metadata");
            str.append('/');
            str.append("cloudcompiler");
            client = CloudCClient.connect(str.toString());
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
        } catch (DeploymentException ex) {
            System.err.println(ex.getMessage());
        } catch (URISyntaxException ex) {
            System.err.println(ex.getMessage());            
        } catch (WebRpcTimedout ex) {
            System.err.println(ex.getMessage()); 
        } catch (WebRpcClientException ex) {
            ex.printCauseTrace();
        } catch (WebSocketException ex) {
            ex.printCauseTrace();
        }  finally {
            // Runs whether or not connect succeeded; client stays null when connect threw, and an
            // IOException from disconnect is ignored.
            try {
             if(client != null)
                client.disconnect();
            } catch (IOException ex) {}
        }
    }    
}
