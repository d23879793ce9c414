package com.zensatec.cloudcompiler.cloudc.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensatec.cloudcompiler.client.CloudCompilerClient;
import com.zensatec.cloudcompiler.client.StreamingCloudCompilerClient;

import java.io.File;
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
    void streamingClientWithJsonReplies() throws Exception
    {
        CloudCServerEndpoint.jsonReplies = true;
        try
        {
            StreamingCloudCompilerClient client = StreamingCloudCompilerClient.connect(new String[] {
                    dir.resolve("m.zm").toString(), "-Hlocalhost:" + port, "-DN=7", "-O" + dir, "-S" + dir });
            client.parser_reader(new StringReader("#if N > 5\nmodel N;\n#endif\n"));
            client.parse_readerwait();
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
    }

    record ProcessResult(String output, int exitCode) {}

    /** CloudCompilerClient in a child JVM, as a user runs it (on an error it may call System.exit) */
    static ProcessResult run(String... args) throws Exception
    {
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = CloudCompilerClient.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        return new ProcessResult(output, process.waitFor());
    }
}
