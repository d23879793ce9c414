/*
 * Marshals a version 1 CloudC envelope as a JSON object named CloudCEnvelope_V1 and delegates its
 * fields to JsonCloudCEnvelope_V1. The Reader and Writer entry points open and close a whole
 * document and set version 1 themselves. The JSON-taking overloads only read or write the object,
 * so the caller must hold an open document, as the versioned codec does after the version header.
 * Marshalling errors become DecodeException or EncodeException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.documents.json.JsonCloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class CloudCTextStreamEnvelopeEncodeDecode_V1 implements Decoder.TextStream<CloudCEnvelope_V1>, Encoder.TextStream<CloudCEnvelope_V1> 
{
	/**
	 * Serves as both the name of the enclosing JSON object and the key under which the envelope is
	 * handed to the marshal.
	 */
	private static final String cloudCEnvelope = "CloudCEnvelope_V1";

	@Override
	public void init(EndpointConfig config) { }

	@Override
	public void destroy() {  }

	@Override
	public CloudCEnvelope_V1 decode(Reader reader) throws DecodeException 
	{
		JSON json = new JSON(reader);
		// No version header is read on this path, so version 1 is assumed.
		json.setVersion(1);

		json.startDocument();
		
		CloudCEnvelope_V1 ret = decode(json);
		
		json.endDocument();
		
		return ret;
	}
	public CloudCEnvelope_V1 decode(JSON json) throws DecodeException 
	{
		// Starts empty, so the marshal finds no envelope and creates one, which is returned below.
		JsonThing thing = new JsonThing();
		
		try
		{
			json.startObject(cloudCEnvelope);
					
			JsonCloudCEnvelope_V1.instance.execute(json, thing.setKey(cloudCEnvelope));
					
			json.endObject();
			
			return (CloudCEnvelope_V1)thing.getThing();
		}
		catch (WebRpcMarshallingException wre)
		{
			throw new DecodeException("CloudCTextStreamEnvelopeEncodeDecode_V1 Decode", wre.getMessage(), wre);
		}
		catch (Exception e)
		{
			// Any other failure, including a runtime one such as a failed cast, is wrapped as
			// well, so callers only ever see DecodeException.
			throw new DecodeException("Unexpected Decode Exception", e.getMessage(), e);
		}
	}
	
	@Override
	public void encode(CloudCEnvelope_V1 envelope, Writer writer) throws EncodeException 
	{	
		JSON json = new JSON(writer);
		try
		{
			json.setVersion(1);
			
			json.startDocument();
			
			encode(envelope, json);
			
			json.endDocument();
			
			// This closes the stream on the success path; the failure paths below close it too and
			// ignore any error from that close.
			json.close();
		}
		catch (WebRpcMarshallingException wre)
		{
			try { json.close();} catch (IOException ex) {}
			throw new EncodeException("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", wre.getMessage(), wre);
		}
		catch (EncodeException ee)
		{
			try { json.close();} catch (IOException ex) {}
			throw ee;
		}
		catch (IOException e) 
		{
			// An IOException that reaches this point is reported as a failure to close the writer.
			throw new EncodeException("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", "Error closing Writer", e);
		}
	}
	
	public void encode(CloudCEnvelope_V1 envelope, JSON json) throws EncodeException 
	{	
		JsonThing thing = new JsonThing(cloudCEnvelope, envelope);
		try
		{		
			json.startObject(cloudCEnvelope);
			
			JsonCloudCEnvelope_V1.instance.execute(json, thing);
			
			json.endObject();
		}
		catch (WebRpcMarshallingException wre)
		{
			throw new EncodeException("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", wre.getMessage(), wre);
		}
		catch (Exception e)
		{
			throw new EncodeException("Unexpected Encode Exception", e.getMessage(), e);
		}
	}
 
}
