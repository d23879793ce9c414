/*
 * Sends one envelope of every message method through the binary codec and the text codec and
 * checks that the decoded envelope has the same content. envelope fills a CloudCEnvelope_V1 by
 * reflection, all builds the sample set, content turns an envelope into comparable text through
 * its getters, and hasStream and stream pick out the messages whose payload follows the envelope
 * as a stream. A further test sets the envelope's version to 2 and expects both decoders to refuse
 * it.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import static org.junit.jupiter.api.Assertions.*;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.*;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;

import javax.websocket.DecodeException;

import org.junit.jupiter.api.Test;

/** Every envelope the client or a server sends, through both codecs. */
class CloudCEnvelopeCodecTest {

    /**
     * The setter is chosen from the document's simple class name, e.g. an InitializeDocument_V1
     * goes to setInitializeDocument_V1; a CloudCompilerException goes to
     * setCloudCompilerException, any other WebSocketException goes to setWebSocketException, and a
     * null document leaves only the method set.
     */
    static CloudCEnvelope_V1 envelope(CloudCMethods method, Object document) throws Exception {
        CloudCEnvelope_V1 e = new CloudCEnvelope_V1();
        e.setMethod(method);
        if (document instanceof WebSocketException && !(document instanceof CloudCompilerException)) {
            e.setWebSocketException((WebSocketException) document);
        } else if (document != null) {
            String setter = "set" + (document instanceof CloudCompilerException ? "CloudCompilerException" : document.getClass().getSimpleName());
            CloudCEnvelope_V1.class.getMethod(setter, document.getClass()).invoke(e, document);
        }
        return e;
    }

    static List<CloudCEnvelope_V1> all() throws Exception {
        // One empty stream serves both the parse and the sendTemplates documents; content leaves
        // streams out, so their contents are never compared.
        OutputStream sendStream = new ByteArrayOutputStream();
        // The null elements in the command line and check result arrays make both codecs carry a
        // null inside an array.
        return List.of(
            envelope(CloudCMethods.initialize_1_instance, new InitializeDocument_V1("user", "pin", "m.zm", "example.org", "DE", "V1_0_0/beta_1")),
            envelope(CloudCMethods.initializeResponse_1_instance, new InitializeResponseDocument_V1(true)),
            envelope(CloudCMethods.commandline_1_instance, new CommandlineDocument_V1(new String[] { "m.zm", "-U", null, "-force" })),
            envelope(CloudCMethods.commandlineResponse_1_instance, new CommandlineResponseDocument_V1(false)),
            envelope(CloudCMethods.parse_1_instance, new ParseDocument_V1(sendStream)),
            envelope(CloudCMethods.parseResponse_1_instance, null),
            envelope(CloudCMethods.check_1_instance, null),
            envelope(CloudCMethods.checkResponse_1_instance, new CheckResponseDocument_V1(new String[] { "line 1: bad", null })),
            envelope(CloudCMethods.sendTemplates_1_instance, new SendTemplatesDocument_V1(sendStream)),
            envelope(CloudCMethods.sendTemplatesResponse_1_instance, null),
            envelope(CloudCMethods.generateFileList_1_instance, null),
            envelope(CloudCMethods.generateFileListResponse_1_instance, new GenerateFileListResponseDocument_V1(new String[] { "m.out", "sub/n.out" })),
            envelope(CloudCMethods.generate_1_instance, new GenerateDocument_V1(new FileStat[] { FileStat.Exist_instance, FileStat.ReadOnly_instance, FileStat.DoesNotExist_instance })),
            envelope(CloudCMethods.generateResponse_1_instance, new GenerateResponseDocument_V1(new String[] { "written m.out" })),
            envelope(CloudCMethods.getResults_1_instance, null),
            envelope(CloudCMethods.getResultsResponse_1_instance, new GetResultsResponseDocument_V1()),
            envelope(CloudCMethods.raiseWebSocketException_1_instance, new WebSocketException("server broke")),
            envelope(CloudCMethods.raiseCloudCompilerException_1_instance,
                    new CloudCompilerException(ExceptionLevel.Warning_instance, "server.check", "model is empty", 7)));
    }

    /** the method, then every document or exception the envelope holds, field by field (streams left out) */
    static String content(CloudCEnvelope_V1 e) throws Exception {
        // Getters are sorted by name because getDeclaredMethods returns methods in no fixed order,
        // and both envelopes must give their parts in the same order.
        StringBuilder sb = new StringBuilder(e.getMethod().getName());
        if (e.getWebSocketException() != null)
            sb.append(" WebSocketException ").append(e.getWebSocketException().getMessage());
        for (Method m : sorted(CloudCEnvelope_V1.class.getDeclaredMethods())) {
            // Only getters are called; other methods and getters that return null are skipped, so
            // only the parts that were set appear.
            Object doc = m.getName().startsWith("get") ? m.invoke(e) : null;
            if (doc == null)
                continue;
            sb.append(' ').append(m.getName()).append('{');
            // For a CloudCompilerException the getters are taken from its superclass's declared
            // methods, not its own.
            Class<?> c = doc instanceof CloudCompilerException ? doc.getClass().getSuperclass() : doc.getClass();
            // Wrapping the value in a one-element array lets Arrays.deepToString print arrays by
            // content, e.g. [[m.zm, -U, null, -force]], where toString would print an identity
            // hash that differs between the sent and the decoded envelope.
            for (Method g : sorted(c.getDeclaredMethods()))
                if (g.getName().startsWith("get") && g.getReturnType() != Object.class) // Object: a stream
                    sb.append(g.getName()).append('=').append(Arrays.deepToString(new Object[] { g.invoke(doc) })).append(';');
            sb.append('}');
        }
        return sb.toString();
    }

    /**
     * Sorts the given array in place and returns that same array.
     */
    static Method[] sorted(Method[] methods) {
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        return methods;
    }

    /**
     * Only these three methods carry a stream after the envelope.
     */
    static boolean hasStream(CloudCEnvelope_V1 e) {
        switch (e.getMethod().getEnum()) {
            case parse_1: case sendTemplates_1: case getResultsResponse_1: return true;
            default: return false;
        }
    }

    /**
     * Called only when hasStream is true, so the default branch is reached only for
     * getResultsResponse_1, whose payload is getResult.
     */
    static Object stream(CloudCEnvelope_V1 e) {
        switch (e.getMethod().getEnum()) {
            case parse_1: return e.getParseDocument_V1().getStream();
            case sendTemplates_1: return e.getSendTemplatesDocument_V1().getStream();
            default: return e.getGetResultsResponseDocument_V1().getResult();
        }
    }

    @Test
    void binaryRoundTrip() throws Exception {
        // These bytes are written after the encoded envelope as the stream payload; reading them
        // back intact from the decoded document's stream shows that the decoder stops at the end
        // of the envelope and leaves the rest for the stream.
        byte[] after = "model text\n".getBytes(StandardCharsets.UTF_8);
        for (CloudCEnvelope_V1 sent : all()) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            new CloudCBinaryStreamEnvelopeEncodeDecode().encode(sent, os);
            if (hasStream(sent))
                os.write(after);
            CloudCEnvelope_V1 got = (CloudCEnvelope_V1) new CloudCBinaryStreamEnvelopeEncodeDecode()
                    .decode(new ByteArrayInputStream(os.toByteArray()));
            assertEquals(content(sent), content(got));
            // The decoded method must resolve to one of the known constants, not just carry the
            // same name.
            assertNotNull(got.getMethod().getEnum());
            if (hasStream(sent))
                assertArrayEquals(after, ((InputStream) stream(got)).readAllBytes(), sent.getMethod().getName());
        }
    }

    @Test
    void textRoundTrip() throws Exception {
        for (CloudCEnvelope_V1 sent : all()) {
            StringWriter w = new StringWriter();
            new CloudCTextStreamEnvelopeEncodeDecode().encode(sent, w);
            CloudCEnvelope_V1 got = (CloudCEnvelope_V1) new CloudCTextStreamEnvelopeEncodeDecode()
                    .decode(new StringReader(w.toString()));
            // The encoded text is the failure message, so a mismatch shows what was written.
            assertEquals(content(sent), content(got), w.toString());
        }
    }

    @Test
    void wrongVersionIsRefused() throws Exception {
        CloudCEnvelope_V1 e = envelope(CloudCMethods.check_1_instance, null);
        // The version field is changed after the envelope is built, so both encoders write version
        // 2 and both decoders must throw DecodeException on it.
        e.version = 2;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        new CloudCBinaryStreamEnvelopeEncodeDecode().encode(e, os);
        assertThrows(DecodeException.class,
                () -> new CloudCBinaryStreamEnvelopeEncodeDecode().decode(new ByteArrayInputStream(os.toByteArray())));
        StringWriter w = new StringWriter();
        new CloudCTextStreamEnvelopeEncodeDecode().encode(e, w);
        assertThrows(DecodeException.class,
                () -> new CloudCTextStreamEnvelopeEncodeDecode().decode(new StringReader(w.toString())));
    }
}
