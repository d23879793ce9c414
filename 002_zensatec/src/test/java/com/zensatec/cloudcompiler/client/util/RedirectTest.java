/*
 * Serves a fixed location document from a local HTTP server and checks that Redirect picks, for
 * one extension, the newest production release. The document holds an older production release, a
 * beta with a higher version and a production release of another extension, so only the entry with
 * extension zm, stage prod and the highest version is accepted: 1.10.0 must win over 1.9.0 though
 * it sorts lower as text.
 */
package com.zensatec.cloudcompiler.client.util;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class RedirectTest {

    @Test
    void choosesNewestProductionRelease() throws Exception {
        byte[] xml = ("<location>"
                + "<release extension=\"zm\" stage=\"prod\" version=\"1.9.0\" url=\"ws://old\"/>"
                + "<release extension=\"zm\" stage=\"prod\" version=\"1.10.0\" url=\"ws://newest\"/>"
                + "<release extension=\"zm\" stage=\"beta\" version=\"2.0.0\" url=\"ws://beta\"/>"
                + "<release extension=\"zx\" stage=\"prod\" version=\"3.0.0\" url=\"ws://other\"/>"
                + "</location>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which getAddress reads back to build the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/cloudcompiler/location.xml", exchange -> {
            exchange.sendResponseHeaders(200, xml.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(xml);
            }
        });
        server.start();
        try {
            Redirect redirect = new Redirect("http://localhost:" + server.getAddress().getPort() + "/cloudcompiler/location.xml");
            redirect.parseLocation();
            assertEquals("ws://newest", redirect.getLatestProdReleaseUrl("zm"));
            // An extension with no release makes the lookup throw IOException.
            assertThrows(IOException.class, () -> redirect.getLatestProdReleaseUrl("none"));
        } finally {
            server.stop(0);
        }
    }
}
