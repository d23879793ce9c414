package com.zensatec.cloudcompiler.cloudc.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensatec.cloudcompiler.client.CloudCompilerClient;
import com.zensatec.cloudcompiler.client.StreamingCloudCompilerClient;
import com.zensatec.compiler.util.FileName;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.glassfish.tyrus.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client programs against the stand-in server, each through the client's own code. */
class CloudCStandInTest
{
    static int port;
    static Server server;
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception
    {
        port = freePort();
        server = CloudCStandInServer.start(port);
    }

    @AfterAll
    static void stop()
    {
        server.stop();
    }

    static int freePort() throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    String url(int port)
    {
        return "-Hws://localhost:" + port + "/cloudcompiler/cloudC";
    }

    @Test
    void compilerClientWritesThePreprocessedModelAndTemplateNames() throws Exception
    {
        Files.createDirectories(dir.resolve("tmpl"));
        Files.writeString(dir.resolve("tmpl/struct.tmpl"), "template");
        CloudCompilerClient.execute(new String[] { "../../example/hello.zm", url(port), "-U", "user", "pw",
                "-I../../example/include", "-DGREETING=\"hi\"", "-O" + dir, "-S" + dir, "-T" + dir.resolve("tmpl") });
        String out = Files.readString(dir.resolve("hello.out"));
        assertTrue(out.contains("typedef string Name;"), out); // included from -I
        assertTrue(out.contains("string text = \"hi\";"), out); // -D substituted
        assertFalse(out.contains("volume = 11"), out); // the #ifdef branch not taken
        assertTrue(out.endsWith("volume = 1;\n\n};\nstruct.tmpl\n"), out);
    }

    @Test
    void compilerClientFindsTheServerThroughTheLocationFile() throws Exception
    {
        Path location = Files.writeString(dir.resolve("location.xml"), "<location><release extension=\"zm\" stage=\"prod\" "
                + "version=\"1.0\" url=\"ws://localhost:" + port + "/cloudcompiler/cloudC\"/></location>");
        int proxyPort = freePort();
        CloudCStandInServer.serveLocation(location.toFile(), proxyPort);
        ProcessResult result = run(new String[] { "-Dhttps.proxyHost=localhost", "-Dhttps.proxyPort=" + proxyPort,
                "-Djavax.net.ssl.trustStore=" + CloudCStandInServer.trustStore,
                "-Djavax.net.ssl.trustStorePassword=" + CloudCStandInServer.trustStorePassword },
                "../../example/hello.zm", "-I../../example/include", "-O" + dir, "-S" + dir);
        assertTrue(result.output.contains("written hello.out"), result.output);
        assertTrue(Files.exists(dir.resolve("hello.out")));
    }

    @Test
    void streamingClientWithJsonReplies() throws Exception
    {
        CloudCServerEndpoint.jsonReplies = true;
        try
        {
            StreamingCloudCompilerClient client = StreamingCloudCompilerClient.connect(new String[] {
                    dir.resolve("m.zm").toString(), "-Hlocalhost:" + port, "-DN=7", "-O" + dir, "-S" + dir });
            client.parser_reader(new StringReader("#if N > 5\nmodel N;\n#endif\n"));
            Thread.sleep(1000); // the reply has come before the wait begins
            long start = System.nanoTime();
            client.parse_readerwait();
            assertTrue(System.nanoTime() - start < 10_000_000_000L, "waited out the timeout");
            client.generate();
            client.disconnect();
        }
        finally
        {
            CloudCServerEndpoint.jsonReplies = false;
        }
        assertTrue(Files.readString(dir.resolve("m.out")).contains("\nmodel 7;\n"));
    }

    @Test
    void errorPaths() throws Exception
    {
        Path empty = Files.writeString(dir.resolve("empty.zm"), "");
        ProcessResult result = run(empty.toString(), url(port), "-O" + dir, "-S" + dir);
        assertTrue(result.output.contains("empty.zm: the model is empty"), result.output);
        assertNotEquals(0, result.exitCode);

        result = run("../../example/hello.zm", url(freePort()), "-I../../example/include", "-O" + dir, "-S" + dir);
        assertTrue(result.output.contains("Server not running?"), result.output);
        assertEquals(0, result.exitCode);

        result = run("../../example/hello.zm", url(port), "-O" + dir, "-S" + dir); // types.zh not found
        assertTrue(result.output.contains("include file not found"), result.output);
        assertNotEquals(0, result.exitCode);

        assertThrows(IOException.class, () -> CloudCompilerClient.cloudCompilerConnect(new FileName("m.zm"), "ws://bad host"));
    }

    record ProcessResult(String output, int exitCode) {}

    /** CloudCompilerClient in a child JVM, as a user runs it (on an error it may call System.exit) */
    static ProcessResult run(String... args) throws Exception
    {
        return run(new String[0], args);
    }

    static ProcessResult run(String[] jvmOptions, String... args) throws Exception
    {
        int first = jvmOptions.length + 4;
        String[] command = new String[args.length + first];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        System.arraycopy(jvmOptions, 0, command, 1, jvmOptions.length);
        command[first - 3] = "-cp";
        command[first - 2] = System.getProperty("java.class.path");
        command[first - 1] = CloudCompilerClient.class.getName();
        System.arraycopy(args, 0, command, first, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        return new ProcessResult(output, process.waitFor());
    }
}
