/*
 * Reads and writes a CloudC envelope as a JSON text stream whose first value is an integer
 * version, followed by the body for that version. The version picks the body codec: version 1
 * passes the open JSON stream to CloudCTextStreamEnvelopeEncodeDecode_V1, which marshals the body
 * inside the same document.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.json_int;

import java.io.Reader;
import java.io.Writer;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class CloudCTextStreamEnvelopeEncodeDecode implements Decoder.TextStream<CloudCEnvelope>, Encoder.TextStream<CloudCEnvelope>
{
	@Override
	public void init(EndpointConfig config) { }

	@Override
	public void destroy() {  }

	@Override
	public CloudCEnvelope decode(Reader reader) throws DecodeException
	{
		CloudCEnvelope envelope = null;
		
		JsonThing thing = new JsonThing("version", null);
		
		JSON json = new JSON(reader);
		json.startDocument();
		
		// the version number precedes the envelope and selects its decoder
		json_int.instance.execute(json, thing);
		json.separator();
		Integer version =  (Integer)thing.getThing();
		// The version is known only after it has been read, so it is set on the stream here,
		// before any body marshal runs.
		json.setVersion(version);
		
		switch (version)
		{
			case 1:

				CloudCTextStreamEnvelopeEncodeDecode_V1 decoder = new CloudCTextStreamEnvelopeEncodeDecode_V1();
				
				envelope = decoder.decode(json);
				
				json.endDocument();
				
				break;
			default:
				// Any version other than 1, for example 2, is rejected as VersionMisMatch before
				// any body is read.
				throw new DecodeException("CloudCEnvelope", "VersionMisMatch");
		}

		return envelope;
	}

	@Override
	public void encode(CloudCEnvelope envelope, Writer writer) throws EncodeException
	{
		JsonThing thing = new JsonThing("version", envelope.version);
		
		JSON json = new JSON(writer);
		// Set before startDocument, so the stream carries the envelope's version from the first
		// value written.
		json.setVersion(envelope.version);

		json.startDocument();
				
		json_int.instance.execute(json, thing);
		json.separator();

		switch (envelope.version)
		{
		case 1:

			CloudCTextStreamEnvelopeEncodeDecode_V1 encoder = new CloudCTextStreamEnvelopeEncodeDecode_V1();
			
			// An envelope whose version is 1 must be a CloudCEnvelope_V1 instance, or this cast
			// fails.
			encoder.encode((CloudCEnvelope_V1)envelope, json);
			
		}
		
		json.endDocument();
	}
}
