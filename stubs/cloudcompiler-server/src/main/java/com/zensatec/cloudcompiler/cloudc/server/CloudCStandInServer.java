package com.zensatec.cloudcompiler.cloudc.server;

// Stand-in for the remote cloud compiler server, which cannot be had here: a Tyrus/Grizzly WebSocket server with
// CloudCServerEndpoint at /cloudcompiler/cloudC and /alpha/metadata/cloudcompiler, and, for the client's Redirect,
// the location.xml of http://www.cloudcompiler-host.example served over plain HTTP from a local file.

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.websocket.DeploymentException;

import org.glassfish.tyrus.server.Server;

public class CloudCStandInServer
{
    public static final String usage = "Usage: CloudCStandInServer [ port ] [ -json ] [ -location location.xml [ httpPort ] ]";

    public static void main(String[] args) throws Exception
    {
        int port = 8080;
        int httpPort = 8081;
        String location = null;
        for (int ii = 0; ii < args.length; ii++)
        {
            if (args[ii].equals("-json"))
                CloudCServerEndpoint.jsonReplies = true;
            else if (args[ii].equals("-location") && ii + 1 < args.length)
            {
                location = args[++ii];
                if (ii + 1 < args.length && args[ii + 1].matches("\\d+"))
                    httpPort = Integer.parseInt(args[++ii]);
            }
            else if (args[ii].matches("\\d+"))
                port = Integer.parseInt(args[ii]);
            else
            {
                System.err.println(usage);
                System.exit(1);
            }
        }
        start(port);
        System.out.println("CloudCompiler stand-in: ws://localhost:" + port + "/cloudcompiler/cloudC and /alpha/metadata/cloudcompiler"
                + (CloudCServerEndpoint.jsonReplies ? ", JSON text replies" : ""));
        if (location != null)
        {
            serveLocation(new File(location), httpPort);
            System.out.println("CloudCompiler stand-in: " + location + " at http://localhost:" + httpPort + "/cloudcompiler/location.xml");
        }
        Thread.currentThread().join(); // until the process is stopped
    }

    /** starts the WebSocket server on localhost:port */
    public static Server start(int port) throws DeploymentException
    {
        Server server = new Server("localhost", port, "/", null, CloudCServerEndpoint.class, CloudCServerEndpoint.Alpha.class);
        server.start();
        return server;
    }

    /** serves the file at /cloudcompiler/location.xml, also when asked as a proxy for the location host */
    public static HttpServer serveLocation(File file, int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/cloudcompiler/location.xml", exchange -> {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody())
            {
                os.write(body);
            }
        });
        server.start();
        return server;
    }
}
