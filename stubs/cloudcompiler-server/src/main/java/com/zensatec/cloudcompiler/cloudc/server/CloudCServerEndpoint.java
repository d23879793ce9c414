package com.zensatec.cloudcompiler.cloudc.server;

// Stand-in for the remote cloud compiler server, which cannot be had here: it answers every CloudC request from
// what the client sent (using the project's own envelope codecs and documents) and compiles nothing.

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCTextStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.compiler.driver.ArgumentParser;
import com.zensatec.compiler.util.FileName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.websocket.EncodeException;
import javax.websocket.OnMessage;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint(value = "/cloudcompiler/cloudC",
        encoders = { CloudCBinaryStreamEnvelopeEncodeDecode.class },
        decoders = { CloudCBinaryStreamEnvelopeEncodeDecode.class, CloudCTextStreamEnvelopeEncodeDecode.class })
public class CloudCServerEndpoint
{
    /** send the replies other than getResultsResponse as JSON text */
    static boolean jsonReplies = false;

    // one instance per connection
    private String model = null;
    private boolean force = false;
    private byte[] modelText = null;
    private final List<String> templates = new ArrayList<String>();
    private final Map<String, byte[]> written = new LinkedHashMap<String, byte[]>();

    /** the same protocol at the path that CloudCMain connects to (webrpc.properties) */
    @ServerEndpoint(value = "/alpha/metadata/cloudcompiler",
            encoders = { CloudCBinaryStreamEnvelopeEncodeDecode.class },
            decoders = { CloudCBinaryStreamEnvelopeEncodeDecode.class, CloudCTextStreamEnvelopeEncodeDecode.class })
    public static class Alpha extends CloudCServerEndpoint
    {
    }

    @OnMessage
    public void onMessage(CloudCEnvelope envelope, Session session) throws IOException, EncodeException
    {
        CloudCEnvelope_V1 request = (CloudCEnvelope_V1) envelope;
        CloudCEnvelope_V1 reply = new CloudCEnvelope_V1();
        CloudCLogger.slogger.fine("stand-in received " + request.getMethod());
        try
        {
            switch (request.getMethod().getEnum())
            {
                case initialize_1:
                    reply.setMethod(CloudCMethods.initializeResponse_1_instance);
                    reply.setInitializeResponseDocument_V1(new InitializeResponseDocument_V1(true));
                    break;
                case commandline_1:
                {
                    ArgumentParser args = new ArgumentParser(request.getCommandlineDocument_V1().getArgs());
                    model = args.getValue("NAME");
                    force = args.isSet("force");
                    reply.setMethod(CloudCMethods.commandlineResponse_1_instance);
                    reply.setCommandlineResponseDocument_V1(new CommandlineResponseDocument_V1(true));
                    break;
                }
                case parse_1:
                    modelText = ((InputStream) request.getParseDocument_V1().getStream()).readAllBytes();
                    reply.setMethod(CloudCMethods.parseResponse_1_instance);
                    break;
                case check_1:
                    reply.setMethod(CloudCMethods.checkResponse_1_instance);
                    reply.setCheckResponseDocument_V1(new CheckResponseDocument_V1(isEmpty(modelText)
                            ? new String[] { model + ": the model is empty, nothing to compile" } : new String[0]));
                    break;
                case sendTemplates_1:
                {
                    ZipInputStream zip = new ZipInputStream((InputStream) request.getSendTemplatesDocument_V1().getStream());
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
                        if (!entry.isDirectory())
                            templates.add(entry.getName());
                    reply.setMethod(CloudCMethods.sendTemplatesResponse_1_instance);
                    break;
                }
                case generateFileList_1:
                    reply.setMethod(CloudCMethods.generateFileListResponse_1_instance);
                    reply.setGenerateFileListResponseDocument_V1(new GenerateFileListResponseDocument_V1(fileList()));
                    break;
                case generate_1:
                {
                    String[] files = fileList();
                    FileStat[] stats = request.getGenerateDocument_V1().getFileStats();
                    String[] console = new String[files.length];
                    for (int ii = 0; ii < files.length; ii++)
                    {
                        if (stats[ii] == FileStat.ReadOnly_instance && !force)
                        {
                            console[ii] = "skipped " + files[ii] + " (read only)";
                            continue;
                        }
                        ByteArrayOutputStream content = new ByteArrayOutputStream();
                        content.write(modelText);
                        for (String template : templates)
                            content.write((template + "\n").getBytes("UTF-8"));
                        written.put(files[ii], content.toByteArray());
                        console[ii] = "written " + files[ii];
                    }
                    reply.setMethod(CloudCMethods.generateResponse_1_instance);
                    reply.setGenerateResponseDocument_V1(new GenerateResponseDocument_V1(console));
                    break;
                }
                case getResults_1:
                    sendResults(session);
                    return;
                default: // raiseWebSocketException_1 from the client: nothing to answer
                    CloudCLogger.slogger.warning("stand-in: client sent " + request.getMethod());
                    return;
            }
        }
        catch (Exception ex)
        {
            reply.setMethod(CloudCMethods.raiseCloudCompilerException_1_instance);
            reply.setCloudCompilerException(new CloudCompilerException(ExceptionLevel.Error_instance,
                    "server." + request.getMethod().getMethod(), ex.toString(), 500));
        }
        if (jsonReplies)
        {
            StringWriter writer = new StringWriter();
            new CloudCTextStreamEnvelopeEncodeDecode().encode(reply, writer);
            session.getBasicRemote().sendText(writer.toString());
        }
        else
            session.getBasicRemote().sendObject(reply);
    }

    /** the one file generated: the model's base name with the extension out */
    private String[] fileList()
    {
        return new String[] { new FileName(model).getBaseName() + ".out" };
    }

    /** a model holding nothing but blank lines and the preprocessor's markers (#line, #BeginImport, #EndImport) */
    private static boolean isEmpty(byte[] text) throws IOException
    {
        for (String line : new String(text, "UTF-8").split("\n"))
            if (!line.trim().isEmpty() && !line.startsWith("#"))
                return false;
        return true;
    }

    /**
     * getResultsResponse: the envelope, then a zip of the written files, sent as one whole binary message
     * (the client disconnects once it has unzipped the files, before the rest of a streamed message would arrive)
     */
    private void sendResults(Session session) throws IOException, EncodeException
    {
        CloudCEnvelope_V1 reply = new CloudCEnvelope_V1();
        reply.setMethod(CloudCMethods.getResultsResponse_1_instance);
        reply.setGetResultsResponseDocument_V1(new GetResultsResponseDocument_V1());
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        new CloudCBinaryStreamEnvelopeEncodeDecode().encode(reply, message);
        ZipOutputStream zip = new ZipOutputStream(message);
        for (Map.Entry<String, byte[]> file : written.entrySet())
        {
            zip.putNextEntry(new ZipEntry(file.getKey()));
            zip.write(file.getValue());
            zip.closeEntry();
        }
        zip.close();
        session.getBasicRemote().sendBinary(ByteBuffer.wrap(message.toByteArray()));
    }
}
