package com.zensatec.cloudcompiler.cloudc.server;

// Stand-in for the remote cloud compiler server, which cannot be had here: a Tyrus/Grizzly WebSocket server with
// CloudCServerEndpoint at /cloudcompiler/cloudC and /alpha/metadata/cloudcompiler, and, for the client's Redirect,
// the location.xml of https://www.cloudcompiler-host.example served from a local file, through a proxy on this machine
// that tunnels to an HTTPS server whose key the JDK's keytool makes at start.

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import javax.websocket.DeploymentException;

import org.glassfish.tyrus.server.Server;

public class CloudCStandInServer
{
    public static final String usage = "Usage: CloudCStandInServer [ port ] [ -json ] [ -location location.xml [ httpPort ] ]";

    /** the key of the location host's HTTPS server, also the client's javax.net.ssl.trustStore */
    public static final File trustStore = new File(System.getProperty("java.io.tmpdir"), "cloudcompiler-location.p12");

    public static final String trustStorePassword = "stand-in";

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
            System.out.println("CloudCompiler stand-in: " + location + " as https://www.cloudcompiler-host.example/cloudcompiler/location.xml"
                    + " through the proxy localhost:" + httpPort + ", trust store " + trustStore + " (password " + trustStorePassword + ")");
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

    /**
     * serves the file at /cloudcompiler/location.xml over HTTPS, with a new key for www.cloudcompiler-host.example
     * in trustStore, to the clients that name localhost:port as their https proxy
     */
    public static HttpsServer serveLocation(File file, int port) throws Exception
    {
        trustStore.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", trustStorePassword,
                "-alias", "location", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=www.cloudcompiler-host.example",
                "-ext", "SAN=dns:www.cloudcompiler-host.example").inheritIO().start();
        if (keytool.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore))
        {
            keyStore.load(in, trustStorePassword.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, trustStorePassword.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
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

        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true)
            {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client, server.getAddress().getPort()));
            }
        });
        return server;
    }

    interface Task
    {
        void run() throws Exception;
    }

    static void daemon(Task task)
    {
        Thread thread = new Thread(() -> {
            try
            {
                task.run();
            }
            catch (Exception ignore)
            {
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** answers the client's CONNECT request, then passes the bytes both ways between it and localhost:port */
    static void tunnel(Socket client, int port) throws Exception
    {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port))
        {
            InputStream in = c.getInputStream();
            for (int crlf = 0, b; crlf < 4 && (b = in.read()) >= 0;) // the request ends with an empty line
                crlf = (b == '\r' || b == '\n') ? crlf + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            daemon(() -> {
                in.transferTo(server.getOutputStream());
                server.shutdownOutput();
            });
            server.getInputStream().transferTo(c.getOutputStream());
        }
    }
}
